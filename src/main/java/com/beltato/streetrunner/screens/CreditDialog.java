/*
 * Builds the credits panel on a given stage: a background image, an OK button that asks the main
 * screen to close the credits, and a scroll pane holding the credit text. Draw is meant to be
 * called once per frame. It moves the pane one step each call until the user touches it.
 */
package com.beltato.streetrunner.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.beltato.streetrunner.AssetsLoader;

public class CreditDialog {
    private ScrollPane scroller;
    /**
     * Scroll target used by Draw; it is set to 500 after the panel is built and lowered by 1 per
     * call until it reaches 70.
     */
    private float x=0;
    private boolean isscorll= true;
    private InputListener okButtonListener = new InputListener() {
        // Returning true claims the touch, so that scene2d delivers the matching touchUp to this
        // listener.
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
        }

        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            mainScreen.closeCredit();
            System.out.println("Close");
        }
    };
    private MainScreen mainScreen;
    private Stage stage;
    private TextureAtlas textureAtlas;
    private TextureAtlas textureCredit;

    public CreditDialog(MainScreen mainScreen,Stage stage,TextureAtlas textureAtlas){
        this.mainScreen = mainScreen;
        this.textureCredit = AssetsLoader.getTextureAtlas("data/credit.atlas");
        this.stage = stage;
        this.textureAtlas = textureAtlas;

        addButton();
        x=500;
    }

    public void Draw(){
        // auto-scroll the credits until the user touches them
        if (isscorll) {
            // Asks the pane to bring a pane-sized area at height x into view. Going from 500 down
            // to 70 takes 430 calls, after which the same position is requested each frame.
            scroller.scrollTo(scroller.getX(),x,scroller.getWidth(),scroller.getHeight());
            System.out.println(scroller.getY());
            if (x>70) {
                x-=1;
            }
        }
    }
    private void addButton() {

        Skin skin = new Skin(textureAtlas);
        Table containter = new Table();

        Drawable settingBg = skin.getDrawable("creditsbg");
        Image image = new Image(settingBg);

        containter.addActor(image);
        // The panel's left edge is placed so that the background image is centred on x = 400; its
        // size is fixed at 367 by 402.
        containter.setBounds(400-image.getWidth()/2,70,367,402);
        stage.addActor(containter);

        Drawable ok=skin.getDrawable("ok_setting");
        ImageButton.ImageButtonStyle okStyle = new ImageButton.ImageButtonStyle(ok,ok,null,null,null,null);
        ImageButton okButton= new ImageButton(okStyle);
        okButton.addListener(okButtonListener);

        containter.row();
        Table table = new Table();
        table.setBounds(0,0,380,80);
        // Negative bottom padding pushes the OK button partly below the panel's lower edge.
        table.add(okButton).padBottom(-50);
        containter.addActor(table);


        Skin skin2 = new Skin(textureCredit);
        Drawable credit= skin2.getDrawable("credit_text");
        Image image2 = new Image(credit);
        Table table3 = new Table();
        table3.add(image2).padTop(100).padBottom(100);
        scroller = new ScrollPane(table3);
        // One listener for the dialog's life: a touch on the credits stops the auto-scroll.
        scroller.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The flag is never set back, so once touched the credits stay where the user
                // leaves them.
                isscorll=false;
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        Table table2 = new Table();
        table2.setBounds(0,70,380,240);
        table2.add(scroller).fill().expand();
        containter.addActor(table2);

    }
}
