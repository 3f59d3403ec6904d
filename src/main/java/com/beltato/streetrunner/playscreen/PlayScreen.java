/*
 * Runs one round of the runner game on an 800 by 480 camera. A tweened intro waits for a tap, and
 * then each frame steps the physics world and draws the scene, the player body and the score. The
 * current phase (intro information, running, pause, game-over counter, game over) lives in the
 * shared GameModel, and render chooses what to draw from it. When openGameOverDialog is called
 * with a life left, a spin animation and a countdown run before a fresh body is created. With no
 * life left, LifeRemaingDialog is shown on a Stage instead. TouchListener owns input except while
 * a dialog stage has it.
 */
package com.beltato.streetrunner.playscreen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.beltato.streetrunner.Assets;
import com.beltato.streetrunner.AssetsLoader;
import com.beltato.streetrunner.CollisionUtil;
import com.beltato.streetrunner.Counter;
import com.beltato.streetrunner.FBOnCompleteListener;
import com.beltato.streetrunner.GameModel;
import com.beltato.streetrunner.OnCoumpleteCounter;
import com.beltato.streetrunner.RenderImage;
import com.beltato.streetrunner.Settings;
import com.beltato.streetrunner.UserData;
import com.beltato.streetrunner.screens.GameOverDialog;
import com.beltato.streetrunner.screens.MainScreen;
import com.beltato.streetrunner.screens.PauseDialog;
import com.beltato.streetrunner.screens.SpriteAccessor;
import com.beltato.streetrunner.zbhelpers.Util;
import com.beltato.streetrunner.zombiebird.ZBGame;

import java.util.Timer;
import java.util.TimerTask;

public class PlayScreen implements Screen{
	private TextureRegion currentFrame;
	private float stateTime;
	private Animation walkAnimation;
	/**
	 * False while the character sprite stands in for the body during the game-over phases; the
	 * counter callback turns it back on.
	 */
	protected boolean isRenderPlayer = true;
	private Sound jumpSound;
	private ZBGame game;
	private TextureAtlas playAtlas;
	private BitmapFont bitmapFont;
	private GameModel gameModel;
	private Score score;
	private BackgroundEntity backgroundEntity;
	private PhysicsModel physicsModel;
	private Body character;

	private RenderImage renderImage;
	private SpriteBatch batch;
	private OrthographicCamera camera;
	private Stage stageGamePause;
	private StretchViewport stretchViewport;
	private Vector3 touch;
	
	// GameOver vars
	protected Timeline createParallel;
	int time = 50;
	private Counter counter;
	/**
	 * java.util.Timer whose task sets isComleteAnimation one second after the game-over tween
	 * ends; pause cancels it and resume builds a new one.
	 */
	private Timer timer;
	private TweenManager tweenManager;
	/**
	 * Set true either by the Timer thread or by a tween callback; once true, render draws the
	 * dialog stage instead of the game-over sprites.
	 */
	protected boolean isComleteAnimation;

	private Music gameSound;
	public PlayScreen(ZBGame game) {
		jumpSound = AssetsLoader.getSound("data/audio/jump.mp3");
		gameSound = AssetsLoader.getMusic("data/audio/black_hole1.ogg");

		gameSound.setLooping(true);
		// Calling stop before play makes the track start from its beginning.
		if(Settings.isMusicOn) {
			gameSound.stop();
			gameSound.play();
		}
		game.getGeneralInterface().loadAds();

		loadCharacterImage();
		tweenManager = new TweenManager();
		// Tweens on Sprite targets below, with types 1, 3, 4 and 5, all go through this accessor.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		touch = new Vector3();
		batch = new SpriteBatch();
		camera = new OrthographicCamera();
		// One world unit is one pixel of an 800 by 480 view, and every hard-coded position in this
		// class assumes that size, for example the centre at 400, 240.
		camera.setToOrtho(false, 800f, 480f);
		camera.update();
		this.game = game;
		playAtlas = Util.setFillter(AssetsLoader.getTextureAtlas("data/playscreen.atlas"));
		Assets.loaAssets(playAtlas);
		bitmapFont = AssetsLoader.getFont("size28.ttf");

		gameModel = new GameModel();
		score = new Score(gameModel,bitmapFont);
		gameModel.setPlaySreen(this);

		backgroundEntity = new BackgroundEntity(gameModel);
		physicsModel = new PhysicsModel(gameModel,playAtlas);		
		character = physicsModel.createCharacter();
		renderImage = new RenderImage(physicsModel);
		stageGamePause = new Stage();
		stretchViewport = new StretchViewport(800f, 480f);
		// The dialog stage shares the game camera, so dialogs and sprites scale together when
		// resize updates the viewport.
		stretchViewport.setCamera(camera);
		stageGamePause.setViewport(stretchViewport);

		setInput();
		setAnimationOnInformation();
	}

