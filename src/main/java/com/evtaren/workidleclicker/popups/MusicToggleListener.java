/*
 * On each slider change, inverts the sound manager's music mute state and then refreshes the
 * owning MusicToggle's icon. The icon reads the new state, so it must be refreshed after the flip.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.GameState;

class MusicToggleListener extends ChangeListener {
    final SettingsDialog.MusicToggle settings;

    MusicToggleListener(SettingsDialog.MusicToggle settings) {
        this.settings = settings;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        GameState.soundManager.setMusicMuted(!GameState.soundManager.isMusicMuted());
        settings.updateIcon();
    }
}
