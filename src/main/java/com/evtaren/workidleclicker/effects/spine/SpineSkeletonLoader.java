/*
 * getDependencies names the sibling atlas as a TextureAtlas dependency, so the AssetManager has
 * that atlas loaded before load runs. load then fetches it by the same derived path and hands it
 * to SkeletonJson, which uses its regions to resolve attachments while parsing the file.
 */
package com.evtaren.workidleclicker.effects.spine;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * AssetManager loader for Spine skeletons: "name.json" is read with the regions of the atlas
 * "name.atlas" next to it, which is loaded first as a dependency.
 */
public class SpineSkeletonLoader extends SynchronousAssetLoader<SkeletonData, SpineSkeletonLoader.SkeletonParameter> {

	/**
	 * Carries no options; it exists only to fill the loader's parameter type.
	 */
	public static class SkeletonParameter extends AssetLoaderParameters<SkeletonData> {
	}

	public SpineSkeletonLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	/**
	 * Swaps everything after the last dot: "anim/hero.json" gives "anim/hero.atlas". A name with
	 * no dot makes substring throw.
	 */
	private static String atlasPath(String fileName) {
		return fileName.substring(0, fileName.lastIndexOf('.')) + ".atlas";
	}

	@Override
	public SkeletonData load(AssetManager assetManager, String fileName, FileHandle file, SkeletonParameter parameter) {
		// The declared dependency guarantees the atlas is already loaded, so this lookup succeeds.
		TextureAtlas atlas = assetManager.get(atlasPath(fileName), TextureAtlas.class);
		return new SkeletonJson(atlas).readSkeletonData(file);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SkeletonParameter parameter) {
		Array<AssetDescriptor> dependencies = new Array<>();
		dependencies.add(new AssetDescriptor<>(atlasPath(fileName), TextureAtlas.class));
		return dependencies;
	}
}
