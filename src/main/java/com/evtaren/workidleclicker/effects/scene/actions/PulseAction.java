package com.evtaren.workidleclicker.effects.scene.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Pooled uniform scale-to: both axes go from their start scale to one end scale.
 */
public class PulseAction extends TemporalAction {
	private float startScaleX, startScaleY, endScale;

	public static PulseAction obtain(float scale, float duration, Interpolation interpolation) {
		PulseAction action = Actions.action(PulseAction.class);
		action.endScale = scale;
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	@Override
	protected void begin () {
		startScaleX = target.getScaleX();
		startScaleY = target.getScaleY();
	}

	@Override
	protected void update (float percent) {
		target.setScale(startScaleX + (endScale - startScaleX) * percent, startScaleY + (endScale - startScaleY) * percent);
	}
}
