/*
 * Click handler that opens the prestige page through the current screen's page list on every
 * click, whatever the click position.
 */
package com.evtaren.workidleclicker.ui.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.ui.prestige.PrestigePage;

class OpenGeneratorScreenAltListener extends ClickListener {
	final SidePanel owner;
	
	OpenGeneratorScreenAltListener( SidePanel owner ) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void clicked( InputEvent event, float x, float y ) {
		Game.getScreen().getPages().open(PrestigePage.class);
	}
}
