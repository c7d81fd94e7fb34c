/*
 * Runs when the daily gift ad fails. It still hides the dialog and grants the plain, undoubled
 * reward tagged SingleAdFailed, then logs a failure event that carries gem or money mode.
 */
package com.evtaren.workidleclicker.popups;

import java.util.HashMap;
import java.util.Map;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;
import com.evtaren.workidleclicker.effects.Analytics;

class FailedGiftCallback implements Runnable {

    final DailyGiftDialog dialog;

    FailedGiftCallback(DailyGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.hide();
        dialog.grantReward(false, "SingleAdFailed");
        Map<String, String> params = new HashMap<>();
        params.put("isGem", String.valueOf(dialog.isGem));
        GdxFIRAnalytics.instance().logEvent("daily_gift_offer_fail", params);
        Analytics.trackEvent("Ads:DailyGift:Failed" + (dialog.isGem ? ":Gem" : ":Money"));
    }
}
