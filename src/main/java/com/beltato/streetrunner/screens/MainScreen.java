/*
 * Runs the title menu: it draws a fixed 800x480 scene of atlas sprites, loops a tween on the start
 * prompt and sweeps a highlight sprite across the scene. Taps become sharing, leaderboard,
 * credits, settings or starting play. The state field decides whether the settings stage or a
 * credits stage is drawn on top, over a half-transparent dark layer. While a popup is open its
 * stage gets the input, and closeSetting or closeCredit give it back to the menu.
 */
package com.beltato.streetrunner.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.beltato.streetrunner.AssetsLoader;
import com.beltato.streetrunner.Settings;
import com.beltato.streetrunner.playscreen.PlayScreen;
import com.beltato.streetrunner.zbhelpers.Util;
import com.beltato.streetrunner.zombiebird.ZBGame;

public class MainScreen implements Screen {
    /**
     * MAIN shows only the menu; SETTING and CREDIT also draw their popup in render and route input
     * to that popup's stage.
     */
    private GameState state = GameState.MAIN;
    /**
     * Left edge of the sweeping highlight: render moves it 12 units left per frame while it is
     * above -500, so from 800 it stops at -508 after 109 frames, counted in frames rather than
     * time.
     */
    float x = 800f;
    private ShapeRenderer shapeRenderer;
    private ZBGame zbGame;
    private TweenManager tweenManager;
    private Vector3 touch;
    private OrthographicCamera camera;
    private SpriteBatch batch;
    private TextureAtlas textureAtlas;
    private Sprite bg;
    private Sprite tapTPostart;
    private Sprite credit;
    private Sprite leaderBoard;
    private Sprite highlight;
    private Sprite settings;
    private Sprite fb;
    private Stage stageSetting;
    private StretchViewport stretchViewport;
    private Stage creditStage;
    private CreditDialog creditDialog;
    /**
     * Static so SettingDialog can stop playback when music is switched off.
     */
    public static Music music;

