/*
 * Purple ring for the active timed boost. Progress is the boost manager's remaining time over this
 * boost's duration, and the ring lasts while the manager reports a boost active.
 */
package com.evtaren.workidleclicker.ui.hud;

import com.badlogic.gdx.graphics.Color;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.boost.TimedBoost;

public class UpgradeCircle extends CircleProgress {
	
	private TimedBoost upgrade;
	
	public UpgradeCircle( TimedBoost upgrade ) {
		super( upgrade.getIcon(), false );
		
		this.upgrade = upgrade;
		
		setColor( Color.valueOf("772299") );
	}
	
	@Override
	public float getProgress() {
		return Game.getBoostManager().getRemainingTime() / upgrade.getDuration();
	}
	
	@Override
	public boolean isReady() {
		return Game.getBoostManager().isActive();
	}
	
}
