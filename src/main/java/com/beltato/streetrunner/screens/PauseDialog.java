/*
 * Builds the pause popup on a stage supplied by PlayScreen: a background image and two image
 * buttons. The button drawn from the "retry" region calls playScreen.retry(), and the one drawn
 * from the "play" region calls playScreen.closeSetting(). Everything is added to the stage in the
 * constructor, so the caller only has to draw and act that stage and route input to it.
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
import com.beltato.streetrunner.playscreen.PlayScreen;

public class PauseDialog {
    private PlayScreen playScreen;
    private Stage stage;
    private TextureAtlas textureAtlas;

    public PauseDialog(PlayScreen playScreen, Stage stage, TextureAtlas textureAtlas) {
        this.playScreen = playScreen;
        this.stage = stage;
        this.textureAtlas = textureAtlas;
        addButton();
    }

    private void addButton() {
        // The skin wraps the given atlas, so each drawable name asked for below must exist as a
        // region in it.
        Skin skin = new Skin(textureAtlas);

        Table containter = new Table();
        Drawable drawable = skin.getDrawable("pausebg");
        Image image = new Image(drawable);
        containter.addActor(image);
        // The container is centered on (400, 240) from the image's size, while its own width and
        // height are fixed at 395 by 182.
        containter.setBounds(400 - image.getWidth() / 2, 240 - image.getHeight() / 2, 395, 182);
        stage.addActor(containter);

        Drawable soundOf = skin.getDrawable("play");
        Drawable soundOn = skin.getDrawable("play");
        ImageButton.ImageButtonStyle soundStyle = new ImageButton.ImageButtonStyle(soundOf, soundOn, soundOn, null, null, null);

        Drawable musicOf = skin.getDrawable("retry");
        Drawable musicOn = skin.getDrawable("retry");
        ImageButton.ImageButtonStyle stle = new ImageButton.ImageButtonStyle(musicOf, musicOn, musicOn, null, null, null);

        ImageButton soundbt = new ImageButton(soundStyle);
        soundbt.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch, so scene2d delivers the matching touchUp to
                // this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                playScreen.closeSetting();
            }
        });
        ImageButton musicbt = new ImageButton(stle);
        musicbt.addListener(retryGame);
        // Retry goes left with 100 units of right padding and play goes right with 100 of left
        // padding, both 28 below the top.
        containter.add(musicbt).padRight(100).padTop(28);
        containter.add(soundbt).padLeft(100).padTop(28);
        containter.row();

        Table table = new Table();
        table.setBounds(0, 0, 430, 100);
        containter.addActor(table);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * addButton attaches it.
     */
    private InputListener retryGame = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            playScreen.retry();
        }
    };
}
