/*
 * Lets the tween engine read and write a Sprite's position, scale, rotation or alpha as an array
 * of floats, chosen by the tween type constant. getValues fills the array and returns how many
 * slots it used, and the engine interpolates that many values. setValues writes the interpolated
 * values back to the sprite.
 */
package com.beltato.streetrunner.screens;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Tween accessor for Sprite. Tween types: 1 position (x, y), 3 scale (x, y), 4 rotation (degrees),
 * 5 alpha.
 */
public class SpriteAccessor implements TweenAccessor<Sprite> {
    public static final int POSITION = 1;
    public static final int SCALE = 3;
    public static final int ROTATION = 4;
    public static final int ALPHA = 5;

    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case POSITION:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case SCALE:
                returnValues[0] = target.getScaleX();
                returnValues[1] = target.getScaleY();
                return 2;
            case ROTATION:
                returnValues[0] = target.getRotation();
                return 1;
            case ALPHA:
                returnValues[0] = target.getColor().a;
                return 1;
            default:
                // An unknown type reports -1 values, and setValues leaves the sprite unchanged for
                // it.
                return -1;
        }
    }

    @Override
    public void setValues(Sprite target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POSITION:
                target.setPosition(newValues[0], newValues[1]);
                break;
            case SCALE:
                target.setScale(newValues[0], newValues[1]);
                break;
            case ROTATION:
                target.setRotation(newValues[0]);
                break;
            case ALPHA:
                // Only the alpha is replaced; the sprite's red, green and blue tint is kept.
                Color color = target.getColor();
                target.setColor(color.r, color.g, color.b, newValues[0]);
                break;
        }
    }
}
