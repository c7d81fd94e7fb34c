/*
 * Handles a tap on a PositiveButton. It disables the button, then asks AdManager for an Admob
 * rewarded ad if one is ready, and otherwise for an ad overlay. Both paths get the same reward and
 * failure runnables; the overlay path also gets an EnableButtonTask that can re-enable the button.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import com.evtaren.workidleclicker.rewardedads.AdManager;

class AdOrFallbackListener extends ChangeListener {
    final String adKey;
    final Runnable onRewarded;
    final Runnable onFailed;
    final PositiveButton parent;


    AdOrFallbackListener(PositiveButton positiveButton, String adKey, Runnable onRewarded, Runnable onFailed) {
        this.parent = positiveButton;
        this.adKey = adKey;
        this.onRewarded = onRewarded;
        this.onFailed = onFailed;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Disabling comes before either branch, so further taps on this button are blocked while
        // it stays disabled.
        parent.setDisabled(true);

        if (AdManager.isRewardedAdReady(AdManager.AdProvider.Admob)) {
            AdManager.showRewardedAd(AdManager.AdProvider.Admob, adKey, onRewarded, onFailed);
        } else {
            AdManager.showAdOverlay(onRewarded, onFailed, new EnableButtonTask(this), adKey);
        }
    }
}
