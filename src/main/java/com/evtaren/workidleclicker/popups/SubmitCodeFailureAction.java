/*
 * Failure path of ensureUser: it shows the same connection-failure message as CodeErrorHandler and
 * sends no code request.
 */
package com.evtaren.workidleclicker.popups;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.ui.Dialogs;

class SubmitCodeFailureAction implements Runnable {

    final SubmitCodeAction submitAction;

    SubmitCodeFailureAction(SubmitCodeAction submitAction) {
        this.submitAction = submitAction;
    }

    @Override
    public void run() {
        Dialogs.showMessage("Request failed, check your internet connection", GameState.Game.getCurrentScreen());
    }
}
