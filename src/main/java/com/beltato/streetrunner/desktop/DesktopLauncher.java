package com.beltato.streetrunner.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.beltato.streetrunner.zombiebird.ZBGame;

/**
 * Desktop start: an 800x480 window capped at 60 frames a second, since the game counts frames.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        ZBGame game = new ZBGame();
        // Set before the application is built, because the Lwjgl3Application constructor calls
        // create and then runs the loop.
        game.setGeneralListener(new DesktopGeneralInterface());

        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Street Runner");
        config.setWindowedMode(800, 480);
        config.setForegroundFPS(60);
        // Same cap when the window is unfocused, so the frame-counted pace does not change.
        config.setIdleFPS(60);
        new Lwjgl3Application(game, config);
    }
}
