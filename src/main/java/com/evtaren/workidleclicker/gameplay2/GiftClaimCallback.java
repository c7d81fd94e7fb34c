/*
 * Dismiss callback for a free-gift note; it restarts the gift countdown from the moment the note
 * closes.
 */
package com.evtaren.workidleclicker.gameplay2;

class GiftClaimCallback implements Runnable {
	final GiftScheduler scheduler;

	GiftClaimCallback(GiftScheduler scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public void run() {
		scheduler.saveGiftTime();
	}
}
