/*
 * Completion step for the free gift's double button once the ad succeeds: it hides the dialog,
 * grants the reward with doubling on under the "Doubled" modifier, then reports the success to
 * both analytics services, tagged gem or money from the dialog's isGem.
 */
package com.evtaren.workidleclicker.popups;

import java.util.HashMap;
import java.util.Map;

import com.evtaren.workidleclicker.effects.Analytics;
import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

class DoubleGiftSuccessAction implements Runnable {
	final FreeGiftDialog freeGift;

	DoubleGiftSuccessAction(FreeGiftDialog freeGiftDialog) {
		this.freeGift = freeGiftDialog;
	}

	@Override
	public void run() {
		freeGift.hide();
		freeGift.giveReward(true, "Doubled");

		Map<String,String> params2 = new HashMap<String,String>();
		params2.put("isGem", String.valueOf(freeGift.isGem));
		GdxFIRAnalytics.instance().logEvent("free_gift_offer_success", params2);
		Analytics.track("Ads:FreeGift:Taken" + (freeGift.isGem ? ":Gem" : ":Money"));
	}
}
