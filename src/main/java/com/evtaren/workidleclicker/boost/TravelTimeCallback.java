/*
 * Deferred action queued by the time-travel boost. When run, it adds the owner's hours, read at
 * that moment, to the time manager, and then calls advanceTime with its first flag false.
 */
package com.evtaren.workidleclicker.boost;

import com.evtaren.workidleclicker.GameState;

class TravelTimeCallback implements Runnable {

    final TimeTravelBoost owner;

    TravelTimeCallback(TimeTravelBoost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GameState.Game.getTimeManager().addTime(owner.getHours(), true);
        GameState.Game.getGameScreen().advanceTime(false, true);
    }
}
