/*
 * Handles the claim button of a reward dialog by having the reward queue pay out the reward and
 * then removing the dialog.
 */
package com.evtaren.workidleclicker.rewardedads;

import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.popups.NegativeButton;

class ClaimButtonListener extends ChangeListener {
    final RewardQueue.ClaimDialog dialog;
    final NegativeButton button;
    final RewardQueue.PendingReward reward;

    ClaimButtonListener(RewardQueue.ClaimDialog dialog, NegativeButton button, RewardQueue.PendingReward reward) {
        this.dialog = dialog;
        this.button = button;
        this.reward = reward;
    }

    @Override public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // Disabling the button and stripping its listeners first stops a second tap from
        // dismissing the same reward, which would run its claim action twice.
        button.setDisabled(true);
        button.clearListeners();
        GameState.hub.getRewardQueue().dismiss(reward);
        dialog.remove();
    }
}
