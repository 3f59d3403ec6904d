/*
 * Places fifteen small-building sprites from one atlas around an ellipse centred on the screen,
 * and moves them along it on each update by lowering their angles. Each sprite stores its own
 * angle. Update positions a sprite from its current angle and then subtracts the speed, so each
 * change shows one update later. Rotation is tied to the angle.
 */
package com.beltato.streetrunner.playscreen;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.beltato.streetrunner.constants.Constants;
import com.beltato.streetrunner.zbhelpers.Util;

import java.util.ArrayList;

public class BuildingsSmall implements Disposable, Entity {

    private TextureAtlas textureAtlas;

    private ArrayList<BulidingSmall> buldings;

    public BuildingsSmall() {

        textureAtlas = Util.getTextureAtlas("data/smallbuilding.atlas");
        Array<TextureAtlas.AtlasRegion> regions = textureAtlas.getRegions();

        buldings = new ArrayList<BulidingSmall>();

        int size = regions.size;
        int index = 0;

        // Buildings start at 20 degrees and sit 24 degrees apart, so the fifteen of them span the
        // full 360 degrees.
        int angle = 20;
        for (int i = 0; i < 15; i++) {
            // Cycles through the atlas regions 1..size-1 and then back to 0, so the first sprite
            // uses region 1.
            if (index < size - 1) {
                index++;
            } else {
                index = 0;
            }
            // The vertical radius is 260. For example, angle 20 gives cos(-250°)≈-0.342 and
            // sin(-250°)≈0.940, so x≈400-205=195 and y≈240+244=484.
            float x = Constants.HALF_WIDTH + Constants.RADIUS_A * (float) Math.cos(Math.toRadians(angle - 270));
            float y = Constants.HALF_HEIGHT + (Constants.RADIUS_B - 20) * (float) Math.sin(Math.toRadians(angle - 270));
            BulidingSmall bulidingSmall = new BulidingSmall(regions, angle, index);
            bulidingSmall.setPosition(x, y);
            buldings.add(bulidingSmall);
            angle += 24;
        }
    }

    @Override
    public void draw(SpriteBatch batch) {
        for (int i = 0; i < buldings.size(); i++) {
            buldings.get(i).draw(batch);
        }
    }

    @Override
    public void dispose() {
        textureAtlas.dispose();
    }

    @Override
    public void update(float speed) {
        for (int i = 0; i < buldings.size(); i++) {
            BulidingSmall bulidingSmall = buldings.get(i);

            float angle = bulidingSmall.getAngle();
            float x = Constants.HALF_WIDTH + Constants.RADIUS_A * (float) Math.cos(Math.toRadians(angle - 270));
            float y = Constants.HALF_HEIGHT + (Constants.RADIUS_B - 20) * (float) Math.sin(Math.toRadians(angle - 270));
            bulidingSmall.setPosition(x, y);
            // The position already uses the old angle, so the new angle takes effect on the next
            // update.
            bulidingSmall.setAngle(angle - speed);
        }
    }

    static class BulidingSmall extends Sprite {

        private static Array<TextureAtlas.AtlasRegion> regions;
        private float angle;

        public BulidingSmall(Array<TextureAtlas.AtlasRegion> regions, int angle, int index) {
            super(regions.get(index));
            BulidingSmall.regions = regions;
            this.angle = angle;
            setRotation(angle - 180);
        }

        @Override
        public void setPosition(float x, float y) {
            // Centres the sprite horizontally on the ellipse point and puts its bottom edge 80
            // pixels below that point.
            super.setPosition(x - getWidth() / 2, y - 80);
        }

        public void setAngle(float angle) {
            this.angle = angle;
            setRotation(angle - 180);
        }

        public float getAngle() {
            return angle;
        }
    }
}
