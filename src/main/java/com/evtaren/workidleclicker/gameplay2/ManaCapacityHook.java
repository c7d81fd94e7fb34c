/*
 * Unlock listener that asks the game's mana object to refresh each time an upgrade unlock reaches
 * it.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.upgrade.Upgrade;

class ManaCapacityHook implements UnlockManager.UnlockListener {
  final UnlockManager manager;
  @Override
  public void onUnlocked(Upgrade upgrade) {
	  Game.mana().refresh();
  }

ManaCapacityHook(UnlockManager unlockmanager) {
  manager = unlockmanager;
}
}
