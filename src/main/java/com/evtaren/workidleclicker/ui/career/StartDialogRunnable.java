/*
 * Click action of StartButton. It builds a ResetConfirmDialog with the flag false, unlike the
 * prestige flow, which passes true. Its confirm action is a ConfirmRunnable that reads this
 * runnable's entry. The dialog is then shown as a popup.
 */
package com.evtaren.workidleclicker.ui.career;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.gameplay2.PrestigePath;
import com.evtaren.workidleclicker.popups.ResetConfirmDialog;

class StartDialogRunnable implements Runnable {

    final StartButton button;
    final PrestigePath.PathStage entry;

    StartDialogRunnable(StartButton startButton, PrestigePath.PathStage entry) {
        this.button = startButton;
        this.entry = entry;
    }

    @Override
    public void run() {
        ResetConfirmDialog confirm = new ResetConfirmDialog(
                false,
                new ConfirmRunnable(this)
        );

        GameState.hub.getScreen().showPopup(confirm);
    }
}
