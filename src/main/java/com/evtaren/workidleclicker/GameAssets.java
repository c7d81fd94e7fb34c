/*
 * Loads, holds and hands out all the game's assets through libGDX's asset manager. The constructor
 * registers this manager with Texture and queues every atlas, font, particle effect, sound, music
 * track, Spine skeleton and fixed background. load() only queues work, so the queue must be driven
 * by update() or finishLoading() before any getter runs; get() throws for an asset that is not
 * loaded yet. After loading, configureFonts() (or onLoaded()) tunes the fonts and prepares the
 * tile pixmap. Background images from BackgroundPaths are swapped at runtime so only one stays in
 * memory.
 */
package com.evtaren.workidleclicker;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.evtaren.workidleclicker.effects.spine.SpineSkeletonLoader;

public class GameAssets extends AssetManager
{
	/**
	 * Path lists grouped by sound kind. Only pickupSounds is queued through loadAll; the other
	 * groups' paths are queued one by one in loadSoundEffects, so a path added to one of those
	 * groups must also be added there, or get() for it throws.
	 */
	public static class SoundGroups
	{
		public static final Array<String> hitKeyboardSounds = new Array<>(new String[]{"sfx/hitKeyboard01.mp3","sfx/hitKeyboard02.mp3","sfx/hitKeyboard03.mp3","sfx/hitKeyboard04.mp3"});
		public static final Array<String> hitScreenSounds = new Array<>(new String[]{"sfx/hitScreen01.mp3","sfx/hitScreen02.mp3","sfx/hitScreen03.mp3","sfx/hitScreen04.mp3"});
		public static final Array<String> pickupSounds = new Array<>(new String[]{"sfx/pickup01.mp3","sfx/pickup02.mp3","sfx/pickup03.mp3","sfx/pickup04.mp3","sfx/pickup05.mp3","sfx/pickup06.mp3"});
		public static final Array<String> buySounds = new Array<>(new String[]{"sfx/buy01.mp3","sfx/buy02.mp3"});
		public static final Array<String> bounceSounds = new Array<>(new String[]{"sfx/bounce01.mp3","sfx/bounce02.mp3"});
	}

	public static class BackgroundPaths
	{
		/**
		 * The exclusive set used by loadBackground: loading any path unloads whichever of these is
		 * loaded. A texture outside this list is never unloaded by it.
		 */
		public static final Array<String> paths = new Array<>(new String[]{"bgs/bg1.png", "bgs/bg2.png", "bgs/bg3.png", "bgs/bg4.png", "bgs/bg5.png", "bgs/bg6.png"});
	}

	/**
	 * Fixed background textures queued at startup by loadBackgroundEnum. They stay loaded because
	 * loadBackground only unloads paths in BackgroundPaths.
	 */
	public enum BackgroundFile
	{
		CreateBG("bgs/crateBG.png");
		public String path;
		BackgroundFile(String path)
		{
			this.path = path;
		}
	}
	
	/**
	 * Registering this manager lets libGDX reload managed textures through it after the GL context
	 * is lost. The constructor only queues the assets, so nothing can be fetched until the queue
	 * is driven.
	 */
	public GameAssets()
	{
		Texture.setAssetManager(this);
		loadAllAssets();
	}
	
	private void loadPlaceholder()
	{
	}

	private void loadAtlases()
	{
		load("atlases/nearest.atlas", TextureAtlas.class);
		load("atlases/gfx_game.atlas", TextureAtlas.class);
		load("atlases/gfx_menu.atlas", TextureAtlas.class);
		load("atlases/gfx_menu_pages.atlas", TextureAtlas.class);
		load("atlases/gfx_menu_additional.atlas", TextureAtlas.class);
		load("atlases/task_done.atlas", TextureAtlas.class);
		load("atlases/other.atlas", TextureAtlas.class);
		load("atlases/gfx_fingers.atlas", TextureAtlas.class);
		load("atlases/tiles.atlas", TextureAtlas.class);
	}

	private void loadFonts()
	{
		// Setting atlasName makes the font loader take each font page from a region in that atlas
		// instead of a separate image file. The atlas becomes a dependency of the font.
		BitmapFontLoader.BitmapFontParameter menuTigAtlasParam = new BitmapFontLoader.BitmapFontParameter();
		menuTigAtlasParam.atlasName = "atlases/gfx_menu_pages.atlas";

		BitmapFontLoader.BitmapFontParameter menuTigAtlasParam1 = new BitmapFontLoader.BitmapFontParameter();
		menuTigAtlasParam1.atlasName = "atlases/gfx_game.atlas";


		load("fonts/caviar30.fnt", BitmapFont.class, menuTigAtlasParam);
		load("fonts/caviar40.fnt", BitmapFont.class,menuTigAtlasParam);
		load("fonts/messe_duesseldorf.fnt", BitmapFont.class,menuTigAtlasParam1);
		load("fonts/heavitasBlue.fnt", BitmapFont.class, menuTigAtlasParam1);
		load("fonts/heavitasYellow.fnt", BitmapFont.class, menuTigAtlasParam1);
		load("fonts/caviar30Outline.fnt", BitmapFont.class, menuTigAtlasParam1);
	}

