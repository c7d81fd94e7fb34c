/*
 * Change listener that sets the session's panel-closed flag before it calls hide on the owning
 * HideablePanel, so the flag is already set when any hide logic runs.
 */
package com.evtaren.workidleclicker.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.GameState;

class HideListener extends ChangeListener {
    final HideablePanel owner;

    HideListener(HideablePanel hideablePanel) {
        owner = hideablePanel;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameState.hub.getSession().setPanelClosed(true);
        owner.hide();

    }
}
