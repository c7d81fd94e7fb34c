/*
 * Dismiss callback for an offer note; it restarts the offer cooldown from the moment the note
 * closes.
 */
package com.evtaren.workidleclicker.gameplay2;

class OfferClaimCallback implements Runnable {
	final GiftScheduler scheduler;

	OfferClaimCallback(GiftScheduler scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public void run() {
		scheduler.saveOfferTime();
	}
}
