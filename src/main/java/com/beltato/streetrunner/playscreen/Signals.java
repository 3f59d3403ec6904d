/*
 * Places six sprites from the signals atlas on an ellipse around the screen centre and turns them
 * around it. Each update lowers every angle by the given speed and moves the sprite to the point
 * for that angle. The sprite rotation follows the angle.
 */
package com.beltato.streetrunner.playscreen;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import com.beltato.streetrunner.zbhelpers.Util;

import java.util.ArrayList;

public class Signals  implements Entity{

	private ArrayList<Signal> signals = new ArrayList<Signal>();
	private TextureAtlas signalsAtlas;
	
	public Signals() {
		signalsAtlas = Util.getTextureAtlas("data/signals.atlas");		
		Array<AtlasRegion> array = signalsAtlas.getRegions();
		
		int maxSignals = array.size;
		int angle = 40;
		int index = 0;
		// Angles start at 40 and step by 60 (40, 100 … 340). The region index advances before use,
		// so three regions give 1, 2, 0, 1, 2, 0, and a single region gives 0 for all.
		for (int i = 0; i < 6; i++) {
			if (index < maxSignals - 1) {
				index++;
			} else {
				index = 0;
			}
			// position on an ellipse around the screen centre
			int a = 300 * 2;
				
			// The ellipse has half-widths of 600 and 250; angle 40 gives -230 degrees, so x is
			// about 14 and y about 432.
			double radians = Math.toRadians(angle - 270);
			float x = 400f + a * (float) Math.cos(radians);
			
			float y = 240f + (250) * (float) Math.sin(radians);
			
			Signal signal = new Signal(array, angle, index);
			signal.setPosition(x, y);
			signals.add(signal);
			angle += 60;
		}
	}
	@Override
	public void draw(SpriteBatch batch) {
		for(int i = 0 ; i< signals.size();i++) {
			signals.get(i).draw(batch, 0);
		}
	}
	@Override
	public void update(float speed) {
		for (int i = 0; i < signals.size(); i++) {
			Signal signal = signals.get(i);
			float angle = signal.getAngle();
			int a = 300 * 2;
			float x = 400f
					+ a * (float) Math.cos(Math.toRadians(angle - 270));

			float y = 240f
					+ (250) * (float) Math.sin(Math.toRadians(angle - 270));
			// The position uses the angle before speed is subtracted, so the sprite's place lags
			// its rotation by one update.
			signal.setPosition(x, y);
			signal.setAngle(angle - speed);
		}
	}

	@Override
	public void dispose() {
		
	}
	static class Signal {
		/**
		 * Static, so every signal shares the region list passed by the most recent constructor
		 * call.
		 */
		private static  Array<AtlasRegion> array;
		private float angle = 0;
		private Sprite tree1;

		public Signal(Array<AtlasRegion> array2, int angle, int index) {
			array = array2;
			this.angle = angle;
			tree1 = new Sprite(array.get(index));
			tree1.setRotation(angle -180);
		}


		public void setAngle(float angle) {
			this.angle = angle;
			tree1.setRotation(angle-180);
		}

		public float getAngle() {
			return angle;
		}

		public void setPosition(float x, float y) {
			// Centres the sprite on x and hangs it 95 below the ellipse point.
			this.tree1.setPosition(x  - tree1.getWidth() / 2, y - 95);
		}

		public void draw(SpriteBatch spriteBatch, float parentAlpha) {
			tree1.draw(spriteBatch);
		}
	}
}
