/*
 * A Runnable whose run does nothing; it holds a reference to a RewardDialog.
 */
package com.evtaren.workidleclicker.popups;

class NoOpAction implements Runnable {

    final RewardDialog action;

    NoOpAction(RewardDialog dialog) {
        this.action = dialog;
    }

    @Override
    public void run() {
        //NOOP
    }
}
