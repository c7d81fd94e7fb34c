/*
 * Credits the meta stat with the button's reward at the end of its flight, then animates the bonus
 * button icon.
 */
package com.evtaren.workidleclicker.ui.pickups;

import com.evtaren.workidleclicker.GameState;

class RewardCollectRunnable implements Runnable
{
    final RewardButton reward;

    RewardCollectRunnable(RewardButton reward)
    {
        this.reward = reward;
    }

    @Override
    public void run()
    {
        // If only one key is set, the unkeyed increase is used.
        if (this.reward.secondKey != null && this.reward.firstKey != null)
        {
            GameState.Stats.getMeta().increase(this.reward.rewardAmount, true, this.reward.firstKey, this.reward.secondKey);
        }
        else
        {
            GameState.Stats.getMeta().increase(this.reward.rewardAmount, true);
        }

        GameState.Game.getHud().getBonusButton().animateIcon();
    }
}
