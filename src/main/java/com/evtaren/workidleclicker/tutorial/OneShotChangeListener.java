/*
 * One-shot change listener that hides its HighlightMinionStep the first time the watched tab
 * button reports a change.
 */
package com.evtaren.workidleclicker.tutorial;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.menu.pages.Notepad;

class OneShotChangeListener extends ChangeListener {
    final HighlightMinionStep step;
    final Notepad.Tab actor;

    OneShotChangeListener(HighlightMinionStep step, Notepad.Tab actor) {
        this.step = step;
        this.actor = actor;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // This uses the stored tab field; the method's actor parameter shadows it and is not the
        // field.
        this.actor.tabButton.removeListener(this);
        step.hide();
    }
}
