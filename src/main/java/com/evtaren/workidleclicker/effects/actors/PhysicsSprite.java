/*
 * PhysicsActor that draws an image lifted by the simulated height, its bounds sized to the image.
 * An optional overlay sits centred at the bottom, behind the sprite, and stays there while the
 * sprite rises and falls.
 */
package com.evtaren.workidleclicker.effects.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/**
 * A bouncy image of simple physics.
 */
public class PhysicsSprite extends PhysicsActor {
	private Image
		sprite,
		overlay;

	public PhysicsSprite(TextureRegion region) {
		super();

		sprite = new Image(region);

		setBounds(0, 0, sprite.getPrefWidth(), sprite.getPrefHeight());
		// Only the child images take touches, not the group's own bounds.
		setTouchable(Touchable.childrenOnly);

		addActor(sprite);
	}

	public void setOverlay(TextureRegion region) {
		overlay = new Image(region);
		overlay.setOrigin(Align.center);
		// Centred on the group's horizontal midpoint at y 0, then sent behind the sprite.
		overlay.setPosition(getWidth() / 2, 0, Align.center);

		addActor(overlay);
		overlay.toBack();
	}

	@Override
	public void act(float d) {
		super.act(d);

		// Height moves only the image, so the group's x and y stay on the ground line; the group's
		// colour, including alpha, is copied to the image each frame.
		sprite.setPosition(0, height);
		sprite.setColor(getColor());
	}

	public void setStartY(float y) {
		setHeight(y);
	}

	public Image getImage() {
		return sprite;
	}

	@Override
	public void setOrigin(int alignment) {
		super.setOrigin(alignment);

		sprite.setOrigin(alignment);
	}

	public Image getOverlay() {
		return overlay;
	}

	/**
	 * Requires an overlay to have been set.
	 */
	public void removeOverlay() {
		overlay.remove();
		overlay = null;
	}
}
