/*
 * Action callback for playIncomeAnimation's reveal sequence that adds the current stats bonus
 * amount to the wallet.
 */
package com.evtaren.workidleclicker.layout;

import com.evtaren.workidleclicker.GameState;

class RewardRunnable implements Runnable {
    final MainScreen screen;

    RewardRunnable(MainScreen mainScreen) {
        this.screen = mainScreen;
    }

    @Override
    public void run() {
        GameState.hub.getWallet().addIncome(GameState.hub.getStats().getBonus().getAmount());
    }
}
