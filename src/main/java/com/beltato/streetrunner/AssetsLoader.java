/*
 * Wraps one static AssetManager that queues every atlas, sound, music track and FreeType font the
 * game uses. Call loadAssets first, then call isComplete repeatedly until it returns true. Each
 * isComplete call advances the asynchronous loading by one step. Only after that do the get
 * methods return assets. AssetManager.get throws for any path that was queued but is not yet
 * loaded.
 */
package com.beltato.streetrunner;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;

public class AssetsLoader {
	/**
	 * Static, so every class that calls the getters shares the same loaded assets.
	 */
	private static AssetManager assetManager = new AssetManager();

	public static void loadAssets() {
		assetManager.load("data/mainscreen.atlas", TextureAtlas.class);
		assetManager.load("data/playscreen.atlas", TextureAtlas.class);
		assetManager.load("data/signals.atlas", TextureAtlas.class);
		assetManager.load("data/bigbuildings.atlas", TextureAtlas.class);
		assetManager.load("data/smallbuilding.atlas", TextureAtlas.class);
		assetManager.load("data/audio/coin.mp3", Sound.class);
		assetManager.load("data/audio/jump.mp3", Sound.class);
		assetManager.load("data/audio/black_hole1.ogg", Music.class);
		assetManager.load("data/audio/black_hole2.ogg", Music.class);
		assetManager.load("data/counter.atlas", TextureAtlas.class);
		assetManager.load("data/character.atlas", TextureAtlas.class);
		assetManager.load("data/coinnew.atlas", TextureAtlas.class);
		assetManager.load("data/credit.atlas", TextureAtlas.class);
		// Fonts are queued last, after the custom .ttf loaders are registered.
		loadFont();
	}

	private static void loadFont() {

		FileHandleResolver resolver = new InternalFileHandleResolver();
		// Both loaders must be registered before any ".ttf" asset is queued. The manager picks a
		// loader by type and file suffix, and without these it has no loader for BitmapFont from a
		// .ttf file.
		assetManager.setLoader(FreeTypeFontGenerator.class,
				new FreeTypeFontGeneratorLoader(resolver));

		assetManager.setLoader(BitmapFont.class, ".ttf",
				new FreetypeFontLoader(resolver));

		// Builds a 28-pixel font with a 3-pixel border and linear filtering, so it scales
		// smoothly.
		FreetypeFontLoader.FreeTypeFontLoaderParameter size8Params = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		size8Params.fontFileName = "data/HoboStd.ttf";
		size8Params.fontParameters.size = 28;
		size8Params.fontParameters.borderColor = Color.valueOf("3A230A");
		size8Params.fontParameters.borderWidth = 3;
		size8Params.fontParameters.minFilter = Texture.TextureFilter.Linear;
		size8Params.fontParameters.magFilter = Texture.TextureFilter.Linear;
		// "size28.ttf" is only the key used to fetch the font later. The file actually read is
		// fontFileName.
		assetManager.load("size28.ttf", BitmapFont.class, size8Params);

		FreetypeFontLoader.FreeTypeFontLoaderParameter counterfont = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		counterfont.fontFileName = "data/HoboStd.ttf";
		counterfont.fontParameters.size = 24;
		counterfont.fontParameters.borderColor = Color.valueOf("3A230A");
		counterfont.fontParameters.borderWidth = 3;
		counterfont.fontParameters.minFilter = Texture.TextureFilter.Linear;
		counterfont.fontParameters.magFilter = Texture.TextureFilter.Linear;
		// The key "size23.ttf" yields the 24-size font set up just above, so getFont must be
		// called with this exact key.
		assetManager.load("size23.ttf", BitmapFont.class, counterfont);

	}

	public static TextureAtlas getTextureAtlas(String path) {
		return assetManager.get(path, TextureAtlas.class);
	}

	public static BitmapFont getFont(String path) {
		return assetManager.get(path, BitmapFont.class);
	}

	/**
	 * Returns false while assets are still loading. Each call does one slice of the work, so it is
	 * meant to be called once per frame.
	 */
	public static boolean isComplete() {
		return assetManager.update();
	}

	public static void dispose() {
	}

	public static Sound getSound(String path) {
		return assetManager.get(path, Sound.class);
	}

	public static Music getMusic(String path) {
		return assetManager.get(path, Music.class);
	}
}
