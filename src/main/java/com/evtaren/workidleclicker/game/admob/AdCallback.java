/*
 * Rewarded-ad callbacks; the default methods map other event names onto the core ones.
 */
package com.evtaren.workidleclicker.game.admob;

/**
 * Events of one rewarded ad, from either provider.
 */
public interface AdCallback {
    void onAdOpened();

    void onAdFailedToLoad();

    void onAdDismissed();

    void onAdClosed();

    void onAdPaused();

    void onAdResumed();

    void onAdProgress(int progress);

    void onRewardEarned(int amount, String rewardType);

    default void onRewardedAdShown() { onAdOpened(); }

    default void grantReward(int amount, String rewardType) { onRewardEarned(amount, rewardType); }

    /**
     * The result code is ignored; every report counts as a load failure.
     */
    default void reportAdResult(int result) { onAdFailedToLoad(); }

    default void onRewardedAdFinished() { onAdClosed(); }

    /**
     * These three events do nothing unless overridden.
     */
    default void onRewardedAdStarted() { }

    default void onRewardedAdCompleted() { }

    default void onRewardedAdReady() { }
}
