/*
 * Quit-game button action for the privacy dialog; it asks libGDX to exit the application.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.Gdx;

class QuitGameListener implements Runnable {
	final PrivacyDialog privacyDialog;

	QuitGameListener(PrivacyDialog privacyDialog) {
		this.privacyDialog = privacyDialog;
	}

	@Override
	public void run() {
		Gdx.app.exit();
	}
}
