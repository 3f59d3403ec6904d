/*
 * Game entry point: it applies Settings, then opens the splash screen. Screens change either
 * directly or through a TransitionScreen built from the current and target screens. The platform
 * listener is stored after construction and stays null until setGeneralListener is called.
 */
package com.beltato.streetrunner.zombiebird;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.beltato.streetrunner.GeneralInterface;
import com.beltato.streetrunner.Settings;
import com.beltato.streetrunner.SplashScreen;
import com.beltato.streetrunner.TransitionScreen;

public class ZBGame extends Game {

    private GeneralInterface generalInterface;

    @Override
    public void create() {
        // Settings are applied before the first screen is built.
        Settings.setSettings();
        setScreen(new SplashScreen(this));

    }

    public void setGeneralListener(GeneralInterface generalInterface) {
        this.generalInterface = generalInterface;
    }

    public void setScreenWithTransition(Screen currentScreen, Screen targetScreen) {
        // Game.setScreen hides the screen it replaces.
        TransitionScreen screen = new TransitionScreen(currentScreen, targetScreen, this);
        setScreen(screen);
    }


    @Override
    public void dispose() {
        super.dispose();
    }

    public GeneralInterface getGeneralInterface(){
        return generalInterface;
    }


}
