/*
 * Builds a new CreditsDialog on every run and shows it on the current screen; the stored settings
 * dialog is not used.
 */
package com.evtaren.workidleclicker.popups;

import com.evtaren.workidleclicker.GameState;

class OpenSecondaryDialogAction implements Runnable {

    final SettingsDialog screen;

    OpenSecondaryDialogAction(SettingsDialog screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        CreditsDialog dialog = new CreditsDialog();
        GameState.Game.getCurrentScreen().showDialog(dialog);
    }
}
