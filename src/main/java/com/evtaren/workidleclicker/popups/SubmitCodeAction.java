/*
 * Action for the Enter button. It first asks UserIdManager to make sure a user exists; on success
 * SubmitCodeSuccessAction sends the typed code, and on failure SubmitCodeFailureAction shows a
 * connection message.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.evtaren.workidleclicker.gameplay2.UserIdManager;

class SubmitCodeAction implements Runnable {

    final EnterCodeDialog dialog;
    final TextField textField;

    SubmitCodeAction(EnterCodeDialog dialog,TextField textField) {
        this.dialog = dialog;
        this.textField = textField;
    }

    @Override
    public void run() {
        UserIdManager um = UserIdManager.getInstance();
        um.ensureUser(new SubmitCodeSuccessAction(this), new SubmitCodeFailureAction(this), true);
    }
}