    public MainScreen(ZBGame zbGame) {
        music = AssetsLoader.getMusic("data/audio/black_hole2.ogg");
        // Settings.isPlayed is set on first play, so a later MainScreen does not start the track
        // again while that flag stays true.
        if (Settings.isMusicOn && !Settings.isPlayed) {
            Settings.isPlayed = true;
            music.play();
        }
        shapeRenderer = new ShapeRenderer();
        this.zbGame = zbGame;
        tweenManager = new TweenManager();
        // Must be registered before setAmimation builds a tween on a Sprite, since the engine
        // looks the accessor up by class.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        touch = new Vector3();
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 800, 480);
        camera.update();
        batch = new SpriteBatch();
        textureAtlas = Util.setFillter(AssetsLoader.getTextureAtlas("data/mainscreen.atlas"));
        bg = textureAtlas.createSprite("startScreen");
        bg.setBounds(0, 0, 800, 480);
        tapTPostart = textureAtlas.createSprite("taptostart");
        tapTPostart.setPosition(400f - tapTPostart.getWidth() / 2f, 50f);
        credit = textureAtlas.createSprite("credits");
        leaderBoard = textureAtlas.createSprite("credits");
        leaderBoard.setPosition(20f, 400f);
        highlight = textureAtlas.createSprite("highlight");
        highlight.setRotation(65);
        // Starts at x 800, just past the right edge, tilted 65 degrees and stretched to 1000 wide;
        // render then slides it leftward.
        highlight.setBounds(800, 100, 1000, highlight.getHeight());
        credit.setPosition(800 - credit.getWidth() - 20, 55f);
        settings = textureAtlas.createSprite("settings");
        settings.setPosition(20, 50);
        fb = textureAtlas.createSprite("fb");
        fb.setPosition(800 - fb.getWidth() - 30, 480 - fb.getHeight() - 30);
        stageSetting = new Stage();
        stretchViewport = new StretchViewport(800, 480);
        stretchViewport.setCamera(camera);
        stageSetting.setViewport(stretchViewport);
        // The dialog adds its actors to stageSetting in its own constructor, so the returned
        // object need not be kept.
        new SettingDialog(this, stageSetting, textureAtlas);
        setAmimation(tapTPostart);
        setInput();
    }

    private void setAmimation(Sprite obj) {
        // Tween type 3 of the registered Sprite accessor moves two values toward 0.9 over 0.8
        // seconds; repeatYoyo with -1 plays it forward and back without end.
        Tween.to(obj, 3, 0.8f)
                .target(.9f, .9f)
                .repeatYoyo(-1, 0f)
                .start(tweenManager);
    }


    /**
     * Replaces whatever processor is active, including a popup stage, so only TouchListener sees
     * input afterwards.
     */
    private void setInput() {
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(new TouchListener());
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    private void setSetting() {
        Gdx.input.setInputProcessor(stageSetting);
        state = GameState.SETTING;
    }

    class TouchListener implements InputProcessor {

        @Override
        public boolean keyDown(int keycode) {
            return false;
        }

        @Override
        public boolean keyUp(int keycode) {
            return false;
        }

        @Override
        public boolean keyTyped(char character) {
            return false;
        }

        @Override
        public boolean touchDown(int screenX, int screenY, int pointer, int button) {
            return false;
        }

        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            boolean retur = true;
            // Unproject turns screen pixels, whose y runs downward, into the 800x480 world that
            // sprite bounds use, so hit tests match at any window size.
            touch.set(screenX, screenY, 0);
            camera.unproject(touch);
            // Checks run in this order and only the first hit acts, so where bounds overlap the
            // earlier sprite wins; a tap on none of them returns false.
            if (Util.isInBound(fb, touch)) {
                zbGame.getGeneralInterface().shareMainScreen();
            } else if (Util.isInBound(leaderBoard, touch)) {
                zbGame.getGeneralInterface().showLeaderBoard();
            } else if (Util.isInBound(credit, touch)) {
                state = GameState.CREDIT;
                // A new Stage and CreditDialog are made on every credit tap; closeCredit disposes
                // the stage.
                creditStage = new Stage();
                creditStage.setViewport(stretchViewport);
                creditDialog = new CreditDialog(MainScreen.this, creditStage, textureAtlas);
                Gdx.input.setInputProcessor(creditStage);
            } else if (Util.isInBound(settings, touch)) {
                setSetting();
            } else if (Util.isInBound(tapTPostart, touch)) {
                // setScreen hides this screen first, which hides the banner and stops the music;
                // dispose then frees this screen's batch, shape renderer and settings stage.
                zbGame.setScreen(new PlayScreen(zbGame));
                dispose();
            } else
                retur = false;
            return retur;
        }

        @Override
        public boolean touchDragged(int screenX, int screenY, int pointer) {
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
    }

    @Override
    public void render(float delta) {
        tweenManager.update(delta);
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        bg.draw(batch);
        fb.draw(batch);
        tapTPostart.draw(batch);
        credit.draw(batch);
        settings.draw(batch);
        // Drawn last in the batch so it sits over the other sprites; its new position is set after
        // drawing and shows on the next frame.
        highlight.draw(batch);
        highlight.setPosition(x, highlight.getY());
        if (x > -500)
            x -= 12;
        batch.end();
        switch (state) {
            case SETTING:
                drawTransprentPopupBg();
                stageSetting.draw();
                stageSetting.act(delta);
                break;
            case CREDIT:
                drawTransprentPopupBg();
                creditStage.draw();
                creditDialog.Draw();
                creditStage.act(delta);
                break;
        }
    }

    private void drawTransprentPopupBg() {
        // Blending lets the black rectangle at 0.5 alpha darken the menu by half instead of
        // covering it; blending is switched off again afterwards.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(new Color(0, 0, 0, 0.5f));
        shapeRenderer.rect(0, 0, 800, 480);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    @Override
    public void resize(int width, int height) {
        // The viewport holds the shared camera, so both the stages and the menu batch stretch the
        // 800x480 world to the new size.
        stretchViewport.update(width, height);
    }

    @Override
    public void show() {
        zbGame.getGeneralInterface().showBanner();
        zbGame.getGeneralInterface().showAds();
    }

    @Override
    public void hide() {
        // Runs when setScreen switches away, so leaving the menu also stops the title music.
        zbGame.getGeneralInterface().hideBanner();
        music.stop();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        batch.dispose();
        shapeRenderer.dispose();
        stageSetting.dispose();
    }

    /**
     * Called by the settings dialog's OK button: the popup stops drawing and input goes back to
     * the menu.
     */
    public void closeSetting() {
        state = GameState.MAIN;
        setInput();
    }

    /**
     * State leaves CREDIT before creditStage is disposed, so render no longer draws that stage
     * once this returns.
     */
    public void closeCredit() {
        state = GameState.MAIN;
        creditStage.dispose();
        setInput();
    }

    public void openPrivacy() {
        Gdx.net.openURI("http://www.sample-app.example/privacy-policy.html");
    }
}
