/*
 * Draws a looping coin animation centred on a position given in world units. The animation
 * advances by frame count, not by elapsed time: each draw call adds 0.1 to a timer. After roughly
 * five calls the timer reaches the 0.5 delay, the next frame is shown and the timer restarts. The
 * region list is static and is replaced by each new instance, but it always comes from the same
 * atlas.
 */
package com.beltato.streetrunner;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class CoinAimation {

    private static Array<TextureAtlas.AtlasRegion> regions;
    private int index;
    private boolean isAnimate = true;
    private float delay = 0.5f;
    private float time = 0;
    private Sprite sprite;

    public CoinAimation() {
	// Every instance shares the frames of the coin atlas that AssetsLoader holds.
	regions = AssetsLoader.getTextureAtlas("data/coinnew.atlas").getRegions();
	sprite = new Sprite(regions.get(0));
    }

    public void update() {

    }

    public void draw(SpriteBatch batch, Vector2 pos) {
	if (isAnimate) {
	    if (time < delay) {
		System.out.println(time);
		time += 0.1f;
	    } else {
		// Wraps back to region 0 after the last region, so the animation loops for as long as
		// isAnimate is true.
		if (index < regions.size - 1) {
		    index++;
		    sprite.setRegion(regions.get(index));
		} else {
		    index = 0;
		    sprite.setRegion(regions.get(index));
		}
		time = 0;
	    }
	}
	float width = sprite.getWidth();
	float heigth = sprite.getHeight();
	Vector2 offset = new Vector2(width / 2, heigth / 2);
	// World units are multiplied by 100 to get pixels, and half the sprite size is subtracted so
	// the sprite is centred on pos. Adding (400, 240) below places world (0, 0) at screen pixel
	// (400, 240).
	Vector2 position = pos.cpy().scl(100).sub(offset);

	sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
	sprite.setBounds(position.x + 400, 240f + position.y, width, heigth);
	sprite.draw(batch);

    }

}
