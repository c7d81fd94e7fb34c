/*
 * Resets the career through the career manager, then hides the settings dialog this listener was
 * built with.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.GameState;

class DebugResetProgressListener extends ChangeListener {

    final SettingsDialog screen;

    DebugResetProgressListener(SettingsDialog screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameState.Game.getCareerManager().resetCareer();
        screen.hide();
    }
}
