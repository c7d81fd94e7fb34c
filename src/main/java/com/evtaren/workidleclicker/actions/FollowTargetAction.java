package com.evtaren.workidleclicker.actions;

import com.badlogic.gdx.f.a.a.t;
import com.badlogic.gdx.math.B;

/**
 * Tweens an actor toward the center of another actor in stage coordinates, recomputed each frame
 * so a moving target is tracked.
 */
public class FollowTargetAction extends t {
	private com.badlogic.gdx.f.a.b_2 target;
	private B tempCoords = new B();
	private float offsetX;
	private float offsetY;
	private int alignment = 12; // bottom-left

	public void setOffset(float x, float y) {
		this.offsetX = x;
		this.offsetY = y;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	// Moves toward the stage position of the followed actor's center.
	@Override
	protected void c(float percent) {
		// The center is taken in the followed actor's local space before converting, so its
		// position and parents are accounted for.
		tempCoords.b(target.getWidth() / 2, target.getHeight() / 2);
		target.localToStageCoordinates(tempCoords);
		// offsetX and offsetY hold the start position captured in the start step, overwriting any
		// value from setOffset.
		b.setPosition(offsetX + (tempCoords.d - offsetX) * percent, offsetY + (tempCoords.e - offsetY) * percent,
				alignment);
	}

	public void setTarget(com.badlogic.gdx.f.a.b_2 target) {
		this.target = target;
	}

	// Captures the start position.
	@Override
	protected void d() {
		// Uses the same alignment point as the update so the start and end positions match.
		this.offsetX = this.b.getX(alignment);
		this.offsetY = this.b.getY(alignment);
	}
	
	@Override
	public void reset() {
		super.reset();
		this.a = null;
		this.alignment = 12;
	}

}
