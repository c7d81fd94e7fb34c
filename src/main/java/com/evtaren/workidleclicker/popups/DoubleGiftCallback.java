/*
 * Runs when the daily gift ad completes. It hides the dialog, credits the doubled reward tagged
 * Doubled, and logs a success event that carries gem or money mode from the dialog's isGem flag.
 */
package com.evtaren.workidleclicker.popups;

import java.util.HashMap;
import java.util.Map;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;
import com.evtaren.workidleclicker.effects.Analytics;

class DoubleGiftCallback implements Runnable {

    final DailyGiftDialog dialog;

    DoubleGiftCallback(DailyGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.hide();
        dialog.grantReward(true, "Doubled");
        Map<String, String> params = new HashMap<>();
        params.put("isGem", String.valueOf(dialog.isGem));
        GdxFIRAnalytics.instance().logEvent("daily_gift_offer_success", params);
        Analytics.trackEvent("Ads:DailyGift:Taken" + (dialog.isGem ? ":Gem" : ":Money"));
    }
}
