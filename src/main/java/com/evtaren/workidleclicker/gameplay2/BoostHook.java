/*
 * Unlock listener that marks the tab button of the notepad tab holding the active skill page as
 * unlocked, instead of revealing the page itself.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.upgrade.Upgrade;
import com.evtaren.workidleclicker.ui.menu.pages.boosts.ActiveSkillPage;

class BoostHook implements UnlockManager.UnlockListener {
  final UnlockManager manager;
  @Override
  public void onUnlocked(Upgrade upgrade) {
		Game.ui().getNotepad().findTab(ActiveSkillPage.class).tabButton.setUnlocked(true);
  }

BoostHook(UnlockManager unlockmanager) {
  manager = unlockmanager;
}
}
