/*
 * Click handler tied to a side panel. On each click anywhere on its actor, it opens the prestige
 * page through the current screen's pages.
 */
package com.evtaren.workidleclicker.ui.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.ui.prestige.PrestigePage;

class OpenGeneratorScreenListener extends ClickListener {
	final SidePanel owner;
	
	OpenGeneratorScreenListener( SidePanel owner ) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void clicked( InputEvent event, float x, float y ) {
		Game.getScreen().getPages().open(PrestigePage.class);
	}
}
