/*
 * Click handler that looks up PurchaseInfoDialog actors on the main screen's popup layer and calls
 * activate on the first one found. It treats that dialog as a StickyNote.
 */
package com.evtaren.workidleclicker.ui.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.evtaren.workidleclicker.Game;
import com.evtaren.workidleclicker.widgets.StickyNote;
import com.evtaren.workidleclicker.popups.PurchaseInfoDialog;

class ActivateUpgradeListener extends ClickListener {
	final SidePanel owner;
	
	ActivateUpgradeListener( SidePanel owner ) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void clicked( InputEvent event, float x, float y ) {
		Array purchaseInfo = Game.getApp()
			.getMainScreen().getView()
				.getPopupLayer()
				.findAll(PurchaseInfoDialog.class);
		// With no purchase dialog open, the click does nothing.
		if ( purchaseInfo.size > 0 ){
			( (StickyNote) purchaseInfo.first() ).activate();
		}
	}
}
