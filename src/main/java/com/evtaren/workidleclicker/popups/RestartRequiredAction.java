/*
 * Shows a restart notice, then toggles the save manager's debug slot. On Android it also resets
 * the save manager singleton and exits the app; on other platforms the app keeps running and must
 * be restarted by hand.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.ui.Dialogs;

class RestartRequiredAction implements Runnable {

    final SettingsDialog screen;

    RestartRequiredAction(SettingsDialog screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Dialogs.showMessage("Kill process and start again for change to take effect", GameState.Game.getCurrentScreen());
        SaveManager.getInstance().toggleDebugSlot();

        if(Gdx.app.getType() == Application.ApplicationType.Android) {
            SaveManager.getInstance().resetInstance();
            Gdx.app.exit();
        }
    }
}
