/*
 * Click listener for the learn-more label; it opens the privacy page through libGDX's network
 * module, which hands the address to the platform.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PrivacyLinkListener extends ClickListener {
	final PrivacyDialog privacyDialog;

	PrivacyLinkListener(PrivacyDialog privacyDialog) {
		this.privacyDialog = privacyDialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Gdx.net.openURI("http://developer.example/privacy");
	}
}
