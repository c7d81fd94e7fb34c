package com.evtaren.workidleclicker.rewardedads;

import com.badlogic.gdx.f.a.b.f_2;
import com.badlogic.gdx.f.a.b_2;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.popups.NegativeButton;

class ClaimButtonListener extends f_2 {
    final RewardQueue.ClaimDialog dialog;
    final NegativeButton button;
    final RewardQueue.PendingReward reward;

    ClaimButtonListener(RewardQueue.ClaimDialog dialog, NegativeButton button, RewardQueue.PendingReward reward) {
        this.dialog = dialog;
        this.button = button;
        this.reward = reward;
    }

    /**
     * Disables the button and strips its listeners first, so a quick second tap cannot claim
     * again.
     */
    @Override public void a(f_2.a_2 event, b_2 actor) {
        button.setDisabled(true);
        button.clearListeners();
        GameState.saveManager.getRewardQueue().dismiss(reward);
        dialog.remove();
    }
}
