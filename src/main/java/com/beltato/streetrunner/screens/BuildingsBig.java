/*
 * Places 18 building sprites on an ellipse centred at (400, 240), with radii 600 across and 280
 * up, and turns them around it as a ring. The constructor spaces them 20 degrees apart and picks
 * atlas regions in turn. update moves each sprite to the point for its stored angle and then
 * lowers that angle by speed; draw paints them in list order.
 */
package com.beltato.streetrunner.screens;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.beltato.streetrunner.playscreen.Entity;
import com.beltato.streetrunner.zbhelpers.Util;

import java.util.ArrayList;

public class BuildingsBig implements Disposable,Entity{
    private TextureAtlas textureAtlas;
    private ArrayList<BulidingBig> buldings;
    public BuildingsBig() {
        textureAtlas = Util.getTextureAtlas("data/bigbuildings.atlas");
        Array<TextureAtlas.AtlasRegion> regions = textureAtlas.getRegions();
        buldings = new ArrayList<>();
        int size= regions.size;
        int angle=10 ;
        int index=0;
        for (int i = 0; i < 18; i++) {
            // The index is stepped before use and wraps to 0 after the last region, so with three
            // regions the buildings use 1, 2, 0, 1, 2, 0 and so on.
            if (index<size - 1) {
                index++;
            }else {
                index=0;
            }
            // Angle 0 maps to the top of the ellipse (400, 520), 90 to its left end (-200, 240)
            // and 180 to the bottom (400, -40).
            float x=400 + 600 * (float) Math.cos(Math.toRadians(angle - 270));
            float y=240 + 280 * (float) Math.sin(Math.toRadians(angle - 270));
            BulidingBig bulidingSmall = new BulidingBig(regions,angle,index);
            bulidingSmall.setPosition(x,y);
            buldings.add(bulidingSmall);
            angle+=20;

        }
    }

    @Override
    public void draw(SpriteBatch batch) {
        for(int i=0;i<buldings.size();i++){
            buldings.get(i).draw(batch);
        }
    }

    @Override
    public void dispose() {
        textureAtlas.dispose();
    }

    public void update(float speed){
        for(int i=0;i<buldings.size();i++){
            BulidingBig building = buldings.get(i);
            float angle = building.getAngle();
            float x=400 + 600 * (float) Math.cos(Math.toRadians(angle - 270));
            float y=240 + 280 * (float) Math.sin(Math.toRadians(angle - 270));
            building.setPosition(x,y);
            building.setAngle(angle-speed);
        }
    }
    static class BulidingBig extends Sprite{
        private float angle;
        public BulidingBig(Array<TextureAtlas.AtlasRegion> regions,int angle,int index) {
            super(regions.get(index));
            this.regions =regions;
            this.angle=angle;
            // Rotation is angle minus 180, so the building at the bottom (angle 180) is drawn
            // unrotated and one at the top is turned upside down.
            setRotation(angle - 180);
        }
        public void setPosition(float x,float y) {
            // Centres the sprite horizontally on the point and lowers it by 175 pixels.
            super.setPosition(x -getWidth()/2, y -175);
        }

        public void setAngle(float angle){
            this.angle=angle;
            setRotation(angle - 180);
        }
        public float getAngle() {
            return angle;
        }
        private static Array<TextureAtlas.AtlasRegion> regions;
    }
}
