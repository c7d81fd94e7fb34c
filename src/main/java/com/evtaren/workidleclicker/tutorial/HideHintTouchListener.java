/*
 * One-shot touch listener used by ProcessorButtonStep. On the first touch-down it turns input back
 * on, removes itself from the button, and hides both the tutorial page's hint and the step.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.evtaren.workidleclicker.Game;

class HideHintTouchListener extends InputListener {
    final ProcessorButtonStep step;
    final Button button;

    HideHintTouchListener(ProcessorButtonStep step, Button button) {
        this.step = step;
        this.button = button;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Game.getInstance().setInputEnabled(true);
        this.button.removeListener(this);
        // The hint belongs to the page, not the step, so it is hidden here explicitly before the
        // step itself is hidden.
        step.page.hint.hide();
        step.hide();
        return true;

    }

}