	/**
	 * Creates the countdown used in the game-over counter phase. render draws it while the field
	 * is non-null, and touchDown ignores jumps and the pause button until the callback clears it.
	 */
	private void setUpCounter() {
		counter = new Counter(100);
		counter.setOnCompleteCounter(new OnCoumpleteCounter() {

			@Override
			public void onComplete() {
				// Stops the looping pulse on the character sprite, which was started in
				// setAniMationReverse; the manager drops and pools it on its next update.
				if (createParallel != null) {
					createParallel.kill();
				}
				gameModel.setGameRuning();
				// The body that fell is destroyed and replaced by one from createCharacterNew, so
				// play continues with a fresh body.
				physicsModel.getWorld().destroyBody(character);
				character = physicsModel.createCharacterNew();

				Assets.characterPng.setRotation(0);
				counter = null;
				// Restarts the walk animation at its first frame.
				stateTime = 0;
				isRenderPlayer = true;
				// Undoes the scale of 0 that hid the cloud background in openGameOverDialog.
				Assets.cloudbg.setScale(1);
				UserData userData = (UserData) character.getUserData();
				System.out.println("onComplete");
			}
		});
	}

	/**
	 * Tween.from makes the information sprite rise from y -100 to where it already sits over half
	 * a second, then hands over to setAnimationOnTapToRun.
	 */
	private void setAnimationOnInformation() {
		Timeline timeline = Timeline.createSequence();
		timeline.push(Tween.from(Assets.information, 1, .5f).target(Assets.information.getX(), -100f)).start(tweenManager).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				setAnimationOnTapToRun();
			}
		});
	}

	private void setAnimationOnTapToRun() {
		// After a one-second delay the information sprite leaves to y 540, above the 480-high
		// view, while tap-to-run moves to y 50, then pulses towards 0.9 and back forever. This
		// local shadows the field, so the counter callback never kills it.
		Timeline createParallel = Timeline.createParallel();
		createParallel.push(Tween.to(Assets.information, 1, .5f).target(Assets.information.getX(), 540f));
		createParallel.push(Tween.to(Assets.tapToRun, 1, .5f).target(Assets.tapToRun.getX(), 50f));
		createParallel.delay(1f).start(tweenManager).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				Tween.to(Assets.tapToRun, 3, .8f).target(.9f, .9f).repeatYoyo(-1, 0).start(tweenManager);
			}
		});

	}

	/**
	 * Every region of the character atlas becomes one walk frame, in atlas order, each shown for
	 * 0.045 seconds.
	 */
	private void loadCharacterImage() {
		TextureAtlas textureAtlas = AssetsLoader.getTextureAtlas("data/character.atlas");
		Array<AtlasRegion> regions = textureAtlas.getRegions();
		TextureRegion[] array = new TextureRegion[regions.size];
		for (int i = 0; i < regions.size; i++) {
			array[i] = regions.get(i);
		}
		walkAnimation = new Animation(0.045f, array);
		stateTime = 0f;
	}

	private void setInput() {
		// Pause and the dialogs hand input to the stage, and they call this to give it back to the
		// game.
		Gdx.input.setInputProcessor(new TouchListener());
		// Keeps the Android back key from leaving the app so that keyDown receives it.
		Gdx.input.setCatchBackKey(true);	
	}

	/**
	 * Freezes play through the model, rebuilds the pause dialog on an emptied stage and gives the
	 * stage all input; render draws the stage while the model is paused.
	 */
	public void pauseGame() {
		gameModel.setGamePause();
		stageGamePause.clear();
		new PauseDialog(this, stageGamePause, playAtlas);
		Gdx.input.setInputProcessor(stageGamePause);
	}
	/**
	 * Moves the game-over sprite from below the view, where setGameOver parked it, to the centre
	 * over 0.8 seconds while driving its type 4 value from -180 to -360. When that ends, setTimer
	 * waits one more second before the dialog shows.
	 */
	private void setAnimation() {
		Timeline createParallel = Timeline.createParallel();
		createParallel.push(Tween.to(Assets.gameOverPng, 1, .8f).target(400f - Assets.gameOverPng.getWidth() / 2, 240f - Assets.gameOverPng.getHeight() / 2)).
		push(Tween.to(Assets.gameOverPng, 4, .8f).target(-360f)).start(tweenManager)
		.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				setTimer();
			}
		});
	}
	private void setTimer() {
		// The earlier timer is cancelled first so that only one pending task can set the flag.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				isComleteAnimation = true;
			}
		}, 1000);
	}

	/**
	 * Allows a double jump: jumpCount 0 sets an upward velocity of 4 and jumpCount 1 sets 5. A
	 * third tap does nothing until the count is lowered elsewhere. Setting the velocity outright
	 * gives each jump the same lift whatever the body was doing.
	 */
	private void applyForceOnCharacter() {
		if (gameModel.jumpCount < 2) {
			UserData details = ((UserData) character.getUserData());
			// Marks the body as airborne so that the jump sprite is drawn in place of the walk
			// frame.
			details.isFly = true;

			if (gameModel.jumpCount == 0) {
				character.setLinearVelocity(0, 4);
			} else {
				character.setLinearVelocity(0, 5);
			}
			if(Settings.isSoundOn) {
				// Stopping first cuts off a jump sound that is still playing, so rapid taps do not
				// stack.
				jumpSound.stop();
				jumpSound.play();
			}	
			gameModel.jumpCount++;
		}

	}

	/**
	 * Only the batch and stage created here are released; atlases, fonts and audio from
	 * AssetsLoader are not touched.
	 */
	@Override
	public void dispose() {
		if (timer != null) {
			timer.cancel();
		}
		batch.dispose();
		stageGamePause.dispose();
	}

	@Override
	public void hide() {
		gameSound.stop();
	}

	/**
	 * A cancelled Timer cannot be reused, which is why resume goes through setTimer to create a
	 * new one.
	 */
	@Override
	public void pause() {
		if(timer != null) {
			timer.cancel();
		}
	}

	@Override
	public void render(float delta) {
		// Tweens advance before drawing so that sprites appear at this frame's positions.
		tweenManager.update(delta);
		Gdx.gl.glClearColor(132/255f, 218/255f, 215/255f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		Assets.cloudbg.draw(batch);
		backgroundEntity.draw(batch);
		// Drawn after the clouds and background and before the score and buttons, so the player
		// sits between the scenery and the HUD.
		renderRunningGame(batch,delta);
		drawText(batch);
		Assets.pauseButton.draw(batch);
		if(gameModel.isGameInformation()) {
			Assets.information.draw(batch);
			Assets.tapToRun.draw(batch);
		}
		if (counter != null) {
			counter.darwCounter(batch);
		}
		batch.end();
		// These overlays come after batch.end because the stage draws with its own batch.
		if (gameModel.isGamePause()) {
			stageGamePause.draw();
		} else if (gameModel.isGameOver()) {
			// Until the game-over animation completes, the character and game-over sprites are
			// drawn; after that only the dialog stage is drawn.
			if (!isComleteAnimation) {
				batch.begin();
				Assets.characterPng.draw(batch);
				batch.end();
			}

			if (isComleteAnimation) {
				stageGamePause.draw();
			} else {
				batch.begin();
				Assets.gameOverPng.draw(batch);
				batch.end();
			}
		} else if (gameModel.isGameOverCounter()) {
			// In the counter phase the world keeps stepping while prevRoationAngle grows by the
			// platform speed each frame, until it reaches rotateAngle + 24. Starting level with
			// rotateAngle at speed 2, that takes 12 frames, and then the model switches to game
			// over.
			if (gameModel.prevRoationAngle < gameModel.rotateAngle + 24) {
				gameModel.prevRoationAngle += gameModel.getPlatFormSpeed();
				physicsModel.step(delta, batch);
			} else {
				gameModel.setGameOver();
			}
		}
	}

	private void drawText(SpriteBatch batch) {
		score.drawScore(batch);
	}

	/**
	 * Only while running do the clouds turn by -0.2 degrees a frame, physics step, the walk clock
	 * advance and the speed rise; in every other phase the scene is drawn still.
	 */
	public void renderRunningGame(SpriteBatch batch,float delta) {
		if(gameModel.isGameRunning()) {
			Assets.cloudbg.rotate(-.2f);
			physicsModel.step(delta,batch);
			stateTime += Gdx.graphics.getDeltaTime();
			gameModel.updateSpeed();
		}


		currentFrame = (TextureRegion) walkAnimation.getKeyFrame(stateTime, true);
		renderImage.render(batch,physicsModel.getWorld(), camera,delta,gameModel.isGameRunning());
		// Pins the body to x 0 with no rotation every frame, so physics can only move it
		// vertically.
		character.setTransform(0, character.getPosition().y, 0);
		if (isRenderPlayer) {
			// The jump sprite replaces the walk frame while isFly is set.
			CollisionUtil.drawSpriteForBody(character,isFly()?Assets.character2: currentFrame, batch);
		}
	}

	private boolean isFly() {
		return ((UserData) character.getUserData()).isFly;
	}

	@Override
	public void resize(int width, int height) {
		stretchViewport.update(width, height);
	}

	@Override
	public void resume() {
		// pause cancelled the game-over timer: start the wait again if the dialog is not up yet
		if (timer != null && gameModel.isGameOver() && !isComleteAnimation) {
			setTimer();
		}
	}

	@Override
	public void show() {
	}

	class TouchListener implements InputProcessor {

		@Override
		public boolean keyDown(int keycode) {
			// Back or Escape abandons the round and returns to MainScreen from any phase, as long
			// as this processor has input.
			if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
				retry();
				if(timer != null) {
					timer.cancel();				
				}
				return true;
			}
			return false;
		}

		@Override
		public boolean keyTyped(char character) {
			return false;
		}

		@Override
		public boolean keyUp(int keycode) {
			return false;
		}

		@Override
		public boolean mouseMoved(int screenX, int screenY) {
			return false;
		}

		@Override
		public boolean scrolled(float amountX, float amountY) {
			return false;
		}

		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			touch.set(screenX, screenY, 0);
			// Converts screen pixels to the 800 by 480 camera space in which sprite bounds are
			// tested.
			camera.unproject(touch);
			if (Util.isInBound(Assets.tapToRun, touch) && gameModel.isGameInformation()) {
				gameModel.setGameRuning();
			} else if (counter == null && !gameModel.isGameInformation()) {
				if (Util.isInBound(Assets.pauseButton, touch)) {
					pauseGame();
				} else {
					applyForceOnCharacter();
					return false;
				}
			}
			
			return true;
		}

		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
			return false;
		}

		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			return false;
		}

	}

	/**
	 * Resumes play after a dialog. It restores input and parks the game-over sprite below the view
	 * at rotation -180, the start pose that setAnimation tweens from; a sprite 200 high gets y
	 * -200.
	 */
	public void closeSetting() {
		setInput();
		isComleteAnimation = false;
		Assets.gameOverPng.setPosition(400f - Assets.gameOverPng.getWidth() / 2, -2 * Assets.gameOverPng.getHeight() / 2);
		Assets.gameOverPng.setRotation(-180);
		gameModel.setGameRuning();
	}

	/**
	 * Physics is torn down before the screen switch, and this screen is disposed last because it
	 * is no longer shown.
	 */
	public void retry() {
		setInput();
		physicsModel.destroy();
		game.setScreen(new MainScreen(game));
		dispose();
	}

	/**
	 * With a life left, the body is hidden and the character sprite is placed over it at 100
	 * pixels per unit around (400, 240). A body at y -1.2 gives sprite y 240 - 120 - h/2 + 10. The
	 * sprite then spins, a counter starts and one life is spent. With none left, the model goes to
	 * game over and a dialog takes input.
	 */
	public void openGameOverDialog() {
		stageGamePause.clear();
		if (gameModel.getLife() > 0) {

			gameModel.setGameOverCounter();
			isRenderPlayer = false;
			Assets.cloudbg.setScale(0);
			Assets.characterPng.setPosition(400f + (character.getPosition().x * 100f) - Assets.characterPng.getWidth() / 2,
					240f + (character.getPosition().y * 100f) - Assets.characterPng.getHeight() / 2 + 10);
			setAninmationOnCharacter();
			setUpCounter();
			gameModel.updateLife();
		} else {
			gameModel.setGameOver();
			setAnimationOnGameOver();
			new LifeRemaingDialog(this, stageGamePause, playAtlas);
			Gdx.input.setInputProcessor(stageGamePause);
		}
	}

	/**
	 * Runs the same centring tweens as setAninmationOnCharacter, but its callback marks the
	 * animation complete directly.
	 */
	private void setAnimationOnGameOver() {
		isRenderPlayer = false;

		Assets.characterPng.setPosition(400f + (character.getPosition().x * 100f) - Assets.characterPng.getWidth() / 2,
				(character.getPosition().y * 100f) + 240f - Assets.characterPng.getHeight() / 2 + 10);
		Timeline time = Timeline.createParallel();
		time.push(Tween.to(Assets.characterPng, 1, 1.5f).target(400f - Assets.characterPng.getWidth() / 2, 240f - Assets.characterPng.getHeight() / 2))
		.push(Tween.to(Assets.characterPng, 3, 1.5f).target(0, 0)).push(Tween.to(Assets.characterPng, 4, 1.5f).target(-360))
		.push(Tween.to(Assets.characterPng, 5, 1.5f).target(2))
		.start(tweenManager).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				isComleteAnimation = true;
			}
		});
	}

	/**
	 * Moves the character sprite to the centre over 1.5 seconds, with types 3, 4 and 5 running
	 * alongside; then setAniMationReverse takes over.
	 */
	private void setAninmationOnCharacter() {
		Timeline time = Timeline.createParallel();
		time.push(Tween.to(Assets.characterPng, 1, 1.5f).target(400f - Assets.characterPng.getWidth() / 2, 240f - Assets.characterPng.getHeight() / 2))
		.push(Tween.to(Assets.characterPng, 3, 1.5f).target(0, 0)).push(Tween.to(Assets.characterPng, 4, 1.5f).target(-360))
		.push(Tween.to(Assets.characterPng, 5, 1.5f).target(2))
		.start(tweenManager).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				setAniMationReverse();
			}
		});
	}

	/**
	 * After a two-second delay the sprite drops to y 95 at the horizontal centre. Then an endless
	 * yoyo pulse starts and is kept in the field so that the counter callback can kill it.
	 */
	protected void setAniMationReverse() {
		Assets.characterPng.setAlpha(1);
		Timeline reverseParallel = Timeline.createParallel();
		reverseParallel.push(Tween.to(Assets.characterPng, 1, 1.0f).target(400f - Assets.characterPng.getWidth() / 2, 95))
		.push(Tween.to(Assets.characterPng, 3, 1.5f).target(1, 1)).delay(2).start(tweenManager).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				createParallel = Timeline.createParallel();
				createParallel.push(Tween.to(Assets.characterPng, 5, .1f).target(0.2f)).push(Tween.to(Assets.characterPng, 3, .1f).target(.9f, .9f))
				.repeatYoyo(-1, 0).start(tweenManager);
			}
		});
	}

	public void shareScore() {
		game.getGeneralInterface().shareScore(null, gameModel.getScore());
	}

	/**
	 * Enters the final game over: the model switches, the game-over sprite is parked below the
	 * view, and GameOverDialog is built on the stage and takes input. setAnimation then starts the
	 * delayed reveal.
	 */
	public void setGameOver() {
		setInput();
		isComleteAnimation = false;
		gameModel.setGameOver();
		Assets.gameOverPng.setPosition(400f - Assets.gameOverPng.getWidth() / 2, -2 * Assets.gameOverPng.getHeight() / 2);
		Assets.gameOverPng.setRotation(-180);
		new GameOverDialog(this, stageGamePause, playAtlas, AssetsLoader.getFont("size23.ttf"), gameModel);
		Gdx.input.setInputProcessor(stageGamePause);
		setAnimation();
	}

	/**
	 * On success a life is added and the spare-life path of openGameOverDialog is replayed,
	 * without calling updateLife; on failure the final game over runs.
	 */
	public void shareForLife() {
		game.getGeneralInterface().shareForLife(new FBOnCompleteListener() {

			@Override
			public void onFail(String arg0) {
				setGameOver();

			}
			@Override
			public void onException(Throwable arg0){

			}
			@Override
			public void onComplete(String arg0) {
				gameModel.incrementLife();

				setInput();
				isComleteAnimation = false;

				gameModel.setGameOverCounter();
				isRenderPlayer = false;
				Assets.cloudbg.setScale(0);
				Assets.characterPng.setPosition(400f + (character.getPosition().x * 100f) - Assets.characterPng.getWidth() / 2,
						240f + (character.getPosition().y * 100f) - Assets.characterPng.getHeight() / 2 + 10);
				setAninmationOnCharacter();
				setUpCounter();			}
		});

	}
}
