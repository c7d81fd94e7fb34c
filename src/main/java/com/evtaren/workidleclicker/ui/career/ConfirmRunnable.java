/*
 * Confirm action of the start dialog: it closes the menu panel, then starts the stage stored in
 * the StartDialogRunnable that created it.
 */
package com.evtaren.workidleclicker.ui.career;

import com.evtaren.workidleclicker.GameState;

class ConfirmRunnable implements Runnable {

    final StartDialogRunnable startDialog;

    ConfirmRunnable(StartDialogRunnable startDialogRunnable) {
        this.startDialog = startDialogRunnable;
    }

    @Override
    public void run() {
        GameState.hub.getScreen().getMenuPanel().toggleOpen(false);
        GameState.hub.getPrestigePath().startStage(this.startDialog.entry);
    }
}
