/*
 * Image that draws with its own blend function. Draw switches the batch to the stored source and
 * destination factors only when they differ, draws, then restores the batch's previous factors so
 * later actors are unaffected.
 */
package com.evtaren.workidleclicker.effects.actors;

import static com.badlogic.gdx.graphics.GL20.GL_ONE;
import static com.badlogic.gdx.graphics.GL20.GL_ONE_MINUS_SRC_ALPHA;
import static com.badlogic.gdx.graphics.GL20.GL_SRC_ALPHA;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An image that allows blending functions to be set.
 */
public class BlendImage extends Image {
	/**
	 * Defaults match ordinary alpha blending; setAdditiveBlending swaps the destination factor to
	 * GL_ONE.
	 */
	private int srcFunc = GL_SRC_ALPHA, dstFunc = GL_ONE_MINUS_SRC_ALPHA;

	public BlendImage(NinePatch region) {
		super(region);
	}

	public BlendImage(TextureRegion sprite) {
		super(sprite);
	}

	public void setBlendFunction(int src, int dst) {
		srcFunc = src;
		dstFunc = dst;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// A fully transparent image skips drawing and any blend change.
		if (getColor().a * parentAlpha == 0)
			return;

		// Previous factors are saved before switching so they can be put back after drawing.
		int prevSrcFunc = batch.getBlendSrcFunc();
		int prevDstFunc = batch.getBlendDstFunc();

		if (batch.getBlendSrcFunc() != srcFunc || batch.getBlendDstFunc() != dstFunc)
			batch.setBlendFunction(srcFunc, dstFunc);

		super.draw(batch, parentAlpha);

		// Restores only when the factors were changed, avoiding a needless batch state change.
		if (batch.getBlendSrcFunc() != prevSrcFunc || batch.getBlendDstFunc() != prevDstFunc)
			batch.setBlendFunction(prevSrcFunc, prevDstFunc);
	}

	public void setAdditiveBlending() {
		setBlendFunction(GL_SRC_ALPHA, GL_ONE);
	}

	public void setNormalBlending() {
		setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
	}
}
