/*
 * Runs when the offline offer's ad fails. It hides the popup and logs the failure as an analytics
 * event with an empty parameter map plus a tracked event, without granting anything.
 */
package com.evtaren.workidleclicker.popups;

import java.util.HashMap;

import com.evtaren.workidleclicker.effects.Analytics;
import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

class OfflineDeclineAction implements Runnable {

    final OfflineRewardDialog popup;

    OfflineDeclineAction(OfflineRewardDialog popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.hide();
        HashMap<String, String> map = new HashMap<>();
        GdxFIRAnalytics.instance().logEvent("offline_offer_fail", map);
        Analytics.track("Ads:Offline:Failed");
    }
}
