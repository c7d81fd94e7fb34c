/*
 * Grants the daily gift without doubling, then reports a normal claim to the hub's daily gifts
 * object.
 */
package com.evtaren.workidleclicker.popups;

import com.evtaren.workidleclicker.GameState;

class NormalGiftCallback implements Runnable {

    final DailyGiftDialog dialog;

    NormalGiftCallback(DailyGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.grantReward(false, "Normal");
        GameState.hub.getDailyGifts().onNormalClaim();
    }
}
