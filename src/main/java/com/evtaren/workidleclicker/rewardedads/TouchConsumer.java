package com.evtaren.workidleclicker.rewardedads;

import com.badlogic.gdx.f.a.c_2;
import com.badlogic.gdx.f.a.d_2;

/**
 * Takes every event and returns true, so touches never reach actors behind the dialog.
 */
class TouchConsumer implements d_2 {
    final RewardQueue.ClaimDialog dialog;

    TouchConsumer(RewardQueue.ClaimDialog dialog) {
        this.dialog = dialog;
    }

    @Override public boolean handle(c_2 event) { return true; }
}
