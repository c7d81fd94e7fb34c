/*
 * Runs when the offline offer's ad is watched: it hides the popup, credits the offline amount as
 * two halves through the fans tracker, clears the pending offer and logs success to two analytics
 * sinks.
 */
package com.evtaren.workidleclicker.popups;

import java.util.HashMap;

import com.evtaren.workidleclicker.effects.Analytics;
import com.evtaren.workidleclicker.GameState;
import com.evtaren.workidleclicker.numbers.Amount;
import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

class OfflineAcceptAction implements Runnable {

    final OfflineRewardDialog popup;

    OfflineAcceptAction(OfflineRewardDialog popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.hide();

        // Free is computed as the total minus benefit, so the two parts always add back to the
        // total whatever dividedBy returns; for example, 100 splits into 50 and 50. The two
        // addFans calls differ only in their third flag.
        Amount benefit = popup.amount.dividedBy(2f);
        Amount free = popup.amount.subtract(benefit);
        GameState.Game.getFansTracker().addFans(benefit, 6, false, true, "Offline", "Doubled");
        GameState.Game.getFansTracker().addFans(free, 6, true, true, "Offline", "Doubled");
        GameState.Game.getOfflineManager().clearOffer();

        HashMap<String, String> map = new HashMap<>();
        GdxFIRAnalytics.instance().logEvent("offline_offer_success", map);
        Analytics.track("Ads:Offline:Taken");

    }
}
