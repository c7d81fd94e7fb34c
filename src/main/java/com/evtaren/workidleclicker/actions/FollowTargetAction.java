/*
 * Moves the acting actor from its starting point toward the stage-space center of another actor.
 * The center is recomputed every frame, so the path follows the other actor while it moves.
 */
package com.evtaren.workidleclicker.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

public class FollowTargetAction extends TemporalAction {
	/**
	 * This field is the followed actor, while super.target is the actor being moved.
	 */
	private com.badlogic.gdx.scenes.scene2d.Actor target;
	private Vector2 tempCoords = new Vector2();
	private float offsetX;
	private float offsetY;
	private int alignment = Align.bottomLeft;

	public void setOffset(float x, float y) {
		this.offsetX = x;
		this.offsetY = y;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	// Moves toward the stage position of the followed actor's center.
	@Override
	protected void update(float percent) {
		// The center is built in local coordinates, and localToStageCoordinates then converts it
		// in place.
		tempCoords.set(target.getWidth() / 2, target.getHeight() / 2);
		target.localToStageCoordinates(tempCoords);
		// The offset fields hold the start position that begin captured. At percent 1 the
		// alignment point lands exactly on the center.
		super.target.setPosition(offsetX + (tempCoords.x - offsetX) * percent, offsetY + (tempCoords.y - offsetY) * percent,
				alignment);
	}

	public void setFollowed(com.badlogic.gdx.scenes.scene2d.Actor target) {
		this.target = target;
	}

	// Captures the start position.
	@Override
	protected void begin() {
		this.offsetX = super.target.getX(alignment);
		this.offsetY = super.target.getY(alignment);
	}
	
	@Override
	public void reset() {
		super.reset();
		this.target = null;
		this.alignment = Align.bottomLeft;
	}

}
