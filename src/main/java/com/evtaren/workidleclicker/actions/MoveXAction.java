package com.evtaren.workidleclicker.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Align;

/**
 * Tweens X at the chosen alignment point, by default the bottom-left corner.
 */
public class MoveXAction extends TemporalAction {
	private float startX, endX;
	private int alignment = Align.bottomLeft;

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	// Interpolates the X position.
	@Override
	protected void update(float percent) {
		target.setX(startX + (endX - startX) * percent, alignment);
	}

	// Captures the start X position.
	@Override
	protected void begin() {
		startX = target.getX(alignment);
	}

	public void setEndX(float x) {
		endX = x;
	}
	@Override
	public void reset() {
		super.reset();
		// Alignment is restored to bottom-left so a pooled instance does not inherit the previous
		// caller's setting.
		this.alignment = Align.bottomLeft;
	}
}
