/*
 * Builds the settings popup for MainScreen on the given stage. Sound and music toggle buttons
 * start from the stored preferences and write each new choice back through Settings, a privacy
 * button opens the policy page and an OK button closes the popup. Every actor and listener is
 * created in the constructor, and MainScreen draws the stage and gives it input while its state is
 * SETTING.
 */
package com.beltato.streetrunner.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.beltato.streetrunner.Settings;

public class SettingDialog {
    private MainScreen mainScreen;
    private Stage stage;
    private TextureAtlas textureAtlas;

    public SettingDialog(MainScreen mainScreen, Stage stage, TextureAtlas textureAtlas) {
        this.mainScreen = mainScreen;
        this.stage = stage;
        this.textureAtlas = textureAtlas;
        addButton();
    }

    private void addButton() {
        Skin skin = new Skin(textureAtlas);

        Table containter = new Table();
        Drawable drawable = skin.getDrawable("settingsbg");
        Image image = new Image(drawable);
        containter.addActor(image);
        // Centers the panel horizontally on x 400 from the image width and places it 70 units up,
        // with a fixed 367 by 402 size.
        containter.setBounds(400 - image.getWidth() / 2, 70, 367, 402);
        stage.addActor(containter);

        Drawable soundOf = skin.getDrawable("soundoff");
        Drawable soundOn = skin.getDrawable("soundon");
        // Unchecked shows the off image, and pressed and checked show the on image, so checked
        // means enabled.
        ImageButton.ImageButtonStyle soundStyle = new ImageButton.ImageButtonStyle(soundOf, soundOn, soundOn, null, null, null);

        ImageButton bt = new ImageButton(soundStyle);
        bt.setChecked(Settings.isSoundOnFromPreferences());
        bt.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true keeps this listener on the touch so that touchUp reaches it.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The button's own click listener was added in its constructor, before this one,
                // so checked already reflects the tap here; a release outside the button leaves it
                // unchanged and simply rewrites the same value.
                if (bt.isChecked()) {
                    Settings.setSound(true);
                } else {
                    Settings.setSound(false);
                }

            }
        });
        containter.add(bt).padRight(100).padTop(50);
        containter.row();

        Drawable musicOf = skin.getDrawable("musicoff");
        Drawable musicOn = skin.getDrawable("musicon");
        ImageButton.ImageButtonStyle stle = new ImageButton.ImageButtonStyle(musicOf, musicOn, musicOn, null, null, null);
        ImageButton musicbt = new ImageButton(stle);
        musicbt.setChecked(Settings.isMusicOnFromPreferences());
        musicbt.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (musicbt.isChecked()) {
                    Settings.setMusic(true);
                } else {
                    Settings.setMusic(false);
                    // Switching off also stops the title track at once; switching on only stores
                    // the choice and starts nothing here.
                    if (MainScreen.music.isPlaying()) {
                        MainScreen.music.stop();
                    }
                }
            }
        });

        containter.add(musicbt).padRight(95).padTop(8);
        containter.row();

        Drawable privacy = skin.getDrawable("privacy");
        // Up and down use the same image and no checked image is set, so the privacy and OK
        // buttons do not change look when tapped.
        ImageButton.ImageButtonStyle exitStyle = new ImageButton.ImageButtonStyle(privacy, privacy, null, null, null, null);
        ImageButton privacyButton = new ImageButton(exitStyle);
        privacyButton.addListener(privacyListener);
        containter.add(privacyButton).padRight(10).padTop(8);

        Drawable ok = skin.getDrawable("ok_setting");
        ImageButton.ImageButtonStyle okStyle = new ImageButton.ImageButtonStyle(ok, ok, null, null, null, null);
        ImageButton okButton = new ImageButton(okStyle);
        okButton.addListener(okButtonListener);

        containter.row();
        Table table = new Table();
        table.setBounds(0, 0, 380, 80);
        // OK lives in its own 380 by 80 table at the container's origin rather than in the
        // container's rows, and is shifted by a negative bottom pad.
        table.add(okButton).padBottom(-50);
        containter.addActor(table);
    }

    /**
     * Both listeners are field initializers, which run before the constructor body, so they exist
     * when addButton attaches them.
     */
    private InputListener privacyListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            mainScreen.openPrivacy();
        }
    };

    private InputListener okButtonListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // Hands control back to MainScreen, which hides the popup and restores menu input.
            mainScreen.closeSetting();
        }
    };
}
