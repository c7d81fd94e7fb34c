/*
 * Inner stats table that, on every resize, sets the owner's low badge to its width minus 20,
 * centres it, and records its width minus 40 as contentWidth.
 */
package com.evtaren.workidleclicker.ui.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

class PanelInner extends Table {
	final StatsPanel owner;
	
	PanelInner( StatsPanel owner ) {
		super();
		this.owner = owner;
	}
	
	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		owner.lowBadge.setWidth( getWidth()-20 );
		owner.lowBadge.setX( getWidth()/2, Align.center );
		
		owner.contentWidth = getWidth() - 40;
	}
}
