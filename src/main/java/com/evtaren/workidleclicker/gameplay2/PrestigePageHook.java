/*
 * Unlock listener that reveals the prestige page in the notepad each time onUnlocked runs,
 * whatever upgrade is passed; it keeps its manager.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.upgrade.Upgrade;
import com.evtaren.workidleclicker.ui.prestige.PrestigePage;

class PrestigePageHook implements UnlockManager.UnlockListener {
	final UnlockManager manager;

	@Override
	public void onUnlocked(Upgrade upgrade) {
		Game.ui().getNotepad().revealPage(PrestigePage.class);
	}

	PrestigePageHook(UnlockManager unlockmanager) {
		manager = unlockmanager;
	}
}
