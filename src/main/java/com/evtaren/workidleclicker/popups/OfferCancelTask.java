/*
 * Handler for the Not Now button. It closes the special offer, marks it not taken, and logs a
 * cancel event with the boost name to both analytics sinks. Unlike the accept and fail tasks, it
 * does not call hide on the dialog.
 */
package com.evtaren.workidleclicker.popups;

import java.util.HashMap;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

import com.evtaren.workidleclicker.effects.Analytics;
import com.evtaren.workidleclicker.Game;

class OfferCancelTask implements Runnable {
    final SpecialOfferDialog dialog;

    OfferCancelTask(SpecialOfferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Game.getSpecialOffers().onOfferClosed();
        Game.getSpecialOffers().setOfferTaken(false);
        HashMap<String, String> properties = new HashMap<String, String>();
        GdxFIRAnalytics.instance().logEvent("special_offer_cancel", properties);
        Analytics.logEvent("Ads:Offer::" + dialog.offer.getName() + "NotTaken");
    }
}
