/*
 * Runnable that, when run, hides the delayed popup step that owns the given task.
 */
package com.evtaren.workidleclicker.tutorial;

class AdvanceRunnable implements Runnable {
    final ShowPopupTask task;

    AdvanceRunnable(ShowPopupTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.step.hide();
    }
}
