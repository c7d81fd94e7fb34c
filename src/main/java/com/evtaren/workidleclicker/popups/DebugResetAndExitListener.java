/*
 * Wipes the save data and closes the application.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.evtaren.workidleclicker.SaveManager;

class DebugResetAndExitListener extends ChangeListener {

    final SettingsDialog screen;

    DebugResetAndExitListener(SettingsDialog screen) {
        this.screen = screen;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {

        SaveManager.getInstance().getSaveData().clear();
        // Saving comes after clear and before exit, so the emptied data is written before the
        // application shuts down.
        SaveManager.getInstance().getSaveData().save();
        Gdx.app.exit();
    }
}
