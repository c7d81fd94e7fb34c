/*
 * One-shot touch listener for a notepad tab button. On the first touch-down it turns input back
 * on, detaches itself and hides its HighlightProcessorStep.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.menu.pages.Notepad;

class LinkTouchListener extends InputListener {
    final HighlightProcessorStep step;
    final Notepad.Tab actor;

    LinkTouchListener(HighlightProcessorStep step, Notepad.Tab actor) {
        this.step = step;
        this.actor = actor;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Game.getInstance().setInputEnabled(true);
        // The listener removes itself from the tab's button, which is the button
        // HighlightProcessorStep attached it to. If it were added anywhere else, this removal
        // would not detach it.
        actor.tabButton.removeListener(this);
        step.hide();
        return true;
    }
}
