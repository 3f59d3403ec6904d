/*
 * Cross-fades between two screens over one second of frame time. For the first half it renders the
 * outgoing screen under a black rectangle whose alpha climbs from 0 to 1. For the second half it
 * renders the incoming screen under a rectangle whose alpha falls back to 0. When the summed delta
 * reaches 2 * DURATION, it makes the target the game's screen and disposes both the outgoing
 * screen and itself, so neither may be used afterwards.
 */
package com.beltato.streetrunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.beltato.streetrunner.zombiebird.ZBGame;

/**
 * Fades the current screen out to black, then the target in, and hands over to the target.
 */
public class TransitionScreen implements Screen {

	/**
	 * Length of each half in seconds, so the whole transition takes 1 second.
	 */
	private static final float DURATION = 0.5f;

	private Screen current;
	private Screen target;
	private ZBGame game;
	private OrthographicCamera camera;
	private ShapeRenderer shapeRenderer;
	private float time = 0;

	public TransitionScreen(Screen current, Screen target, ZBGame game) {
		this.current = current;
		this.target = target;
		this.game = game;
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 800, 480);
		camera.update();
		shapeRenderer = new ShapeRenderer();
	}

	@Override
	public void render(float delta) {
		time += delta;
		// The handover is checked before any drawing, so the frame that crosses 1 s draws nothing
		// from this screen.
		if (time >= 2 * DURATION) {
			game.setScreen(target);
			current.dispose();
			dispose();
			return;
		}
		// First half: the current screen under a darkening overlay; second half: the target
		// under a lightening one.
		float alpha;
		if (time < DURATION) {
			current.render(delta);
			// Example: at time 0.25 the alpha is 0.25 / 0.5 = 0.5, and it nears 1 as time nears
			// 0.5.
			alpha = time / DURATION;
		} else {
			target.render(delta);
			// Mirrors the first half: at time 0.75 the alpha is 2 - 1.5 = 0.5, falling toward 0 as
			// time nears 1.
			alpha = 2 - time / DURATION;
		}
		// Blending must be on for the overlay's alpha to let the screen below show through, and it
		// is turned off again after the overlay.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(0, 0, 0, alpha);
		shapeRenderer.rect(0, 0, 800, 480);
		shapeRenderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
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
		// Only the renderer belongs to this screen; current is disposed in render, and target goes
		// on as the game's screen.
		shapeRenderer.dispose();
	}
}