	private void loadMusic()
	{
		load("sfx/music_main.mp3", Music.class);
	}

	private void loadParticles()
	{
		// atlasFile makes each emitter look up its image in the given atlas. The effects are split
		// between the game atlas and the additional menu atlas.
		ParticleEffectLoader.ParticleEffectParameter particleTigAtlasParam = new ParticleEffectLoader.ParticleEffectParameter();
		particleTigAtlasParam.atlasFile = "atlases/gfx_game.atlas";
		load("particles/dust.p", ParticleEffect.class, particleTigAtlasParam);
		load("particles/dustPortal.p", ParticleEffect.class, particleTigAtlasParam);
		load("particles/lont.p", ParticleEffect.class, particleTigAtlasParam);
		load("particles/webParticles.p", ParticleEffect.class, particleTigAtlasParam);

		ParticleEffectLoader.ParticleEffectParameter particleTigAtlasParam1 = new ParticleEffectLoader.ParticleEffectParameter();
		particleTigAtlasParam1.atlasFile = "atlases/gfx_menu_additional.atlas";
		load("particles/confetti.p", ParticleEffect.class, particleTigAtlasParam1);
		load("particles/confetti-right.p", ParticleEffect.class, particleTigAtlasParam1);
		load("particles/shiny.p", ParticleEffect.class, particleTigAtlasParam1);
		load("particles/shinySmall.p", ParticleEffect.class, particleTigAtlasParam1);

	}

	/**
	 * Short clips are queued as Sound, which loads them fully into memory. The track in loadMusic
	 * is queued as Music, which streams instead.
	 */
	private void loadSoundEffects()
	{
		load("sfx/hitKeyboard01.mp3", Sound.class);
		load("sfx/hitKeyboard02.mp3", Sound.class);
		load("sfx/hitKeyboard03.mp3", Sound.class);
		load("sfx/hitKeyboard04.mp3", Sound.class);

		load("sfx/hitScreen01.mp3", Sound.class);
		load("sfx/hitScreen02.mp3", Sound.class);
		load("sfx/hitScreen03.mp3", Sound.class);
		load("sfx/hitScreen04.mp3", Sound.class);

		loadAll(SoundGroups.pickupSounds,Sound.class);

		load("sfx/bugHit.mp3", Sound.class);
		load("sfx/changeBookmark.mp3", Sound.class);

		load("sfx/openNotepad.mp3", Sound.class);
		load("sfx/popup_open.mp3", Sound.class);

		load("sfx/clickPopupBtn.mp3", Sound.class);;
		load("sfx/click_greenBtn.mp3", Sound.class);;

		load("sfx/taskDone.mp3", Sound.class);

		load("sfx/buy01.mp3", Sound.class);
		load("sfx/buy02.mp3", Sound.class);

		load("sfx/bounce01.mp3", Sound.class);
		load("sfx/bounce02.mp3", Sound.class);

		load("sfx/failChallenge.mp3", Sound.class);


	}

	private void loadSpineAssets()
	{
		// The loader must be registered before SkeletonData is queued; AssetManager.load throws
		// for a type with no loader.
		setLoader(SkeletonData.class, new SpineSkeletonLoader(getFileHandleResolver()));

		load("spine/boss.atlas", TextureAtlas.class);
		load("spine/boss.json", SkeletonData.class);



	}

