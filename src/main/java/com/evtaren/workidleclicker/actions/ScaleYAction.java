/*
 * Only the Y scale changes. The start is read in begin, so it reflects the actor at that moment.
 */
package com.evtaren.workidleclicker.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/** Animates the target's Y scale to an absolute value. */
public class ScaleYAction extends TemporalAction {
	private float startScaleY, endScaleY;

	@Override
	protected void update(float percent) {
		// Example: a start of 2, an end of 0 and a percent of 0.25 set the Y scale to 1.5.
		target.setScaleY(startScaleY + (endScaleY - startScaleY) * percent);
	}

	@Override
	protected void begin() {
		startScaleY = target.getScaleY();
	}

	public void setEndScaleY (float scaleY) {
		endScaleY = scaleY;
	}
}
