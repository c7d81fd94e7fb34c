package com.evtaren.workidleclicker.actions;

import com.badlogic.gdx.f.a.a.t;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The target must be a Label; only the X font scale is read, and both axes get the same
 * interpolated scale.
 */
public class LabelFontScaleAction extends t {
	private float startScale;
	private float endScale;

	// Interpolates the label's font scale.
	@Override
	protected void c(float percent) {
		((Label) b).setFontScale(startScale + (endScale - startScale) * percent);
	}

	// Captures the label's current font scale.
	@Override
	protected void d() {
		if (!(this.b instanceof Label)) {
			throw new RuntimeException("Target is not a Label!");
		}
		// Only the X scale is read, so a label with unequal X and Y scale gets its Y scale snapped
		// to the X path.
		startScale = ((Label) this.b).getFontScaleX();
	}

	public void setEndScale(float endScaleValue) {
		this.endScale = endScaleValue;
	}
}
