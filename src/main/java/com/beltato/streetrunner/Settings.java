/*
 * Wraps the libGDX Preferences store named MyPreferences, which holds the sound, music and
 * best-score values. The sound and music flags are mirrored into static fields. The setters write
 * and flush immediately, and setSound and setMusic then call setSettings, which reloads both flags
 * from the store.
 */
package com.beltato.streetrunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {

	public final static String PREFS_FILE_NAME = "MyPreferences";
	public final static String KEY_SOUND = "soundEffectSetting";
	public final static String KEY_MUSIC = "musicSetting";
	private final static String BEST_SCORE = "bestScore";
	/**
	 * Opened when the class loads, so Gdx.app must exist before Settings is first touched.
	 */
	public final static Preferences prefs = Gdx.app.getPreferences(
			PREFS_FILE_NAME);
	
	public static boolean isSoundOn = false;
	public static boolean isMusicOn = false;
	public static boolean isPlayed;

	/**
	 * Reads true when the key has never been stored.
	 */
	public static boolean isSoundOnFromPreferences() {
		return getBooleanPrefValue(KEY_SOUND, true);

	}

	public static boolean isMusicOnFromPreferences() {
		return getBooleanPrefValue(KEY_MUSIC, true);
	}

	/**
	 * Flushes after each write, so the value is persisted at once.
	 */
	private static void setIntPrefValue(String key, int defualtValue) {
		prefs.putInteger(key, defualtValue);
		prefs.flush();
	}

	private static int getIntPrefValue(String key, int defualtValue) {
		return prefs.getInteger(key, defualtValue);
	}

	public static Boolean getBooleanPrefValue(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public static void setBooleanPrefValue(String key, boolean value) {
		prefs.putBoolean(key, value);
		prefs.flush();
	}

	public static void setSound(boolean isSoundActive) {
		if (isSoundActive) {
			setBooleanPrefValue(KEY_SOUND, true);
			setSettings();
		}

		else {
			setBooleanPrefValue(KEY_SOUND, false);
			setSettings();
		}
	}

	public static void setMusic(boolean isMusicActive) {
		if (isMusicActive) {
			setBooleanPrefValue(KEY_MUSIC, true);
			setSettings();
		} else {
			setBooleanPrefValue(KEY_MUSIC, false);
			setSettings();
		}
	}

	/**
	 * Reloads both mirrored flags from the store, so the statics match what was last saved.
	 */
	public static void setSettings() {
		if (isMusicOnFromPreferences()) {
			isMusicOn = true;
		} else {
			isMusicOn = false;
		}

		if (isSoundOnFromPreferences()) {
			isSoundOn = true;
		} else {
			isSoundOn = false;
		}
	}
	
	/**
	 * Overwrites the stored value unconditionally. GameModel.saveCoin does the comparison before
	 * calling this.
	 */
	public static void setScore(int score){
		setIntPrefValue(BEST_SCORE,score);
	}
	
	/**
	 * Returns 0 when no best score has been saved yet.
	 */
	public static int getBestScore(){
		return getIntPrefValue(BEST_SCORE,0);
	}

}
