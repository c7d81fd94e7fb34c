/*
 * Image actor that plays an atlas animation in NORMAL mode. Each act adds the frame's delta to the
 * state time and swaps the drawable's region to the matching key frame, holding the last frame
 * once the animation ends.
 */
package com.evtaren.workidleclicker.effects.actors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

public class AnimatedImage extends Image {
	private float stateTime = 0.0f;

	private Animation<TextureAtlas.AtlasRegion> animation;

	public AnimatedImage(Array<TextureAtlas.AtlasRegion> regions, float frameDuration) {
		// The first region becomes the initial drawable, which act later casts to
		// TextureRegionDrawable to swap frames.
		super(regions.first());

		this.animation = new Animation<>(frameDuration, regions, Animation.PlayMode.NORMAL);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		stateTime += delta;

		((TextureRegionDrawable) getDrawable()).setRegion(animation.getKeyFrame(stateTime));
	}

	public Animation<TextureAtlas.AtlasRegion> getAnimation() {
		return animation;
	}
}
