/*
 * Flips the saved flashing-lights setting on each slider change. It inverts the stored value
 * instead of reading the slider, so the two stay in step only while every change passes through
 * this listener.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.effects.save.BooleanSetting;

class FlashingToggleListener extends ChangeListener {
    final SettingsDialog.FlashingToggle settings;

    FlashingToggleListener(SettingsDialog.FlashingToggle settings) {
        this.settings = settings;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        BooleanSetting flashingLights = SaveManager.SettingsHolder.flashingLights;
        flashingLights.setEnabled(!flashingLights.isEnabled());
    }
}
