/*
 * Change listener for PrestigeButton. On each change event it builds a ResetConfirmDialog with the
 * flag true and a PrestigeRunnable as the confirm action, then shows it as a popup. The stored
 * button is not read here.
 */
package com.evtaren.workidleclicker.ui.prestige;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.popups.ResetConfirmDialog;

class PrestigeClickListener extends ChangeListener {

    final PrestigeButton button;

    PrestigeClickListener(PrestigeButton prestigeButton) {
        this.button = prestigeButton;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        ResetConfirmDialog confirm = new ResetConfirmDialog(true, new PrestigeRunnable(this));

        GameState.hub.getScreen().showPopup(confirm);
    }

}
