/*
 * Forwards every asset lookup to the GameAssets object stored in GameState.gameAssets. Each call
 * reads that field anew, so it sees whichever instance is stored at call time; while the field is
 * null, any call throws NullPointerException. Many methods here are alternative names for the same
 * GameAssets call.
 */
package com.evtaren.workidleclicker;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;

/**
 * Static access to the loaded GameAssets instance (GameState.gameAssets).
 */
public class Assets {

	/**
	 * The lookup is not cached, so replacing GameState.gameAssets takes effect on the very next
	 * call.
	 */
	private static GameAssets assets() {
		return GameState.gameAssets;
	}

	public static TextureRegion getRegion(String name) { return assets().getRegion(name); }
	public static TextureRegion getRegion(String atlas, String name) { return assets().getRegion(atlas, name); }
	/**
	 * findRegion and getFromAtlas both resolve through GameAssets.getSprite(atlas, name), not
	 * through getRegion(atlas, name).
	 */
	public static TextureRegion findRegion(String atlas, String name) { return assets().getSprite(atlas, name); }
	public static TextureRegion getSprite(String name) { return assets().getRegion(name); }
	/**
	 * Fetches the loaded TextureAtlas through the generic get. libGDX createSprite builds a new
	 * Sprite on each call and returns null when the atlas has no region of that name.
	 */
	public static Sprite getSprite(String atlas, String name) { return assets().get(atlas, TextureAtlas.class).createSprite(name); }
	public static TextureRegion getFromAtlas(String atlas, String name) { return assets().getSprite(atlas, name); }
	/**
	 * Despite its name, this returns a NinePatch from GameAssets.getRegion2. getNinePatch and
	 * getPatch below use GameAssets.getNinePatch instead.
	 */
	public static NinePatch getAtlasRegion(String atlas, String name) { return assets().getRegion2(atlas, name); }
	public static NinePatch getNinePatch(String atlas, String name) { return assets().getNinePatch(atlas, name); }
	public static NinePatch getPatch(String atlas, String name) { return assets().getNinePatch(atlas, name); }
	public static TextureRegion get(String name) { return assets().getRegion(name); }
	public static TextureRegion getUiRegion(String name) { return assets().getUiRegion(name); }
	public static TextureRegion getIcon(String name) { return assets().getIcon(name); }
	public static TextureRegion getTexture(String name) { return assets().getTexture(name); }
	public static TextureRegion loadTexture(String name) { return assets().getTexture(name); }
	public static TextureRegion getDrawable(String name) { return assets().getDrawable(name); }
	public static TextureRegion getFrame(String name) { return assets().getRegion(name); }
	public static TextureRegion getPagesRegion(String name) { return assets().getMenuPagesSprite(name); }
	public static TextureRegion getAdditionalRegion(String name) { return assets().getAdditionalSprite(name); }
	public static TextureRegion getMenuRegion(String name) { return assets().getMenuSprite(name); }
	/**
	 * getWhitePixel, getWhiteRegion and getPixel are three names for the same pixel sprite.
	 */
	public static TextureRegion getWhitePixel() { return assets().getPixelSprite(); }
	public static TextureRegion getWhiteRegion() { return assets().getPixelSprite(); }
	public static TextureRegion getPixel() { return assets().getPixelSprite(); }
	/**
	 * The one-argument form looks up by name alone, and findRegions takes the atlas as well.
	 * getFrames and getAnimation return the same list as getRegions.
	 */
	public static Array<TextureAtlas.AtlasRegion> getRegions(String name) { return assets().getRegions(name); }
	public static Array<TextureAtlas.AtlasRegion> findRegions(String atlas, String name) { return assets().getRegions(atlas, name); }
	public static Array<TextureAtlas.AtlasRegion> getFrames(String name) { return assets().getRegions(name); }
	public static Array<TextureAtlas.AtlasRegion> getAnimation(String name) { return assets().getRegions(name); }
	public static BitmapFont getFont(String path) { return assets().getFont(path); }
	public static BitmapFont loadFont(String path) { return assets().getFont(path); }
	public static ParticleEffect getParticleEffect(String path) { return assets().getParticleEffect(path); }
	public static SkeletonData getSkeletonData(String path) { return assets().getSkeleton(path); }
	/**
	 * Plain typed pass-through; the caller's class literal decides the returned type.
	 */
	public static <T> T get(String path, Class<T> type) { return assets().get(path, type); }
}
