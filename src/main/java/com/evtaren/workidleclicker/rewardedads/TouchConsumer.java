/*
 * Event listener for the claim dialog that reports every event it receives as handled, whatever
 * its type.
 */
package com.evtaren.workidleclicker.rewardedads;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

class TouchConsumer implements EventListener {
    final RewardQueue.ClaimDialog dialog;

    TouchConsumer(RewardQueue.ClaimDialog dialog) {
        this.dialog = dialog;
    }

    @Override public boolean handle(Event event) { return true; }
}
