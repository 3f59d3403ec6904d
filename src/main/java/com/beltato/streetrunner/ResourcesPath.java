/*
 * Central list of asset locations: audio files under data/audio/, atlas path strings, and
 * FileHandles for internal files. The FileHandle constants are created when this interface is
 * first loaded, so Gdx.files must already be available at that point.
 */
package com.beltato.streetrunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public interface ResourcesPath {

	/**
	 * Prepended to every audio path below.
	 */
	public final static String SoundSuffix =  "data/audio/";
	public final static String bgMainSounds = SoundSuffix+"black_hole2.ogg";
	public final static String bgGameSounds = SoundSuffix+"black_hole1.ogg";
	public final static String jumpSound = SoundSuffix+"jump.mp3";
	public final static String AudioCoin = SoundSuffix+"coin.mp3";
	
	public final static String COUNTER = "data/counter.atlas";
	public final static String Signals = "data/signals.atlas";
	public final static String PlayScreen = "data/playscreen.atlas";
	public final static String BuildingsBig = "data/bigbuildings.atlas";
	public final static String BUILDINGS = "data/smallbuilding.atlas";
	public final static String MAINSCREEN = "data/mainscreen.atlas";

	/**
	 * Built from the matching path strings above, so changing a path string also moves its handle.
	 */
	public final static FileHandle SIGNALS = Gdx.files
			.internal(ResourcesPath.Signals);
	public final static FileHandle PLAYSCREEN = Gdx.files
			.internal(ResourcesPath.PlayScreen);
	public final static FileHandle CHARACTER = Gdx.files
			.internal("data/character.atlas");
	public final static FileHandle BUILDING_BIG = Gdx.files
			.internal(ResourcesPath.BuildingsBig);
	public final static FileHandle SCORE_FONT = Gdx.files
			.internal("data/score.fnt");
	public final static FileHandle COIN= Gdx.files
			.internal("data/coinnew.atlas");
	public final static FileHandle SPLASH= Gdx.files
			.internal("data/spl.png");
}
