/*
 * Close-button action for the free gift: grants the reward without doubling under the "Normal"
 * modifier, then refreshes the current screen.
 */
package com.evtaren.workidleclicker.popups;

import com.evtaren.workidleclicker.Game;

class NormalGiftAction implements Runnable {
	final FreeGiftDialog freeGift;

	NormalGiftAction(FreeGiftDialog freeGiftDialog) {
		this.freeGift = freeGiftDialog;
	}

	@Override
	public void run() {
		freeGift.giveReward(false, "Normal");
		Game.screen().refresh();
	}
}
