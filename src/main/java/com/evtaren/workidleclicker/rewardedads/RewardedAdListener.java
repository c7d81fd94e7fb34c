/*
 * Callback for one rewarded-ad showing. Earning a reward enqueues onReward in the reward queue,
 * and closing the ad then settles it at once through dismiss, or runs onClose when nothing was
 * earned. Sound state is saved while paused and restored on close, and both providers are then
 * asked to preload the next ad.
 */
package com.evtaren.workidleclicker.rewardedads;

import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.game.admob.AdCallback;
import com.evtaren.workidleclicker.game.admob.AdmobAds;
import com.evtaren.workidleclicker.game.unityads.UnityAdsManager;

final class RewardedAdListener implements AdCallback {
    final Runnable onReward;
    final Runnable onClose;
    private boolean soundWasOn;
    public boolean rewardPending;
    private RewardQueue.PendingReward pendingReward;

    RewardedAdListener(Runnable onReward, Runnable onClose) {
        this.onReward = onReward;
        this.onClose = onClose;
        // Captured at creation so onAdClosed can restore it even if the ad never pauses.
        soundWasOn = GameState.soundManager.isSoundOn();
        rewardPending = false;
    }

    @Override public void onAdOpened() { }

    @Override public void onAdFailedToLoad() { }

    @Override public void onAdDismissed() {
        if (onClose != null) {
            onClose.run();
        }
    }

    @Override public void onAdClosed() {
        GameState.soundManager.setSoundOn(soundWasOn);
        if (rewardPending) {
            rewardPending = false;
            if (pendingReward != null) {
                // dismiss runs onReward and removes the queued entry, so the reward pays out on
                // close instead of waiting for the claim dialog.
                GameState.hub.getRewardQueue().dismiss(pendingReward);
            } else if (onReward != null) {
                onReward.run();
            }
        } else if (onClose != null) {
            onClose.run();
        }
        AdmobAds.preload();
        UnityAdsManager.preload();
    }

    @Override public void onAdPaused() {
        soundWasOn = GameState.soundManager.isSoundOn();
        // Sound is forced on during the pause; the saved state comes back in onAdClosed.
        GameState.soundManager.setSoundOn(true);
    }

    @Override public void onAdResumed() { }

    @Override public void onAdProgress(int progress) { }

    @Override public void onRewardEarned(int amount, String rewardType) {
        rewardPending = true;
        pendingReward = GameState.hub.getRewardQueue().enqueue(onReward);
    }
}
