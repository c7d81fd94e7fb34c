package com.evtaren.workidleclicker.effects.actors;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An image laid over another actor and flashed by animating its alpha.
 */
public class FlashImage extends Image {
	/**
	 * A nine-patch keeps its borders when the flash is stretched over the actor.
	 */
	public FlashImage(NinePatch patch) {
		super(patch);
	}

	public FlashImage(TextureRegion region) {
		super(region);
	}
}
