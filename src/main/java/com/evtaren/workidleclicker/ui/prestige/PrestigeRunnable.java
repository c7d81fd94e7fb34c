/*
 * Confirm action of the prestige dialog; it runs the prestige manager's prestige. The stored
 * listener is not read.
 */
package com.evtaren.workidleclicker.ui.prestige;

import com.evtaren.workidleclicker.GameState;

class PrestigeRunnable implements Runnable {

    final PrestigeClickListener listener;

    PrestigeRunnable(PrestigeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        GameState.hub.getPrestigeManager().prestige();
    }
}
