/*
 * Drives a headless run that ends on the ground with no life left, then checks both buttons of the
 * life popup. Declining shows the scoreboard. Sharing either fails into the scoreboard or, when
 * the desktop services are set to succeed, gives one life and restarts the run after a countdown.
 * The tests also check whether the stored best score is kept or replaced by the run's coin count.
 */
package com.beltato.streetrunner;

import static com.beltato.streetrunner.GameTestSupport.game;
import static com.beltato.streetrunner.GameTestSupport.labels;
import static com.beltato.streetrunner.GameTestSupport.model;
import static com.beltato.streetrunner.GameTestSupport.renderUntil;
import static com.beltato.streetrunner.GameTestSupport.services;
import static com.beltato.streetrunner.GameTestSupport.tapButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.beltato.streetrunner.playscreen.PlayScreen;
import com.beltato.streetrunner.screens.MainScreen;

import org.junit.Test;

public class GameOverTest {

    /** A run with the given stored best and coins, ended on the ground with no life left. */
    private static PlayScreen lastLifeLost(int storedBest, int coins) {
        GameTestSupport.startAtMenu();
        // The best is stored only after the menu is reached, because startAtMenu empties the
        // preferences.
        Settings.setScore(storedBest);
        PlayScreen play = GameTestSupport.enterRun();
        GameModel model = model(play);
        // The tests expect the run's score to equal the number of updateCoin calls made here.
        for (int i = 0; i < coins; i++) {
            model.updateCoin();
        }
        // With no life left, the ground contact must end the game; the assertion below checks
        // this.
        model.setLife(0);
        GameTestSupport.dropOnGround(play);
        assertTrue(model.isGameOver());
        return play;
    }

    private static Array<String> scoreboard() {
        // Once the popup is removed, the input processor is the stage that holds the scoreboard,
        // so its labels are read from there.
        return labels(((Stage) Gdx.input.getInputProcessor()).getRoot());
    }

    @Test
    public void decliningShowsTheScoreboardKeepsAHigherBestAndRetryGoesToTheMenu() {
        PlayScreen play = lastLifeLost(5, 2);
        tapButton("nothanks");
        String distance = String.format("%.1f m", model(play).getDistance());
        // Tree order gives the score of 2 from the coins and the stored best of 5, which is kept
        // because 2 does not beat it.
        assertEquals(new Array<String>(new String[] {"Your Score:", "2", "Best Score:", "5", "Distance:", distance}),
                scoreboard());
        assertEquals(5, Settings.getBestScore());

        tapButton("fb_share");
        // services is a Mockito spy, so the call can be verified; the scoreboard's share passes a
        // null listener and the score.
        verify(services).shareScore(null, 2);
        tapButton("retry");
        assertTrue(game.getScreen() instanceof MainScreen);
    }

    @Test
    public void aRefusedShareGivesTheScoreboardAndABeatenBestIsStored() {
        lastLifeLost(1, 2);
        // Checked before any tap: a stored best of 1 has already been replaced by the score of 2
        // when the game ended.
        assertEquals(2, Settings.getBestScore());
        tapButton("sharelife");
        verify(services).shareForLife(any(FBOnCompleteListener.class));
        // The fourth label, the best score, shows 2 after the refused share.
        assertEquals("2", scoreboard().get(3));
    }

    @Test
    public void aSharedLifeRunsTheCountdownAndRunsAgain() {
        PlayScreen play = lastLifeLost(0, 0);
        // Set on the spy that startAtMenu gave this game, so shareForLife calls onComplete instead
        // of onFail.
        services.setShareSucceeds(true);
        tapButton("sharelife");
        GameModel model = model(play);
        assertEquals(1, model.getLife());
        assertTrue(model.isGameOverCounter());
        renderUntil(model::isGameRunning, 700);
    }
}