	/**
	 * This must run only after loading has finished, because every getFont call and
	 * prepareTileTexture use get(). The font changes add to existing values (line height +8, glyph
	 * advance +2). Running this twice would apply them twice.
	 */
	public void configureFonts()
	{
		prepareTileTexture();
		// markupEnabled makes this font read color tags inside drawn strings.
		getFont("fonts/caviar30.fnt").getData().markupEnabled = true;
		// Adds 8 to the caviar30 lineHeight and passes the result to setLineHeight(); on a value of 30 that gives
		// 38.
		getFont("fonts/caviar30.fnt").getData().setLineHeight(getFont("fonts/caviar30.fnt").getData().lineHeight + 8);
		// Linear min and mag filtering smooths text drawn at a scale other than its native size.
		// Only the texture of each font's first page region is changed.
		GLTexture caviar30OutlineTexture = getFont("fonts/caviar30.fnt").getRegion().getTexture();
		caviar30OutlineTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		GLTexture caviar40OutlineTexture = getFont("fonts/caviar40.fnt").getRegion().getTexture();
		caviar40OutlineTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		GLTexture messeDuesseldorfTexture = getFont("fonts/messe_duesseldorf.fnt").getRegion().getTexture();
		messeDuesseldorfTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		GLTexture heavitasBlueTexture = getFont("fonts/heavitasBlue.fnt").getRegion().getTexture();
		heavitasBlueTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		GLTexture heavitasYellowTexture = getFont("fonts/heavitasYellow.fnt").getRegion().getTexture();
		heavitasYellowTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// The glyphs table is sparse: unused pages and character slots are null, hence the skips.
		// Each real glyph gets 2 more pixels of advance; a glyph with xadvance 20 becomes 22, so a
		// five-letter word grows by 10 pixels.
		for(BitmapFont.Glyph[] pages: getFont("fonts/heavitasYellow.fnt").getData().glyphs)
		{
			if(pages==null)
				continue;

			for(BitmapFont.Glyph glyph : pages)
			{
				if(glyph==null)
					continue;

				glyph.xadvance+=2;
			}
		}
		for(BitmapFont.Glyph[] pages: getFont("fonts/heavitasBlue.fnt").getData().glyphs)
		{
			if(pages==null)
				continue;
			for(BitmapFont.Glyph glyph : pages)
			{
				if(glyph==null)
					continue;

				glyph.xadvance+=2;
			}
		}


		// Runs last, once every font is configured.
		GameState.soundManager.onFontsLoaded();
	}

	/**
	 * createPatch builds a NinePatch from a region's split data. Unlike the findRegion-based
	 * getters, it throws for a missing name instead of returning null.
	 */
	public NinePatch getRegion2(String atlas, String name)
	{
		TextureAtlas atlasObject = get(atlas, TextureAtlas.class);
		return atlasObject.createPatch(name);
	}

	/**
	 * Queues each path with the same type. An empty array queues nothing.
	 */
	public void loadAll(Array<String> paths, Class<?> type)
	{
		for(String path : paths)
		{
			load(path, type);
		}
	}

	/**
	 * Returns early when the requested texture is already loaded, which leaves it in place.
	 * Otherwise every loaded path in BackgroundPaths is unloaded before the new one is queued. If
	 * bg2 is loaded and bg3 is requested with removeRest false, bg2 goes at once but bg3 is usable
	 * only after update() completes it.
	 */
	public void loadBackground(String path, boolean removeRest)
	{
		if(isLoaded(path)) return;

		// Only one background stays loaded: drop the others first
		for(String otherPath : BackgroundPaths.paths)
		{
			if(isLoaded(otherPath)) unload(otherPath);
		}


		load(path, Texture.class);
		// finishLoading blocks until the whole queue is done, including anything else still
		// pending, not just this background.
		if (removeRest) finishLoading();
	}
	
	/**
	 * Takes the first page texture of the tiles atlas and prepares its texture data if needed. It
	 * then registers the consumed pixmap under the key "atlases/tiles.png" as a Pixmap, so other
	 * code can fetch the pixels with get(). The tiles atlas must already be loaded.
	 */
	private void prepareTileTexture()
	{

		TextureAtlas atlas = get("atlases/tiles.atlas", TextureAtlas.class);
		Texture texture = atlas.getTextures().first();
		if (!texture.getTextureData().isPrepared())
		{
			texture.getTextureData().prepare();
		}
		addAsset("atlases/tiles.png", Pixmap.class, texture.getTextureData().consumePixmap());
	}


	/**
	 * get throws if the atlas is not loaded. findRegion returns null for an unknown name, and that
	 * null is passed on to the caller.
	 */
	public TextureRegion getSprite(String sheetName,String name)
	{
		TextureAtlas sheet = get(sheetName, TextureAtlas.class);
		return sheet.findRegion(name);
	}
	/**
	 * Returns every region sharing the name, such as numbered animation frames. The result is
	 * empty rather than null when there is no match.
	 */
	public Array<TextureAtlas.AtlasRegion> getRegions(String sheetName,String name)
	{
		TextureAtlas sheet = get(sheetName, TextureAtlas.class);
		return sheet.findRegions(name);
	}
	
	@Override
	public synchronized void dispose()
	{
		super.dispose();
	}

	public BitmapFont getFont(String path)
	{
		return get(path, BitmapFont.class);
	}

	public ParticleEffect getParticleEffect(String path)
	{
		return get(path, ParticleEffect.class);
	}

