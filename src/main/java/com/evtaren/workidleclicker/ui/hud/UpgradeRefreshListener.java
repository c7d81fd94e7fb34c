/*
 * Boost listener that rebuilds its owning stats table whenever a boost starts, so a ring for the
 * new boost appears.
 */
package com.evtaren.workidleclicker.ui.hud;

import com.evtaren.workidleclicker.boost.TimedBoost;
import com.evtaren.workidleclicker.gameplay2.BoostManager;

class UpgradeRefreshListener implements BoostManager.BoostListener {
	final StatsTable owner;
	
	UpgradeRefreshListener( StatsTable ref ) {
		this.owner = ref;
	}
	
	@Override
	public void onBoostStarted( TimedBoost boost ) {
		owner.refresh();
	}
}
