/*
 * Unlock listener that unlocks the first spinner with the flag true on every unlock, but closes
 * the notepad only when the upgrade was bought at most once.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.upgrade.Upgrade;

class Spinner1Hook implements UnlockManager.UnlockListener {
  final UnlockManager manager;
  @Override
  public void onUnlocked(Upgrade upgrade) {
		Game.screen().unlockSpinner(Game.screen().getFirstSpinner(), true);
		if (upgrade.getBoughtTimes() > 1)
			return;
		Game.ui().getNotepad().toggleOpen(false);
  }

Spinner1Hook(UnlockManager unlockmanager) {
  manager = unlockmanager;
}
}
