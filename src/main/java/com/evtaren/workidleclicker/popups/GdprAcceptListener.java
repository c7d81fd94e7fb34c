/*
 * Handles the privacy dialog's agree button: it stores GDPR consent in the game state first, then
 * closes the dialog, then records the acceptance with both analytics services.
 */
package com.evtaren.workidleclicker.popups;

import java.util.HashMap;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import com.evtaren.workidleclicker.effects.Analytics;
import com.evtaren.workidleclicker.GameState;
import pl.mk5.gdx.fireapp.GdxFIRAnalytics;

class GdprAcceptListener extends ChangeListener {
	final PrivacyDialog privacyDialog;

	GdprAcceptListener(PrivacyDialog privacyDialog) {
		this.privacyDialog = privacyDialog;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		GameState.gdprConsent.acceptGdpr();
		privacyDialog.hide();

		// The event carries no parameters, so the map stays empty.
		HashMap<String,String> params = new HashMap<String,String>();
		GdxFIRAnalytics.instance().logEvent("gdpr_accepted", params);
		Analytics.track("GDPR:Accepted");
	}
}
