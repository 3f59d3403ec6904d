/*
 * Plays runs through the real PlayScreen loop with simulated frames and taps. The tests cover the
 * tap-to-start flow, platform motion and pace, the two-jump limit, coin pickup and regeneration,
 * pause, retry and escape, and the ground-and-countdown path. Each test starts its own run through
 * GameTestSupport. The physics and coinBodies helpers reach into the PhysicsModel and its Box2D
 * world to set up contacts and count coin bodies.
 */
package com.beltato.streetrunner;

import static com.beltato.streetrunner.GameTestSupport.game;
import static com.beltato.streetrunner.GameTestSupport.get;
import static com.beltato.streetrunner.GameTestSupport.model;
import static com.beltato.streetrunner.GameTestSupport.render;
import static com.beltato.streetrunner.GameTestSupport.renderUntil;
import static com.beltato.streetrunner.GameTestSupport.runner;
import static com.beltato.streetrunner.GameTestSupport.tap;
import static com.beltato.streetrunner.GameTestSupport.tapButton;
import static com.beltato.streetrunner.GameTestSupport.tapSprite;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.beltato.streetrunner.playscreen.PhysicsModel;
import com.beltato.streetrunner.playscreen.PlayScreen;
import com.beltato.streetrunner.screens.MainScreen;

import org.junit.Test;

public class PlayTest {

    @Test
    public void tapToStartShowsTheInformationThenTapToRunStartsTheRun() {
        MainScreen menu = GameTestSupport.startAtMenu();
        tapSprite((Sprite) get(menu, "tapTPostart"));
        PlayScreen play = (PlayScreen) game.getScreen();
        GameModel model = model(play);
        // The menu-to-play transition gets 150 frames before the first tap.
        render(150);
        // A tap anywhere only brings up the information view. The run starts only after the
        // tapToRun sprite is tapped.
        tap(400, 300);
        assertTrue(model.isGameInformation());
        tapSprite(Assets.tapToRun);
        assertTrue(model.isGameRunning());
    }

    @Test
    public void runningFramesTurnThePlatformsAndRaiseThePace() {
        PlayScreen play = GameTestSupport.startRun();
        GameModel model = model(play);
        Body platform = physics(play).getPlatforms().get(0);
        // Body.getPosition returns a vector that the body keeps updating, so the start position is
        // copied before any frames run.
        Vector2 start = platform.getPosition().cpy();
        render(2);
        float pace = model.getPlatFormSpeed();
        float distance = model.getDistance();
        Vector2 now = platform.getPosition();
        assertFalse(start.epsilonEquals(now, 1e-4f));
        // still on the ring of semi-axes 8.5 and 3.8
        assertEquals(1, now.x * now.x / (8.5f * 8.5f) + now.y * now.y / (3.8f * 3.8f), 1e-3);

        // After 101 more frames the run must still be going, with both the platform speed and the
        // distance higher than before.
        render(101);
        assertTrue(model.isGameRunning());
        assertTrue(model.getPlatFormSpeed() > pace);
        assertTrue(model.getDistance() > distance);
    }

    @Test
    public void twoTapsJumpAndAThirdWaitsForAPlatform() {
        PlayScreen play = GameTestSupport.startRun();
        GameModel model = model(play);
        // The test waits up to 120 frames for the runner to land, which resets jumpCount to 0.
        renderUntil(() -> model.jumpCount == 0, 120);
        Body runner = runner(play);
        tap(400, 240);
        // The first jump sets the vertical velocity to 4 and the second sets it to 5.
        assertEquals(4, runner.getLinearVelocity().y, 1e-4);
        tap(400, 240);
        assertEquals(5, runner.getLinearVelocity().y, 1e-4);
        // After one frame in the air, a third tap must leave the falling velocity exactly as it
        // was and jumpCount at 2.
        render(1);
        float falling = runner.getLinearVelocity().y;
        tap(400, 240);
        assertEquals(falling, runner.getLinearVelocity().y, 0);
        assertEquals(2, model.jumpCount);

        // Once the runner has landed again and the game is still running, up to 900 frames later,
        // a single tap jumps at 4 once more.
        renderUntil(() -> model.jumpCount == 0 && model.isGameRunning(), 900);
        tap(400, 240);
        assertEquals(4, runner(play).getLinearVelocity().y, 1e-4);
    }

