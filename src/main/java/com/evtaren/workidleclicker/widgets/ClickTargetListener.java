/*
 * Handles touches on a Spinner: each touch-down marks it spinning, adds 10 to its speed, replaces
 * its running actions with a pulse and fires a burst at a random angle.
 */
package com.evtaren.workidleclicker.widgets;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.evtaren.workidleclicker.effects.Tweens;

class ClickTargetListener extends InputListener
{
	final Spinner target;

	ClickTargetListener(Spinner target)
	{
		this.target = target;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		target.spinning = true;
		target.speed += 10;
		// Clearing first drops any pulse still running, so a new one does not stack on top of it.
		target.clearActions();
		Tweens.pulseFor(target, 1, 1);
		new Vector2(x - target.getWidth() / 2, y - target.getHeight() / 2).rotateDeg(180);
		// random(360) gives a whole-number angle from 0 to 360 inclusive.
		target.burst(MathUtils.random(360));
		// Returning true claims the touch, so this listener keeps receiving that pointer's later
		// events.
		return true;
	}
}
