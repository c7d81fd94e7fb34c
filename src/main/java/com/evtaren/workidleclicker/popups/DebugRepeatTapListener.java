/*
 * Change listener that calls the tap manager's tap(true) ten times in a row within one event,
 * adding ten taps per click.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.GameState;

class DebugRepeatTapListener extends ChangeListener {

    final SettingsDialog screen;

    DebugRepeatTapListener(SettingsDialog screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {

        for(int i = 0;i < 10;i++){
            GameState.Game.getTapManager().tap(true);
        }
    }
}
