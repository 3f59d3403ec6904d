package com.beltato.streetrunner.playscreen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Popup shown when no life is left: one button offers a life for sharing, the other declines and
 * goes on to game over. Either takes the popup off the stage first, since the scoreboard uses the
 * same stage.
 */
public class LifeRemaingDialog {
    private PlayScreen playScreen;
    private Stage stage;
    private TextureAtlas textureAtlas;
    private Table containter;

    /**
     * Building the dialog puts it on the stage at once; each new instance adds another popup.
     */
    public LifeRemaingDialog(PlayScreen playScreen, Stage stage, TextureAtlas textureAtlas) {
        this.playScreen = playScreen;
        this.stage = stage;
        this.textureAtlas = textureAtlas;
        addButton();
    }

    private void addButton() {
        // Drawables are looked up by atlas region name, and the tests find these buttons by the
        // same names.
        Skin skin = new Skin(textureAtlas);

        containter = new Table();
        Drawable drawable = skin.getDrawable("lifedialogbg");
        Image image = new Image(drawable);
        // Added as a plain child rather than a cell, so the table's layout leaves it alone; added
        // first, it is drawn behind the buttons.
        containter.addActor(image);
        // Centred on 400,240 with the size of its background.
        containter.setBounds(400 - image.getWidth() / 2, 240 - image.getHeight() / 2, image.getWidth(), image.getHeight());
        stage.addActor(containter);

        Drawable share = skin.getDrawable("sharelife");
        // The same drawable is used for up and down, so a press shows no change; the other states
        // are null.
        ImageButton.ImageButtonStyle shareStyle = new ImageButton.ImageButtonStyle(share, share, null, null, null, null);
        ImageButton shareButton = new ImageButton(shareStyle);
        shareButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true is what makes scene2d send touchUp to this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // InputListener gets touchUp wherever the touch is released, so a press dragged
                // off the button still acts.
                containter.remove();
                playScreen.shareForLife();
            }
        });

        Drawable decline = skin.getDrawable("nothanks");
        ImageButton.ImageButtonStyle declineStyle = new ImageButton.ImageButtonStyle(decline, decline, null, null, null, null);
        ImageButton declineButton = new ImageButton(declineStyle);
        declineButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                containter.remove();
                playScreen.setGameOver();
            }
        });
        // Decline on the left and share on the right, as retry and play sit in PauseDialog.
        containter.add(declineButton).padRight(60).padTop(28);
        containter.add(shareButton).padLeft(60).padTop(28);
    }
}
