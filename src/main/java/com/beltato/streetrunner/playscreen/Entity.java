/*
 * Contract for a disposable background layer that can draw itself and advance by a given speed.
 */
package com.beltato.streetrunner.playscreen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;

public interface Entity extends Disposable {

    void draw(SpriteBatch batch);

    void update(float speed);
}
