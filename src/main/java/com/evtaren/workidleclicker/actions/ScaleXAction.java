/*
 * Only the X scale changes. The start is read in begin, so it reflects the actor at that moment.
 */
package com.evtaren.workidleclicker.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/** Animates the target's X scale to an absolute value. */
public class ScaleXAction extends TemporalAction {
	private float startScaleX, endScaleX;

	@Override
	protected void update(float percent) {
		// Example: a start of 1, an end of 3 and a percent of 0.5 set the X scale to 2.
		target.setScaleX(startScaleX + (endScaleX - startScaleX) * percent);
	}

	@Override
	protected void begin() {
		startScaleX = target.getScaleX();
	}

	public void setEndScaleX (float scaleX) {
		endScaleX = scaleX;
	}
}
