package com.evtaren.workidleclicker.actions;

import com.badlogic.gdx.f.a.a.t;

/** Animates the target's X scale to an absolute value. */
public class ScaleXAction extends t {
	/**
	 * The start value is read when the action starts, so changes made earlier still count.
	 */
	private float startScaleX, endScaleX;

	@Override
	protected void c (float percent) {
		b.setScaleX(startScaleX + (endScaleX - startScaleX) * percent);
	}

	@Override
	protected void d () {
		startScaleX = b.getScaleX();
	}

	public void setEndScaleX (float scaleX) {
		endScaleX = scaleX;
	}
}
