/*
 * Change listener that closes a dialog when its button fires, playing a pulse tween on that button
 * as feedback.
 */
package com.evtaren.workidleclicker.popups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import com.evtaren.workidleclicker.effects.Tweens;

class HidePopupOnClickListener extends ChangeListener {
	final BaseDialog popup;
	final Button button;

	HidePopupOnClickListener(BaseDialog popup, Button button) {
		this.popup = popup;
		this.button = button;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// Drops running actions first so a repeated press restarts the pulse instead of stacking
		// tweens.
		button.clearActions();
		Tweens.pulseFor(button, 1, 1);

		popup.hide();
	}
}
