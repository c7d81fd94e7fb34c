/*
 * Change listener that adds a fixed, very large coin amount through the fans tracker on each
 * change, tagged with two source labels.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.numbers.Amount;

class DebugAddCoinsListener extends ChangeListener {

    final SettingsDialog screen;

    DebugAddCoinsListener(SettingsDialog screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The amount is built from a decimal string because a 24-digit value is larger than a long
        // can hold.
        GameState.Game.getFansTracker().addCoins(new Amount("999999999999999999999999"),"Debug","AddCoins");
    }
}
