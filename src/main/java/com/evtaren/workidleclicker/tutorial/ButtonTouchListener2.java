/*
 * One-shot touch listener for the button highlighted by a ShowButtonStep. On the first touch-down
 * it turns game input back on, removes itself from that button and hides the step.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.evtaren.workidleclicker.Game;

class ButtonTouchListener2 extends InputListener {
    final ShowButtonStep step;
    final Button button;

    ButtonTouchListener2(ShowButtonStep step, Button button) {
        this.step = step;
        this.button = button;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Game.getInstance().setInputEnabled(true);
        // The listener detaches itself before hiding the step, so each registration reacts to a
        // single touch.
        this.button.removeListener(this);
        step.hide();
        return true;
    }

}
