/*
 * On each slider change, inverts the sound-effects mute state and then redraws the owning
 * SfxToggle's icon. The icon reads that state, so the redraw must come after the flip.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.GameState;

class SfxToggleListener extends ChangeListener {
    final SettingsDialog.SfxToggle settings;

    SfxToggleListener(SettingsDialog.SfxToggle settings) {
        this.settings = settings;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        GameState.soundManager.setSoundsMuted(!GameState.soundManager.isSoundsMuted());
        settings.updateIcon();
    }
}
