/*
 * Actor wrapper around a copied ParticleEffect. Act advances the effect by the frame delta until
 * it completes and, if removal was requested, disposes it and detaches the actor. Draw renders it
 * while running, and position changes move the effect's origin to follow the actor.
 */
package com.evtaren.workidleclicker.effects.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Wraps a {@link ParticleEffect} in a way that lets this be added to a Group.
 */
public class ParticleActor extends Actor {
	private boolean removeWhenDone = false;
	private ParticleEffect effect;

	public ParticleActor(ParticleEffect template) {
		setTouchable(Touchable.disabled);

		// Works on its own copy, so the template can back many actors.
		effect = new ParticleEffect(template);
	}

	public void fastForward(int steps) {
		for (int i = 0; i < steps; i++) {
			// Each step advances the effect by a full second, e.g. 3 steps skip 3 seconds.
			effect.update(1.0f);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (!effect.isComplete()) {
			effect.update(delta);
		}

		// Disposed effects must not be updated again; the actor is removed in the same frame.
		if (effect.isComplete() && removeWhenDone) {
			effect.dispose();

			remove();
		}
	}

	public void setRemoveWhenDone(boolean removeWhenDone) {
		this.removeWhenDone = removeWhenDone;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		if (!effect.isComplete()) {
			effect.draw(batch);
		}
	}

	@Override
	protected void positionChanged() {
		super.positionChanged();

		// Keeps the emitter at the actor's x and y whenever the actor moves.
		effect.setPosition(getX(), getY());
	}

	public ParticleEffect getEffect() {
		return effect;
	}

	public void start() {
		effect.start();
	}
}
