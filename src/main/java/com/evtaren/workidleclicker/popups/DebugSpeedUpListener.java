/*
 * Calls the offline manager's addTime(12f, false) and then resetTime, in that order, each time the
 * control changes.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.GameState;

class DebugSpeedUpListener extends ChangeListener {

    final SettingsDialog screen;

    DebugSpeedUpListener(SettingsDialog screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameState.Game.getOfflineManager().addTime(12f,false);
        GameState.Game.getOfflineManager().resetTime();
    }
}
