/*
 * Failure callback given to the special offer's PositiveButton. It hides the dialog, closes the
 * offer without marking it taken, and logs a fail event with the boost name to both analytics
 * sinks. No boost is activated.
 */
package com.evtaren.workidleclicker.popups;

import java.util.HashMap;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

import com.evtaren.workidleclicker.effects.Analytics;
import com.evtaren.workidleclicker.Game;

class OfferFailTask implements Runnable {
    final SpecialOfferDialog dialog;

    OfferFailTask(SpecialOfferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.hide();
        Game.getSpecialOffers().onOfferClosed();
        Game.getSpecialOffers().setOfferTaken(false);
        HashMap<String, String> properties = new HashMap<String, String>();
        GdxFIRAnalytics.instance().logEvent("special_offer_fail", properties);
        Analytics.logEvent("Ads:Offer:Failed:" + dialog.offer.getName());
    }
}
