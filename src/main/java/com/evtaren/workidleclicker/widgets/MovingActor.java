/*
 * Moves itself each frame by a velocity that changes by a constant acceleration, which makes
 * KeyboardActor's floating labels arc and fall.
 */
package com.evtaren.workidleclicker.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

class MovingActor extends Group
{
	final KeyboardActor keyboard;
	final Vector2 initialVelocity;
	final Vector2 gravity;

	private Vector2 velocity;
	private Vector2 acceleration;

	MovingActor(KeyboardActor keyboard, Vector2 initialVelocity, Vector2 gravity)
	{
		super();
		this.keyboard = keyboard;
		this.initialVelocity = initialVelocity;
		this.gravity = gravity;
		// velocity and acceleration are the same objects passed in, so act changes the caller's
		// initialVelocity vector too.
		velocity = initialVelocity;
		acceleration = gravity;
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		// With both zero the position would never change, so the update is skipped.
		if (velocity.isZero() && acceleration.isZero())
			return;
		// Position moves before velocity changes: e.g. velocity 500 up, gravity -1000 and delta
		// 0.1 move the actor 50, then velocity becomes 400.
		setX(getX() + velocity.x * delta);
		setY(getY() + velocity.y * delta);
		velocity.add(acceleration.x * delta, acceleration.y * delta);
	}
}
