/*
 * Runs the pre-game countdown and draws it each frame over sprites shared through Assets. A tick
 * counter advances one step every 101 draw calls. Each step lowers count and moves to the next
 * countdown frame, and the cloud fades from alpha 1 to 0.7, 0.4 and then 0. Once the frame index
 * passes the last frame, each later draw call invokes the completion listener instead of drawing.
 * This continues until reset restarts the countdown.
 */
package com.beltato.streetrunner;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.beltato.streetrunner.zbhelpers.Util;

public class Counter {

    private OnCoumpleteCounter liCoumpleteCounter;

    private int count = 3;

    private TextureRegion[] walkFrames;
    private float stateTime;
    private int time = 0;
    private int index = 0;

    public Counter(int delay) {
	// The shared sprites may still hold the alpha or scale left by an earlier run, so they are
	// restored here.
	Assets.counterCloud.setAlpha(1f);
	Assets.characterPng.setAlpha(1f);
	Assets.characterPng.setScale(1f);

	loadTextAtla();
    }

    private void loadTextAtla() {
	TextureAtlas walkSheet = Util
		.setFillter(AssetsLoader.getTextureAtlas("data/counter.atlas"));

	Array<TextureAtlas.AtlasRegion> regions = walkSheet.getRegions();
	// The array is sized to the atlas, but only slots 0 to 3 are filled. The atlas must hold at
	// least four regions.
	walkFrames = new TextureRegion[regions.size];

	// Reorders the atlas regions into display order: region 2, then 1, 3 and 0.
	walkFrames[0] = regions.get(2);
	walkFrames[1] = regions.get(1);
	walkFrames[2] = regions.get(3);
	walkFrames[3] = regions.get(0);
	stateTime = 0f;
    }

    private float delay = 1.8f;

    public void darwCounter(SpriteBatch batch) {

	// Time counts 0 to 100. The 101st call resets it and moves to the next step.
	if (time < 100) {
	    time++;
	} else {
	    time = 0;
	    count--;
	    index++;

	}

	if (index < walkFrames.length) {
	    Assets.characterPng.draw(batch);
	    Sprite sprite = Assets.counterCloud;

	    float alpha = 0f;
	    // Any count outside 0 to 3 leaves alpha at 0.
	    if (count == 1) {
		alpha = 0.4f;

	    } else if (count == 0) {

		alpha = 0f;
	    } else if (count == 2) {
		alpha = 0.7f;
	    } else if (count == 3) {
		alpha = 1f;

	    }
	    sprite.setAlpha(alpha);
	    sprite.draw(batch);

	    TextureRegion currentFrame = walkFrames[index];
	    // The frame is centred on (400, 240), raised 25 pixels.
	    batch.draw(currentFrame, 400 - currentFrame.getRegionWidth() / 2,
		    240 - currentFrame.getRegionHeight() / 2 + 25);
	} else {
	    // A listener must be set before the last frame is passed, and it is called again on every
	    // later draw.
	    liCoumpleteCounter.onComplete();
	}

    }

    public void setOnCompleteCounter(OnCoumpleteCounter liCoumpleteCounter) {
	this.liCoumpleteCounter = liCoumpleteCounter;
    }

    /**
     * Restores the shared sprites, which are changed in place elsewhere, and starts the countdown
     * again from its first frame.
     */
    public void reset() {
	Assets.counterCloud.setAlpha(1f);
	Assets.characterPng.setAlpha(1f);
	Assets.characterPng.setScale(1f);
	// Only reset sets this position. The constructor leaves it as loaAssets set it.
	Assets.characterPng.setPosition(400, 10);

	count = 3;
	stateTime = 0f;
	time = 0;
	index = 0;

    }

}
