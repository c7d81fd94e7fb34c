/*
 * Runs once a user id is ensured, reading the field text at that moment.
 */
package com.evtaren.workidleclicker.popups;

class SubmitCodeSuccessAction implements Runnable {

    final SubmitCodeAction submitAction;

    SubmitCodeSuccessAction(SubmitCodeAction submitAction) {
        this.submitAction = submitAction;
    }

    @Override
    public void run() {
        // Trimming removes surrounding whitespace only, so blank input still reaches requestCode
        // as an empty code.
        String code = submitAction.textField.getText().trim();
        submitAction.dialog.requestCode(code);
    }
}
