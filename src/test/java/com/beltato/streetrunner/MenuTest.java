/*
 * Drives the main menu with real taps and checks where each button leads. Settings must store the
 * toggles and move input between stages, credits must scroll and hand input back, and share and
 * leaderboard must reach the mocked platform services. Every test starts from a fresh menu made by
 * startAtMenu, so no state is carried between them.
 */
package com.beltato.streetrunner;

import static com.beltato.streetrunner.GameTestSupport.get;
import static com.beltato.streetrunner.GameTestSupport.services;
import static com.beltato.streetrunner.GameTestSupport.tapButton;
import static com.beltato.streetrunner.GameTestSupport.tapSprite;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.beltato.streetrunner.screens.MainScreen;

import org.junit.Test;

public class MenuTest {

    @Test
    public void settingsTogglesAreStoredAndMusicOffStopsTheMenuMusic() {
        MainScreen menu = GameTestSupport.startAtMenu();
        tapSprite((Sprite) get(menu, "settings"));
        // Opening settings hands all input to the settings stage until OK is tapped.
        assertSame(get(menu, "stageSetting"), Gdx.input.getInputProcessor());

        tapButton("soundoff");
        // The default of true passed to getBoolean means the false result can only come from a
        // stored value. The static isSoundOn must change together with it.
        assertFalse(Settings.prefs.getBoolean(Settings.KEY_SOUND, true));
        assertFalse(Settings.isSoundOn);

        // MainScreen.music is a mock here, since when and verify need one. It is made to report
        // that it is playing before musicoff is tapped, so the tap must call stop.
        when(MainScreen.music.isPlaying()).thenReturn(true);
        tapButton("musicoff");
        assertFalse(Settings.prefs.getBoolean(Settings.KEY_MUSIC, true));
        verify(MainScreen.music).stop();

        // A second tap on the same button switches sound back on. The default of false shows that
        // true was really stored.
        tapButton("soundoff");
        assertTrue(Settings.prefs.getBoolean(Settings.KEY_SOUND, false));

        // OK gives input back to the menu's InputMultiplexer.
        tapButton("ok_setting");
        assertTrue(Gdx.input.getInputProcessor() instanceof InputMultiplexer);
    }

    @Test
    public void creditsOpenScrollAndGiveInputBackOnOk() {
        MainScreen menu = GameTestSupport.startAtMenu();
        tapSprite((Sprite) get(menu, "credit"));
        Stage creditStage = (Stage) get(menu, "creditStage");
        assertSame(creditStage, Gdx.input.getInputProcessor());
        Object dialog = get(menu, "creditDialog");
        ScrollPane scroller = (ScrollPane) get(dialog, "scroller");
        // One frame first builds the credits dialog. Five more frames must leave the scroller's
        // listener count unchanged, so rendering does not keep adding listeners.
        GameTestSupport.render(1);
        int listeners = scroller.getListeners().size;
        GameTestSupport.render(5);
        assertEquals(listeners, scroller.getListeners().size);
        // The tap helper takes stage coordinates, so the scroller's local centre is converted
        // first.
        Vector2 centre = scroller.localToStageCoordinates(
                new Vector2(scroller.getWidth() / 2, scroller.getHeight() / 2));
        GameTestSupport.tap(centre.x, centre.y);
        // After a tap inside the scroller, isscorll must read false.
        assertFalse((Boolean) get(dialog, "isscorll"));

        // The credits dialog is closed by the same ok_setting button as settings, and input
        // returns to the multiplexer.
        tapButton("ok_setting");
        assertTrue(Gdx.input.getInputProcessor() instanceof InputMultiplexer);
    }

    @Test
    public void shareAndLeaderboardReachThePlatformServices() {
        MainScreen menu = GameTestSupport.startAtMenu();
        // Reaching the menu alone must already have shown the banner and the ads.
        verify(services).showBanner();
        verify(services).showAds();

        tapSprite((Sprite) get(menu, "fb"));
        verify(services).shareMainScreen();
        tapSprite((Sprite) get(menu, "leaderBoard"));
        verify(services).showLeaderBoard();
    }
}
