/*
 * Tweens an actor's bottom-left Y to an absolute end value, starting from wherever the actor is
 * when the action begins.
 */
package com.evtaren.workidleclicker.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Align;

public class MoveYAction extends TemporalAction {
	private float startY, endY;
	private int alignment = Align.bottomLeft;

	// Interpolates the Y position.
	@Override
	protected void update(float percent) {
		this.target.setY(startY + (endY - startY) * percent, alignment);
	}

	// Captures the start Y position.
	@Override
	protected void begin() {
		// The start is read in begin rather than at creation, so an action built ahead of time
		// still starts from the actor's current spot.
		this.startY = this.target.getY(alignment);
	}

	public void setEndY(float endY) {
		this.endY = endY;
	}
	
	@Override
	public void reset() {
		super.reset();
		this.alignment = Align.bottomLeft;
	}

}
