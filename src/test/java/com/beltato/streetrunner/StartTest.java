/*
 * Checks the start sequence. A new game opens on the SplashScreen. Because the assets are already
 * loaded, one frame later the game is in a TransitionScreen. Within 120 frames the MainScreen is
 * shown and its music is played.
 */
package com.beltato.streetrunner;

import static com.beltato.streetrunner.GameTestSupport.game;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.verify;

import com.beltato.streetrunner.desktop.DesktopGeneralInterface;
import com.beltato.streetrunner.screens.MainScreen;
import com.beltato.streetrunner.zombiebird.ZBGame;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashLoadsThenFadesIntoTheMenuWithItsMusic() {
        GameTestSupport.startAtMenu();
        // again from the start, now that the shared asset manager holds everything
        Settings.isPlayed = false;
        // Clears the calls from the first start so that the verify at the end sees only this
        // start's play.
        clearInvocations(MainScreen.music);
        game = new ZBGame();
        game.setGeneralListener(new DesktopGeneralInterface());
        game.create();
        assertTrue(game.getScreen() instanceof SplashScreen);
        game.render();
        assertTrue(game.getScreen() instanceof TransitionScreen);
        GameTestSupport.renderUntil(() -> game.getScreen() instanceof MainScreen, 120);
        verify(MainScreen.music).play();
    }
}
