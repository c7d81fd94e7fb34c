/*
 * Change listener for a Notepad button that restarts the button's pulse animation and closes the
 * notepad.
 */
package com.evtaren.workidleclicker.menu.pages;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.effects.Tweens;

class ResetButtonListener extends ChangeListener {


    final Notepad owner;
    final Button button;


    ResetButtonListener(Notepad owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Clearing first removes any pulse still running, so pulseFor starts on an empty action
        // list instead of stacking a second pulse.
        button.clearActions();
        Tweens.pulseFor(button, 1f, 1f);
        owner.toggleOpen(false);
    }
}