	/**
	 * On a miss this prints the name and still returns null, so callers must handle null
	 * themselves. The next three getters behave the same way for their atlases.
	 */
	public TextureRegion getGameSprite(String name) {
		TextureAtlas.AtlasRegion s = get("atlases/gfx_game.atlas", TextureAtlas.class).findRegion(name);
		if(s==null)
		{
			System.out.println("DUPSKO! " +name);
		}
		return s;
	}
	public TextureRegion getAdditionalSprite(String name) {
		TextureAtlas.AtlasRegion s = get("atlases/gfx_menu_additional.atlas", TextureAtlas.class).findRegion(name);
		if(s==null)
		{
			System.out.println("DUPSKO! " +name);
		}
		return s;
	}
	public TextureRegion getMenuSprite(String name) {
		TextureAtlas.AtlasRegion s = get("atlases/gfx_menu.atlas", TextureAtlas.class).findRegion(name);
		if(s==null)
		{
			System.out.println("DUPSKO! " +name);
		}
		return s;
	}
	public TextureRegion getMenuPagesSprite(String name)
	{
		TextureAtlas.AtlasRegion s = get("atlases/gfx_menu_pages.atlas", TextureAtlas.class).findRegion(name);
		if(s==null)
		{
			System.out.println("DUPSKO! " +name);
		}
		return s;
	}
	public Array<TextureAtlas.AtlasRegion> getGameRegions(String name) {
		return get("atlases/gfx_game.atlas", TextureAtlas.class).findRegions(name);
	}
	public Sound getSound(String name) {
		return get(name,Sound.class);
	}

    public SkeletonData getSkeleton(String name)
    {
        return get(name,SkeletonData.class);
    }
	
	/**
	 * Queue order only decides the order assets are loaded. Dependencies named in parameters, such
	 * as the atlases used by fonts and particles, are resolved by the loaders themselves.
	 */
	public void loadAllAssets(){
		loadAtlases();
		loadPlaceholder();
		loadParticles();
		loadSoundEffects();
		loadMusic();
		loadFonts();
		loadSpineAssets();
		loadBackgroundEnum();

	}

	public void loadBackgroundEnum()
    {
        for(BackgroundFile b: BackgroundFile.values())
        {
            load(b.path, Texture.class);
        }
    }

	/**
	 * Looks a region up in every loaded atlas, for callers that do not name the atlas.
	 */
	public TextureRegion getRegion(String name)
	{
		// Scans loaded atlases in the order getAll returns them, and the first match wins. A name
		// present in two atlases therefore resolves to whichever comes first. Each call allocates
		// a new Array.
		for (TextureAtlas atlas : getAll(TextureAtlas.class, new Array<TextureAtlas>()))
		{
			TextureAtlas.AtlasRegion region = atlas.findRegion(name);
			if (region != null) return region;
		}
		System.out.println("DUPSKO! " +name);
		return null;
	}

	/**
	 * Same scan as getRegion(String), but a miss returns an empty Array instead of null and prints
	 * nothing.
	 */
	public Array<TextureAtlas.AtlasRegion> getRegions(String name)
	{
		for (TextureAtlas atlas : getAll(TextureAtlas.class, new Array<TextureAtlas>()))
		{
			Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions(name);
			if (regions.size > 0) return regions;
		}
		return new Array<>();
	}

	public TextureRegion getRegion(String atlas, String name) { return getSprite(atlas, name); }
	public TextureRegion getAtlasRegion(String atlas, String name) { return getSprite(atlas, name); }
	public TextureRegion findAtlasRegion(String atlas, String name) { return getSprite(atlas, name); }
	public NinePatch getNinePatch(String atlas, String name) { return getRegion2(atlas, name); }
	public TextureRegion getUiRegion(String name) { return getRegion(name); }
	public TextureRegion getPopupRegion(String name) { return getRegion(name); }
	public TextureRegion getObjectRegion(String name) { return getRegion(name); }
	public TextureRegion getIcon(String name) { return getRegion(name); }
	public TextureRegion getTexture(String name) { return getRegion(name); }
	public TextureRegion getDrawable(String name) { return getRegion(name); }
	public TextureRegion getPixel() { return getPixelSprite(); }
	public TextureRegion getWhiteRegion() { return getPixelSprite(); }
	public TextureRegion getBlankRegion() { return getPixelSprite(); }
	public TextureRegion getPixelTexture() { return getPixelSprite(); }
	public BitmapFont loadFont(String path) { return getFont(path); }
	/**
	 * This overload swaps backgrounds through loadBackground; it is not AssetManager's generic
	 * load(path, type).
	 */
	public void load(String path, boolean removeRest) { loadBackground(path, removeRest); }
	public void onLoaded() { configureFonts(); }
	/**
	 * With no arguments this reports whether the whole queue has finished, not whether one asset
	 * is loaded.
	 */
	public boolean isLoaded() { return isFinished(); }

	/**
	 * Returns the "pixel" region of the nearest atlas, or null if the atlas has no such region.
	 */
	public TextureRegion getPixelSprite()
	{
		TextureAtlas atlas = get("atlases/nearest.atlas", TextureAtlas.class);
		return atlas.findRegion("pixel");

	}
}
