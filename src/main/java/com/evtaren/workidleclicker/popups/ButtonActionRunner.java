/*
 * Runnable that invokes the dialog's onConfirm callback when run, doing nothing if that callback
 * is null.
 */
package com.evtaren.workidleclicker.popups;

class ButtonActionRunner implements Runnable {
    final ResetConfirmDialog holder;

    ButtonActionRunner(ResetConfirmDialog holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.onConfirm != null) {
            holder.onConfirm.run();
        }
    }
}
