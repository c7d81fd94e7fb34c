/*
 * Runnable for an offline reward dialog. It logs an offline_offer_not_taken event to Firebase and
 * to the game's Analytics only when the owner's adOffered flag is true, and does nothing
 * otherwise.
 */
package com.evtaren.workidleclicker.popups;

import java.util.HashMap;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

import com.evtaren.workidleclicker.effects.Analytics;

class OfflineOfferNotTakenTask implements Runnable {
    final OfflineRewardDialog owner;

    OfflineOfferNotTakenTask(OfflineRewardDialog offlineRewardDialog) {
        owner = offlineRewardDialog;
    }

    @Override
    public void run() {
        if (owner.adOffered) {
            HashMap<String, String> properties = new HashMap<String, String>();
            GdxFIRAnalytics.instance().logEvent("offline_offer_not_taken", properties);
            Analytics.logEvent("Ads:Offline:NotTaken");
        }
    }
}
