/*
 * Spawns patterns of coins as kinematic sensor bodies in a Box2D world. The constructor loads ten
 * animation frames and reads six shape files, each into a list of offsets. It shuffles the list
 * and spawns the first pattern at once. After that, update is called once per tick. It counts up
 * to the GameModel's coin generation time, then shuffles again and spawns another pattern. Every
 * coin moves at the coin speed that GameModel reports at the moment the coin is created.
 */
package com.beltato.streetrunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.beltato.streetrunner.playscreen.PhysicsModel;
import com.beltato.streetrunner.zbhelpers.Util;

import java.util.ArrayList;
import java.util.Collections;

public class Coins {

	private TextureRegion[] coinFrames;
	private World world;

	private GameModel gameModel;

	private String[] shapeFile = { "shape3.txt", "shape4.txt", "shape5.txt",
			"shape7.txt", "shape8.txt", "shape12.txt" };

	public Coins(World world, PhysicsModel physicsModel) {
		gameModel = physicsModel.getGameModel();
		this.world = world;
		coinFrames = loadCoinFrames();

		for (int i = 0; i < shapeFile.length; i++) {
			// coinObjects is declared below, but field initializers run before the constructor
			// body, so the list already exists here.
			coinObjects.add(new CoinObject(shapeFile[i]));
		}
		Collections.shuffle(coinObjects);
		createCoins(coinObjects.get(0));
		shapeSmile();
		createCoinTimer();
	}

	ArrayList<CoinObject> coinObjects = new ArrayList<Coins.CoinObject>();

	/**
	 * Builds a pattern of ten coins in one row instead of loading one from a file.
	 */
	private CoinObject createSimle() {
		CoinObject coinObject = new CoinObject(CoinShapeType.SIMILE);
		return coinObject;
	}

	class CoinObject {

		ArrayList<Pos> pos = new ArrayList<Pos>();

		public CoinObject(CoinShapeType shape) {
			switch (shape) {
			case SIMILE:
				createSimleShape();
				break;
			default:
				break;
			}
		}

		private void createSimleShape() {
			float x = 0;
			// Ten points 0.35 units apart at y = 1.3, spanning x from 0 to 3.15.
			for (int i = 0; i < 10; i++) {
				pos.add(new Pos(x, 1.3f));
				x = x + 0.35f;
			}
		}

		public ArrayList<Pos> getPos() {
			return pos;

		}

		// Each line of the shape file holds "x y" in hundredths of a unit
		public CoinObject(String fileName) {
			FileHandle file = Gdx.files.internal("data/shape/" + fileName);
			String str = file.readString();

			// A single trailing newline is fine, because split drops trailing empty strings. A
			// blank line in the middle, however, yields an empty token that makes parseInt throw
			// NumberFormatException.
			String[] line = str.split("\n");
			for (int i = 0; i < line.length; i++) {
				// trim also strips a '\r' left over from Windows line endings.
				String[] coord = line[i].trim().split(" ");

				// For example, the line "35 -20" becomes the offset (0.35, -0.2).
				float x = Integer.parseInt(coord[0].trim()) / 100f;
				float y = Integer.parseInt(coord[1].trim()) / 100f;
				pos.add(new Pos(x, y));
			}

		}

	}

	private void createCoins(CoinObject coinObject) {

		ArrayList<Pos> poss = coinObject.getPos();
		// Create Coin here

		for (int i = 0; i < poss.size(); i++) {
			Pos pos = poss.get(i);
			// Offsets are placed relative to (5, 1.3), with y subtracted so that a larger file y
			// puts the coin lower. The offset (0.35, 0.2) becomes a body at (5.35, 1.1) with
			// radius 0.12.
			createBody(5f + pos.x, 1.3f - pos.y, 0.12f);
		}
	}

	private void shapeSmile() {

	}

	private void createCoinTimer() {

	}

	/**
	 * Picks ten regions in a fixed order, beginning and ending on region 0. The atlas must hold at
	 * least ten regions, because index 9 is read.
	 */
	private TextureRegion[] loadCoinFrames() {
		TextureAtlas coinAtlas = Util.getTextureAtlas("data/coinnew.atlas");
		Array<TextureAtlas.AtlasRegion> regions = coinAtlas.getRegions();
		coinFrames = new TextureRegion[10];

		coinFrames[0] = regions.get(0);
		coinFrames[1] = regions.get(2);
		coinFrames[2] = regions.get(3);
		coinFrames[3] = regions.get(4);
		coinFrames[4] = regions.get(6);
		coinFrames[5] = regions.get(7);
		coinFrames[6] = regions.get(9);
		coinFrames[7] = regions.get(8);
		coinFrames[8] = regions.get(5);
		coinFrames[9] = regions.get(0);

		return coinFrames;

	}

	private Body createBody(float x, float y, float r) {

		BodyDef bdef = new BodyDef();

		// Kinematic bodies with zero gravity keep their velocity unchanged. Being sensors, they
		// report contacts without pushing anything.
		bdef.type = BodyDef.BodyType.KinematicBody;
		bdef.position.set(x, y);

		FixtureDef fix = new FixtureDef();
		CircleShape shape = new CircleShape();
		shape.setRadius(r);
		fix.shape = shape;
		fix.isSensor = true;
		Body body = world.createBody(bdef);
		// Id 13 is the value CollisionUtil.isCollideWithCoin looks for.
		CoinUserData coinUserData = new CoinUserData(13);
		// Each coin gets its own Animation over the shared frame array. At 0.115 seconds per
		// frame, ten frames play for 1.15 seconds, and NORMAL mode then holds on the last frame.
		Animation coinAimation = new Animation(0.115f, coinFrames);
		coinAimation.setPlayMode(Animation.PlayMode.NORMAL);
		coinUserData.setCoinAimation(coinAimation);
		body.setUserData(coinUserData);
		body.setGravityScale(0f);

		// The speed is read once here, so later changes in GameModel do not affect coins already
		// spawned.
		body.setLinearVelocity(gameModel.getCoinSpeed(), 0);

		body.createFixture(fix);
		// createFixture copies the shape, so the CircleShape can be freed right away.
		shape.dispose();
		return body;
	}

	int count = 0;

	public void update(float speed) {

		// With a generation time of 3, the counter goes 0 to 1, 1 to 2 and 2 to 3, and the fourth
		// call spawns a pattern. Spawning therefore happens every generation time plus one calls.
		if (count < gameModel.getCoinGenTime()) {
			count++;
		} else {
			count = 0;
			// Run here, on the thread that steps the world: Box2D and coinObjects are not thread-safe.
			new GenCoin().run();
		}
	}

	class GenCoin implements Runnable {

		@Override
		public void run() {
			// Shuffling and then taking element 0 picks one of the stored patterns at random.
			Collections.shuffle(coinObjects);
			createCoins(Coins.this.coinObjects.get(0));
		}
	}

	class Pos {
		public Pos(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public float x;
		public float y;
	}
}
