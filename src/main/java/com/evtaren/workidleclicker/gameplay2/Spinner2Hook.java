/*
 * Unlock listener that unlocks the second spinner with the flag false, and closes the notepad only
 * when the upgrade's purchase count is 1 or less.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.upgrade.Upgrade;

class Spinner2Hook implements UnlockManager.UnlockListener {
  final UnlockManager manager;
  @Override
  public void onUnlocked(Upgrade upgrade) 
  {
		Game.screen().unlockSpinner(Game.screen().getSecondSpinner(), false);
		if (upgrade.getBoughtTimes() <= 1)
		{
			Game.ui().getNotepad().toggleOpen(false);
		}
	}

Spinner2Hook(UnlockManager unlockmanager)
{
  manager = unlockmanager;
}
}
