/*
 * Unlock listener that reveals the goals page in the notepad each time onUnlocked runs, whatever
 * upgrade is passed; it keeps its manager.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.upgrade.Upgrade;
import com.evtaren.workidleclicker.menu.pages.goals.GoalsPage;

class GoalPageHook implements UnlockManager.UnlockListener {
  final UnlockManager manager;
  @Override
  public void onUnlocked(Upgrade upgrade) {
		Game.ui().getNotepad().revealPage(GoalsPage.class);
  }

GoalPageHook(UnlockManager unlockmanager) {
  manager = unlockmanager;
}
}
