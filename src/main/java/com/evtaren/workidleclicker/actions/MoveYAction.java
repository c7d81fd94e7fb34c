package com.evtaren.workidleclicker.actions;

import com.badlogic.gdx.f.a.a.t;

/**
 * Tweens Y at the alignment point, which stays bottom-left because no setter exists here.
 */
public class MoveYAction extends t {
	private float startY, endY;
	private int alignment = 12; // bottom-left

	// Interpolates the Y position.
	@Override
	protected void c(float percent) {
		this.b.setY(startY + (endY - startY) * percent, alignment);
	}

	// Captures the start Y position.
	@Override
	protected void d() {
		// Measured at the same alignment used for setting, so percent 0 leaves the actor in place.
		this.startY = this.b.getY(alignment);
	}

	public void setEndY(float endY) {
		this.endY = endY;
	}
	
	@Override
	public void reset() {
		super.reset();
		this.alignment = 12;
	}

}
