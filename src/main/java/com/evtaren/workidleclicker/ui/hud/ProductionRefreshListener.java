/*
 * Achievement change listener that rebuilds its owning stats table on every change, whichever
 * skill changed.
 */
package com.evtaren.workidleclicker.ui.hud;

import com.evtaren.workidleclicker.gameplay2.AchievementManager;
import com.evtaren.workidleclicker.skill.Skill;

class ProductionRefreshListener implements AchievementManager.ChangeListener {
	final StatsTable owner;
	
	ProductionRefreshListener( StatsTable owner ) {
		this.owner = owner;
	}
	
	@Override
	public void onChanged( Skill achievement ) {
		owner.refresh();
	}
}
