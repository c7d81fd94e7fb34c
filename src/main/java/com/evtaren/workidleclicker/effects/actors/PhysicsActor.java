/*
 * Group that simulates a body bouncing on a flat ground. x and y move directly by velocity, while
 * z is a separate height above the ground that gravity pulls down. Each landing reverses vertical
 * speed scaled by bounciness, calls onBounce and damps horizontal speed by friction. Example with
 * the defaults: height 10, vz -500 and a 0.1 s frame give vz -800, height -70, then vz 400 after
 * the bounce, and height is clamped to 0.
 */
package com.evtaren.workidleclicker.effects.actors;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.evtaren.workidleclicker.GameState;

/**
 * An actor which can be put under the stress of simple Earth-like
 * physics.
 */
public class PhysicsActor extends Group {
	/** The height of the falling body above the 'ground' */
	protected float height = 0;
	/** The velocity of the falling body */
	protected Vector3 velocity = new Vector3(0, 0, 0);

	/**
	 * Acceleration on z in units per second squared; negative pulls toward the ground.
	 */
	protected float gravity = -3000;
	protected float
		bounciness = 0.5f,
		friction = 0.7f;

	@Override
	public void act(float delta) {
		super.act(delta);

		// Frame time is capped at 0.1 s so long pauses cannot tunnel through the ground or blow up
		// velocities.
		final float d = Math.min(delta, 0.1f);

		if (height > 0)
			velocity.z += gravity * d;

		setX(getX() + velocity.x * d);
		setY(getY() + velocity.y * d);

		height += d * velocity.z;

		// At rest, height 0 still runs this branch, so horizontal speed keeps shrinking by
		// friction each frame until it dies out.
		if (height <= 0) {
			velocity.z = -velocity.z * bounciness;

			if (height < 0) {
				onBounce();

				// Rebounds slower than 100 are cut to zero so the body settles instead of bouncing
				// forever.
				if (Math.abs(velocity.z) < 100)
					velocity.z = 0;
			}

			velocity.x *= friction;
			velocity.y *= friction;
		}

		height = Math.max(height, 0);
	}

	public void setVelocity(float x, float y, float z) {
		velocity.set(x, y, z);
	}

	public void setHeight(float heightIn) {
		this.height = heightIn;
	}

	public void setFriction(float friction) {
		this.friction = friction;
	}

	public void setGravity(float gravity) {
		this.gravity = gravity;
	}

	public float getHeight2() {
		return height;
	}

	public float getAltitude() {
		return getHeight2();
	}

	public void setAltitude(float altitude) {
		setHeight(altitude);
	}

	public void setHeight2(float heightIn) {
		setHeight(heightIn);
	}

	public float getGravity() {
		return gravity;
	}

	public Vector3 getVelocity() {
		return velocity;
	}

	public void onBounce() {
		GameState.soundManager.onActorBounce();
	}
}
