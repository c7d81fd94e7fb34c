package com.evtaren.workidleclicker.actions;

import com.badlogic.gdx.f.a.a.t;

/** Animates the target's Y scale to an absolute value. */
public class ScaleYAction extends t {
	/**
	 * The start value is read when the action starts, so changes made earlier still count.
	 */
	private float startScaleY, endScaleY;

	@Override
	protected void c (float percent) {
		b.setScaleY(startScaleY + (endScaleY - startScaleY) * percent);
	}

	@Override
	protected void d () {
		startScaleY = b.getScaleY();
	}

	public void setEndScaleY (float scaleY) {
		endScaleY = scaleY;
	}
}
