/*
 * Unlock listener that rebuilds the rows of the notepad's minions page on each unlock, rather than
 * revealing a page.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.upgrade.Upgrade;
import com.evtaren.workidleclicker.ui.minion.MinionsPage;

class MinionHook implements UnlockManager.UnlockListener {
  final UnlockManager manager;
  @Override
  public void onUnlocked(Upgrade upgrade) {
		Game.ui().getNotepad().getPage(MinionsPage.class).refreshRows();
  }

  MinionHook(UnlockManager unlockmanager) {
  manager = unlockmanager;
  }
}
