/*
 * Runs an optional action on closing a dialog, guarded by its shown flag; the flag is cleared
 * before the action, so a second call only logs an error.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.Gdx;

class PopupCloseRunnable implements Runnable {
	final BaseDialog popup;
	final Runnable action;

	PopupCloseRunnable(BaseDialog popup, Runnable action) {
		this.popup = popup;
		this.action = action;
	}

	@Override
	public void run() {
		if(!popup.shown) {
			Gdx.app.error("WI", "Popup not shown");
			return;
		}
		popup.shown =false;
		if(action != null)
			action.run();
		popup.hide();
	}
}
