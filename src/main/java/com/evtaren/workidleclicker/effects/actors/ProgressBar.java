/*
 * Group that draws a nine-patch fill over a background image, with an optional foreground on top.
 * Subclasses supply getProgress, and each act sets the fill width to that fraction of the bar's
 * width.
 */
package com.evtaren.workidleclicker.effects.actors;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

public abstract class ProgressBar extends Group {
	protected Image
		backgroundImage,
		foregroundImage,
		fillImage;

	protected NinePatchDrawable fillDrawable;

	public ProgressBar(NinePatch fillRegion, TextureRegion backgroundRegion, TextureRegion foregroundRegion) {
		fillDrawable = new NinePatchDrawable(fillRegion);

		fillImage = new Image(fillDrawable);
		backgroundImage = new Image(backgroundRegion);

		setBounds(0, 0, backgroundImage.getPrefWidth(), backgroundImage.getPrefHeight());

		addActor(backgroundImage);
		fillImage.setOrigin(Align.left);
		// The fill is anchored at its left edge and vertically centred on the background, so it
		// grows rightward.
		fillImage.setPosition(0, backgroundImage.getHeight() / 2, Align.left);
		addActor(fillImage);

		if (foregroundRegion != null) {
			foregroundImage = new Image(foregroundRegion);

			addActor(foregroundImage);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Progress is clamped to 0..1, e.g. width 200 at 0.25 gives 50; the fill never drops below
		// the nine-patch's minimum width, so at 0 it still shows its edges.
		float progressWidth = getWidth() * MathUtils.clamp(getProgress(), 0, 1);
		fillImage.setWidth(Math.max(fillDrawable.getMinWidth(), progressWidth));
	}

	protected abstract float getProgress();
}
