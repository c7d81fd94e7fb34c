/*
 * Builds a new EnterCodeDialog on every run and shows it on the current screen, so the typed text
 * and the tap count start over each time.
 */
package com.evtaren.workidleclicker.popups;

import com.evtaren.workidleclicker.GameState;

class OpenEnterCodeAction implements Runnable {

    final SettingsDialog screen;

    OpenEnterCodeAction(SettingsDialog screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        EnterCodeDialog dialog = new EnterCodeDialog();
        GameState.Game.getCurrentScreen().showDialog(dialog);
    }
}
