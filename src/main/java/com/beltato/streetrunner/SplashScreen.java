package com.beltato.streetrunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.beltato.streetrunner.screens.MainScreen;
import com.beltato.streetrunner.zombiebird.ZBGame;

/**
 * First screen: shows the splash on the 800x480 camera while AssetsLoader loads, then goes on to
 * MainScreen through the transition.
 */
public class SplashScreen implements Screen {

	private ZBGame game;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private Texture splash;
	private boolean isDone;

	public SplashScreen(ZBGame game) {
		this.game = game;
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 800, 480);
		camera.update();
		batch = new SpriteBatch();
		splash = new Texture(ResourcesPath.SPLASH);
		// Loading starts here and is checked in render each frame; the splash texture is loaded on
		// its own so it can be drawn before anything else is ready.
		AssetsLoader.loadAssets();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(splash, 0, 0, 800, 480);
		batch.end();
		// One loading step a frame; MainScreen needs every asset, so it is built only once all
		// are loaded.
		if (!isDone && AssetsLoader.isComplete()) {
			// Set before the switch because TransitionScreen keeps calling this render during its
			// first half; without the flag each of those frames would build another MainScreen.
			isDone = true;
			game.setScreenWithTransition(this, new MainScreen(game));
		}
	}

	@Override
	public void show() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		// TransitionScreen calls this once the fade has finished with this screen.
		batch.dispose();
		splash.dispose();
	}
}
