/*
 * Fallback for the free gift's double button when the ad fails: the dialog is hidden, the player
 * still gets the plain undoubled reward under the "SingleAdFailed" modifier, and the failure is
 * logged to both analytics services with the gem or money tag.
 */
package com.evtaren.workidleclicker.popups;

import java.util.HashMap;
import java.util.Map;

import com.evtaren.workidleclicker.effects.Analytics;
import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

class SingleAdFailedAction implements Runnable {
	final FreeGiftDialog freeGift;

	SingleAdFailedAction(FreeGiftDialog freeGiftDialog) {
		this.freeGift = freeGiftDialog;
	}

	@Override
	public void run() {
		freeGift.hide();
		freeGift.giveReward(false, "SingleAdFailed");

		Map<String,String> params2 = new HashMap<String,String>();
		params2.put("isGem", String.valueOf(freeGift.isGem));
		GdxFIRAnalytics.instance().logEvent("free_gift_offer_fail", params2);
		Analytics.track("Ads:FreeGift:Failed" + (freeGift.isGem ? ":Gem" : ":Money"));
	}
}
