/*
 * Owns three background layers and draws them back to front, the large buildings first and the
 * signals last. It advances each layer along its path only while a run or its game-over countdown
 * is active, at speeds read from GameModel.
 */
package com.beltato.streetrunner.playscreen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.beltato.streetrunner.GameModel;
import com.beltato.streetrunner.screens.BuildingsBig;

public class BackgroundEntity {

    private Entity buildingsBig;
    private Entity buildingsSmall;
    private Entity signals;
    private GameModel gameModel;

    public BackgroundEntity(GameModel gameModel) {
        this.gameModel = gameModel;
        signals = new Signals();
        buildingsBig = new BuildingsBig();
        buildingsSmall = new BuildingsSmall();
    }


    public void draw(SpriteBatch batch) {
        buildingsBig.draw(batch);
        buildingsSmall.draw(batch);
        signals.draw(batch);

        // Updates run after drawing, so positions changed here appear on the next frame.
        if (gameModel.isGameRunning() || gameModel.isGameOverCounter()) {
            buildingsBig.update(gameModel.getSpeedBigBuilding());
            buildingsSmall.update(gameModel.getSpeedSmallBuildings());
            signals.update(gameModel.getSpeedSignals());
        }
    }
}
