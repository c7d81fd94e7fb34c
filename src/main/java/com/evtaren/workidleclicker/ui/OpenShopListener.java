/*
 * Change listener on the options button. On every change event it builds a new SettingsDialog and
 * passes it to the hub's dialog manager to show, so each click gets its own dialog instance.
 */
package com.evtaren.workidleclicker.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.popups.SettingsDialog;

class OpenShopListener extends ChangeListener {
    final SocialButtonsTable owner;

    OpenShopListener(SocialButtonsTable socialButtonsTable) {
        owner = socialButtonsTable;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        final SettingsDialog settingsDialog = new SettingsDialog();
        GameState.hub.getDialogs().show(settingsDialog);
    }
}
