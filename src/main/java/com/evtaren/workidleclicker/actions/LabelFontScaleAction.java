/*
 * Tweens a Label's font scale from its current value to an end value, setting both axes to the
 * same scale.
 */
package com.evtaren.workidleclicker.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class LabelFontScaleAction extends TemporalAction {
	private float startScale;
	private float endScale;

	// Interpolates the label's font scale.
	@Override
	protected void update(float percent) {
		((Label) target).setFontScale(startScale + (endScale - startScale) * percent);
	}

	// Captures the label's current font scale.
	@Override
	protected void begin() {
		if (!(this.target instanceof Label)) {
			throw new RuntimeException("Target is not a Label!");
		}
		// Only the X scale is read as the start, so if the Y scale differs it takes the X value at
		// the first update.
		startScale = ((Label) this.target).getFontScaleX();
	}

	public void setEndScale(float endScaleValue) {
		this.endScale = endScaleValue;
	}
}
