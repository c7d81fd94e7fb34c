/*
 * Claim callback for one farm gift: removes that exact button from the farm's list by identity,
 * then saves the new gift count.
 */
package com.evtaren.workidleclicker.screen;

import com.evtaren.workidleclicker.ui.pickups.RewardButton;

class GiftCollectTask implements Runnable {
    GiftCollectTask(GemFarm gemFarm, RewardButton rewardButton) {
        this.owner = gemFarm;
        this.reward = rewardButton;
    }

    final GemFarm owner;
    final RewardButton reward;

    @Override
    public void run() {
        owner.gifts.removeValue(reward, true);
        owner.saveGemCount();
    }
}
