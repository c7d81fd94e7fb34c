/*
 * Change listener that adds 200 gems per click through the fans tracker, passing a true flag and
 * source labels in the same style as the coin and fan listeners.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.GameState;

class DebugAddGemsListener extends ChangeListener {

    final SettingsDialog screen;

    DebugAddGemsListener(SettingsDialog screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameState.Game.getFansTracker().addGems(200, true,"Debug","AddGems");
    }
}
