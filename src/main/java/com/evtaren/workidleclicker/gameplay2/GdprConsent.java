/*
 * Tracks whether privacy consent was accepted. The flag is loaded from save data at construction
 * and written back on acceptance, and start shows the privacy dialog only while consent is not
 * accepted.
 */
package com.evtaren.workidleclicker.gameplay2;

import com.evtaren.workidleclicker.SaveManager;
import com.evtaren.workidleclicker.popups.PrivacyDialog;
import com.evtaren.workidleclicker.GameState;

public class GdprConsent {
	
	private boolean gdprAccepted = SaveManager.getInstance().getSaveData().getBoolean("gdprAccepted", false);
	
	public void acceptGdpr() {
		gdprAccepted = true;
		SaveManager.getInstance().getSaveData().putBoolean("gdprAccepted", gdprAccepted);	
	}
	
	public void showGdprDialog() {
		GameState.getHud().showDialog(new PrivacyDialog());
	}
	
	public void showGdprIfNeeded() {
		if (!gdprAccepted) {
			showGdprDialog();
		}
	}

	public void start() {
		showGdprIfNeeded();
	}
}
