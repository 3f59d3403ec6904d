package com.beltato.streetrunner.zombiebird;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class Box2dUtils {
    public static void drawCoin(Body coin, SpriteBatch batch , TextureRegion keyFrame) {
        Vector2 center = new Vector2(keyFrame.getRegionWidth() / 2f, keyFrame.getRegionHeight() / 2f);

        // body position is in meters; scale to pixels and center the frame on it
        Vector2 position = (coin.getPosition()).cpy().scl(100);
        position.sub(center);

        // The frame is drawn relative to a fixed origin of (400, 240) pixels, which is where body
        // position (0, 0) lands.
        batch.draw(keyFrame, 400 + position.x, 240 + position.y);
    }

}
