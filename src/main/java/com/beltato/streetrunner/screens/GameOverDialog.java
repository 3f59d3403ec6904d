/*
 * Shows the end-of-game score board on a given stage: a background centred on (400, 240), three
 * rows of caption and value read from the game model, a share button and a retry button. The
 * constructor builds everything at once, so the score, best score and distance shown are the
 * model's values at that moment and do not update later. Button presses are passed back to the
 * play screen, which does the sharing and retrying.
 */
package com.beltato.streetrunner.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.beltato.streetrunner.GameModel;
import com.beltato.streetrunner.playscreen.PlayScreen;

public class GameOverDialog {
    private PlayScreen playScreen;
    private Stage stage;
    private TextureAtlas textureAtlas;
    private BitmapFont font;
    private GameModel gameModel;

    public GameOverDialog(PlayScreen playScreen, Stage stage, TextureAtlas textureAtlas, BitmapFont font, GameModel gameModel) {
        this.playScreen = playScreen;
        this.stage = stage;
        this.textureAtlas = textureAtlas;
        this.font = font;

        this.gameModel = gameModel;
        // addButton uses the listener fields declared further down. Java runs field initialisers
        // before the constructor body, so they are already set here.
        addButton();
    }

    private void addButton() {

        Skin skin = new Skin(textureAtlas);
        Table containter = new Table();
        Drawable settingBg = skin.getDrawable("scoreboardbg");
        Image image = new Image(settingBg);
        containter.addActor(image);

        // Sizing the table to the background image keeps it centred: an image 300 wide starts at x
        // = 250.
        containter.setBounds(400-image.getWidth()/2,240-image.getHeight()/2,image.getWidth(),image.getHeight());
        stage.addActor(containter);

        // The labels take their colour from their style, so the shared font passed in keeps its own.
        Label.LabelStyle labelStyle= new Label.LabelStyle(font,Color.valueOf("569201"));
        Table distance11 = new Table();
        Label distance1 = new Label("Your Score:",labelStyle);
        // Each row is a nested table with a 116-wide caption column and a 160-wide right-aligned
        // value column, so the three rows line up.
        distance11.add(distance1).width(116);
        Label dista = new Label(String.valueOf(gameModel.getScore()),labelStyle);
        dista.setAlignment(Align.right);
        distance11.add(dista).width(160);
        containter.add(distance11).padTop(40);
        containter.row();
        Table distance12 = new Table();
        Label distance2 = new Label("Best Score:",labelStyle);
        distance12.add(distance2).width(116);
        Label dista2 = new Label(String.valueOf(gameModel.getBestScore()),labelStyle);
        dista2 .setAlignment(Align.right);
        distance12.add(dista2).width(160);
        containter.add(distance12).padTop(20);
        containter.row();
        Table distance = new Table();
        Label distancea = new Label("Distance:",labelStyle);
        distance.add(distancea).width(116);
        // Formats with one decimal in the default locale, so 123.46 shows as 123.5 m.
        Label dista1 = new Label(String.format("%.1f m", gameModel.getDistance()),labelStyle);
        dista1.setAlignment(Align.right);
        distance.add(dista1).width(160);
        containter.add(distance).padTop(20);
        containter.row();
        Drawable fb=skin.getDrawable("fb_share");
        ImageButton.ImageButtonStyle fbstyle = new ImageButton.ImageButtonStyle(fb,fb,null,null,null,null);
        ImageButton fbbutton= new ImageButton(fbstyle);
        fbbutton.addListener(FbListener);
        containter.add(fbbutton).padTop(20);
        Drawable ok=skin.getDrawable("retry");
        ImageButton.ImageButtonStyle okStyle = new ImageButton.ImageButtonStyle(ok,ok,null,null,null,null);
        ImageButton okButton= new ImageButton(okStyle);
        okButton.addListener(okButtonListener);
        containter.row();
        Table table = new Table();
        // Negative bottom padding drops the retry button partly below the board; the button table
        // spans the board's width along its bottom.
        table.add(okButton).padBottom(-60);
        table.setBounds(0,0,image.getWidth(),100);
        containter.addActor(table);
    }

    private InputListener FbListener = new InputListener() {
        // touchDown returns true so that this listener also gets the touchUp, where the action
        // runs.
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
        }

        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            playScreen.shareScore();
        }
    };
    private InputListener retryGame = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
        }

        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            playScreen.retry();
        }
    };
    private InputListener okButtonListener = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
        }

        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // The retry button closes the board by asking the play screen to retry.
            playScreen.retry();
            System.out.println("Close");
        }
    };
}
