package com.evtaren.workidleclicker.actions;

import com.badlogic.gdx.f.a.a.t;

/**
 * Tweens X at the chosen alignment point; alignment 12 keeps bottom-left.
 */
public class MoveXAction extends t {
	private float startX, endX;
	private int alignment = 12; // bottom-left

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	// Interpolates the X position.
	@Override
	protected void c(float percent) {
		b.setX(startX + (endX - startX) * percent, alignment);
	}

	// Captures the start X position.
	@Override
	protected void d() {
		startX = b.getX(alignment);
	}

	public void setEndX(float x) {
		endX = x;
	}
	@Override
	public void reset() {
		super.reset();
		// Alignment is restored to bottom-left so a pooled instance does not inherit the previous
		// caller's setting.
		this.alignment = 12;
	}
}
