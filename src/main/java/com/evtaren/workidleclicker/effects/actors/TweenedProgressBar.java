/*
 * Progress bar that reveals a copy of the fill region from the left instead of stretching it. Each
 * act moves the region's right texture coordinate between its original U and U2 by progress and
 * sets the image width to the same fraction of the region's pixel width, so the visible part keeps
 * its scale. Example: U 0.2, U2 0.6 and progress 0.5 give U2 0.4 and half width.
 */
package com.evtaren.workidleclicker.effects.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public abstract class TweenedProgressBar extends Group {
	protected Image
		backgroundImage,
		foregroundImage,
		fillImage;

	private TextureRegion patch;
	private float fullWidth;

	private float fromValue;
	private float toValue;

	public TweenedProgressBar(TextureRegion fillRegion) {
		this(fillRegion, null, null);
	}

	public TweenedProgressBar(TextureRegion fillRegion, TextureRegion backgroundRegion, TextureRegion foregroundRegion) {
		// A copy is made because act rewrites its U2; editing the caller's region would change
		// every other user of it.
		fillImage = new Image(new TextureRegion(fillRegion));

		if (backgroundRegion != null) {
			backgroundImage = new Image(backgroundRegion);

			setBounds(0, 0, backgroundImage.getPrefWidth(), backgroundImage.getPrefHeight());

			addActor(backgroundImage);

			// With a background, the bar takes its size and the fill is centred on it.
			fillImage.setPosition(backgroundImage.getWidth() / 2, backgroundImage.getHeight() / 2, Align.center);
		} else {
			// Without a background, the bar is sized to the full fill image.
			setBounds(0, 0, fillImage.getPrefWidth(), fillImage.getPrefHeight());
		}

		addActor(fillImage);

		if (foregroundRegion != null) {
			foregroundImage = new Image(foregroundRegion);

			addActor(foregroundImage);
		}

		// Grabs the copied region back from the drawable so act edits the one being drawn.
		patch = ((TextureRegionDrawable)fillImage.getDrawable()).getRegion();
		fullWidth = patch.getRegionWidth();

		// Original texture coordinates bound the lerp in act.
		fromValue = patch.getU();
		toValue = patch.getU2();
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		patch.setU2(MathUtils.lerp(fromValue, toValue, getProgress()));

		float progressWidth = fullWidth * MathUtils.clamp(getProgress(), 0, 1);
		fillImage.setWidth(progressWidth);
	}

	protected abstract float getProgress();
}
