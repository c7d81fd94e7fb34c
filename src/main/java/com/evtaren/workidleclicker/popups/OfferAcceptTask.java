/*
 * Reward callback for the special offer. It hides the dialog, activates the offered boost, closes
 * the offer and marks it taken. It then logs an accept event to Firebase Analytics and one to the
 * game's Analytics that carries the boost name.
 */
package com.evtaren.workidleclicker.popups;

import java.util.HashMap;

import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

import com.evtaren.workidleclicker.effects.Analytics;
import com.evtaren.workidleclicker.Game;

class OfferAcceptTask implements Runnable {
    final SpecialOfferDialog dialog;

    OfferAcceptTask(SpecialOfferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.hide();
        Game.getBoosts().activate(dialog.offer);
        Game.getSpecialOffers().onOfferClosed();
        Game.getSpecialOffers().setOfferTaken(true);
        // The properties map is empty, so the Firebase event carries only its name.
        HashMap<String, String> properties = new HashMap<String, String>();
        GdxFIRAnalytics.instance().logEvent("special_offer_accept", properties);
        Analytics.logEvent("Ads:Offer:Taken:" + dialog.offer.getName());
    }
}