    @Test
    public void aTouchedCoinCountsOneAndIsRemoved() {
        PlayScreen play = GameTestSupport.startRun();
        GameModel model = model(play);
        Body coin = coinBodies(play).first();
        // The coin is moved onto the runner to force a contact on the next world step.
        coin.setTransform(runner(play).getPosition(), 0);
        renderUntil(() -> model.getScore() == 1, 3);
        // A collected coin's body must leave the world. The two extra frames then prove the coin
        // is not scored twice.
        assertFalse(coinBodies(play).contains(coin, true));
        render(2);
        assertEquals(1, model.getScore());
    }

    @Test
    public void aNewCoinLayoutComesAfterTheGenerationTime() {
        PlayScreen play = GameTestSupport.startRun();
        Coins coins = (Coins) get(physics(play), "coins2");
        int layout = coinBodies(play).size;
        // getCoinGenTime calls to update(0) must not add any coin bodies. The next call must add a
        // whole layout.
        for (int i = 0; i < model(play).getCoinGenTime(); i++) {
            coins.update(0);
        }
        assertEquals(layout, coinBodies(play).size);
        // the layout is made on the thread that steps the world, before update returns
        coins.update(0);
        assertTrue(coinBodies(play).size > layout);
    }

    @Test
    public void pauseResumesOrGoesBackToTheMenu() {
        PlayScreen play = GameTestSupport.startRun();
        GameModel model = model(play);
        // Pausing routes input to the pause stage.
        tapSprite(Assets.pauseButton);
        assertTrue(model.isGamePause());
        assertSame(get(play, "stageGamePause"), Gdx.input.getInputProcessor());

        tapButton("play");
        assertTrue(model.isGameRunning());
        // Resuming takes input away from every Stage, so taps reach the play screen again.
        assertFalse(Gdx.input.getInputProcessor() instanceof Stage);

        tapSprite(Assets.pauseButton);
        tapButton("retry");
        assertTrue(game.getScreen() instanceof MainScreen);

        // Entering a run again after retry must not change the managed texture count, so the
        // assets are reused rather than loaded a second time.
        int textures = Texture.getNumManagedTextures();
        GameTestSupport.enterRun();
        assertEquals(textures, Texture.getNumManagedTextures());
        // The escape key goes back to the menu during a run.
        Gdx.input.getInputProcessor().keyDown(Input.Keys.ESCAPE);
        assertTrue(game.getScreen() instanceof MainScreen);
    }

    @Test
    public void theGroundTakesALifeAndTheCountdownBringsTheRunnerBack() {
        PlayScreen play = GameTestSupport.startRun();
        GameModel model = model(play);
        // Landing on the ground starts the game-over counter and leaves 2 lives.
        GameTestSupport.dropOnGround(play);
        assertTrue(model.isGameOverCounter());
        assertEquals(2, model.getLife());

        // When the countdown ends, within 700 frames, the runner must be back near y -0.6 (within
        // 0.2) with the life count unchanged.
        renderUntil(model::isGameRunning, 700);
        assertEquals(-0.6f, runner(play).getPosition().y, 0.2f);
        assertEquals(2, model.getLife());
    }

    private static PhysicsModel physics(PlayScreen play) {
        return (PhysicsModel) get(play, "physicsModel");
    }

    private static Array<Body> coinBodies(PlayScreen play) {
        // Each call fills fresh arrays, so the result is a snapshot of the world at that moment.
        // Later removals do not change it, which is why aTouchedCoinCountsOneAndIsRemoved queries
        // again.
        Array<Body> bodies = new Array<Body>();
        physics(play).getWorld().getBodies(bodies);
        Array<Body> coins = new Array<Body>();
        for (Body body : bodies) {
            UserData data = (UserData) body.getUserData();
            // Bodies without user data are skipped before the id is read. Only bodies whose id is
            // 13 are counted as coins.
            if (data != null && data.id == 13) {
                coins.add(body);
            }
        }
        return coins;
    }
}
