/*
 * Unlock listener that reveals the active skill page in the notepad each time onUnlocked runs,
 * whatever upgrade is passed; it keeps the manager it was built with.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.upgrade.Upgrade;
import com.evtaren.workidleclicker.ui.menu.pages.boosts.ActiveSkillPage;

class ActiveBoostsPageHook implements UnlockManager.UnlockListener {
  final UnlockManager manager;
  @Override
  public void onUnlocked(Upgrade upgrade) {
		Game.ui().getNotepad().revealPage(ActiveSkillPage.class);
	}

ActiveBoostsPageHook(UnlockManager unlockmanager) {
  manager = unlockmanager;
}
}
