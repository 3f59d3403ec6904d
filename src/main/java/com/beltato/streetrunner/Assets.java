/*
 * Holds the shared sprites for menus, the countdown and the in-game HUD, cut from one texture
 * atlas and placed for an 800 by 480 layout. Every field stays null until loaAssets runs, so it
 * must be called before any sprite here is drawn. Counter, for example, reads counterCloud and
 * characterPng.
 */
package com.beltato.streetrunner;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {

	public static Sprite pauseButton;

	public static TextureRegion character2;

	public static Sprite characterPng;
	public static Sprite counterCloud;
	public static Sprite information;
	public static Sprite tapToRun;
	public static Sprite gameOverPng;
	public static Sprite cloudbg;
	public static Sprite coinbg;
	public static Sprite lifebg;

	public static void loaAssets(TextureAtlas atlas) {

		character2 = atlas.findRegion("character");
		characterPng = atlas.createSprite("character");

		counterCloud = atlas.createSprite("counterCloud");
		// Centred on the point (400, 240), then lifted 45 pixels.
		counterCloud.setPosition(
				400.0F - counterCloud.getWidth() / 2,
				240.0F - counterCloud.getHeight() / 2
						+ 45);

		information = atlas.createSprite("infomation");
		information.setPosition(
				400.0F - information.getWidth() / 2,
				240.0F - information.getHeight() / 2);

		tapToRun = atlas.createSprite("taptorun");
		// A y of minus the height puts this sprite just below the bottom edge, out of view.
		tapToRun.setPosition(
				400.0F - tapToRun.getWidth() / 2,
				-tapToRun.getHeight());

		gameOverPng = atlas.createSprite("obj_gameover1");
		// The expression -2 * h / 2 reduces to -h, so this also starts just below the bottom edge.
		gameOverPng.setPosition(400.0F
				- gameOverPng.getWidth() / 2, -2.0F
				* gameOverPng.getHeight() / 2);
		gameOverPng.setRotation(-180);

		cloudbg = atlas.createSprite("cloudbg");
		cloudbg.setPosition(
				400.0F - cloudbg.getWidth() / 2,
				240.0F - cloudbg.getHeight() / 2);

		coinbg = atlas.createSprite("coinbg");
		// Anchored to the top right. For a 60 by 40 sprite, x = 800 - 60 - 100 = 640 and y = 480 -
		// 40 - 20 = 420.
		coinbg.setPosition(800.0F - coinbg.getWidth() - 100,
				480.0F - coinbg.getHeight() - 20);

		lifebg = atlas.createSprite("lifebg");
		lifebg.setPosition(800.0F - lifebg.getWidth() - 40,
				380);

		pauseButton = atlas.createSprite("paused");
		pauseButton.setPosition(10, 480.0F
				- pauseButton.getHeight() - 10);

	}
}
