/*
 * Change listener that adds 200 fans through the fans tracker in one tagged call.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.numbers.Amount;

class DebugAddFansListener extends ChangeListener {

    final SettingsDialog screen;

    DebugAddFansListener(SettingsDialog screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The 12 and true arguments go to addFansTagged unchanged, and each click adds the same
        // amount again.
        GameState.Game.getFansTracker().addFansTagged(new Amount(200L), 12, true,"Debug","AddFans");
    }
}
