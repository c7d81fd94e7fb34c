/*
 * Runs an optional dialog action at most once per showing: unless the dialog is marked shown it
 * logs an error and stops, otherwise it clears the mark, runs the action and hides.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.Gdx;

class PopupActionRunnable implements Runnable {
	final BaseDialog popup;
	final Runnable action;

	PopupActionRunnable(BaseDialog popup, Runnable action) {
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
