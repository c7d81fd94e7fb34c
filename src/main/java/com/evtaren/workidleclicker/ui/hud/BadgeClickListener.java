/*
 * Click handler for the low-status badge. While the badge is shown, it opens the processors page
 * in CPU mode and the minions page otherwise.
 */
package com.evtaren.workidleclicker.ui.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.ui.minion.MinionsPage;
import com.evtaren.workidleclicker.ui.processor.ProcessorsPage;

class BadgeClickListener extends ClickListener {
	final StatsPanel.LowStatusBadge badge;
	
	BadgeClickListener( StatsPanel.LowStatusBadge badge ) {
		super();
		this.badge = badge;
	}
	
	@Override
	public void clicked( InputEvent event, float x, float y ) {
		super.clicked( event, x, y );
		// Clicks on a badge whose shown flag is false do nothing, even though the badge stays
		// touchable.
		if ( !badge.shown ) return;
		if ( badge.cpuMode ){
			Game.getScreen().getPages().open(ProcessorsPage.class);
		} else {
			Game.getScreen().getPages().open(MinionsPage.class);
		}
	}
}
