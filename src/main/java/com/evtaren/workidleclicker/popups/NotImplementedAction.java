/*
 * When run, shows a "Not implemented yet!" message on the current screen; the settings dialog
 * passed in is not consulted.
 */
package com.evtaren.workidleclicker.popups;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.ui.Dialogs;

class NotImplementedAction implements Runnable {

    final SettingsDialog screen;

    NotImplementedAction(SettingsDialog screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Dialogs.showMessage("Not implemented yet!", GameState.Game.getCurrentScreen());
    }
}
