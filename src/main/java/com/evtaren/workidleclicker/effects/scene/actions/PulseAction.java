package com.evtaren.workidleclicker.effects.scene.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Pooled move of the target's X to an absolute value; Tweens.pulseAction chains two of them to
 * shove an actor aside and let it settle back.
 */
public class PulseAction extends TemporalAction {
	private float startX, endX;

	public static PulseAction obtain(float x, float duration, Interpolation interpolation) {
		// Comes from the libGDX action pool and may be a reused instance, so every field the move
		// needs is set here.
		PulseAction action = Actions.action(PulseAction.class);
		action.endX = x;
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	@Override
	protected void begin () {
		// The start is read when the action begins, not when obtained, so the second move of a
		// chain starts where the first ended.
		startX = target.getX();
	}

	@Override
	protected void update (float percent) {
		// Start 100, end 140, percent 0.5 gives 120; at percent 1 X is exactly endX.
		target.setX(startX + (endX - startX) * percent);
	}
}
