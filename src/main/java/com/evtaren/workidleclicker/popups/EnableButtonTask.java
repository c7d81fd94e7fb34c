/*
 * Runnable that re-enables the PositiveButton which its AdOrFallbackListener disabled when the tap
 * began.
 */
package com.evtaren.workidleclicker.popups;

class EnableButtonTask implements Runnable {
    final AdOrFallbackListener dialog;

    EnableButtonTask(AdOrFallbackListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.parent.setDisabled(false);
    }
}
