/*
 * Draws the score and life readouts in the top-right corner each frame, placing their backgrounds
 * from the measured text widths.
 */
package com.beltato.streetrunner.playscreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.beltato.streetrunner.Assets;
import com.beltato.streetrunner.GameModel;

public class Score {
	private int life = 3;
	private GameModel gameModel;
	private BitmapFont font;
	public Score(GameModel gameModel, BitmapFont font) {
		this.gameModel = gameModel;
		this.font = font;	
	}
	private String scoreString;
	private String paddedScore;
	public void drawScore(SpriteBatch batch) {
		scoreString = String.valueOf(gameModel.getScore());
		// A score of 7 is drawn first as 007 in white, then a green 7 is drawn over it with the
		// same right edge at 790. Only the leading zeros stay white, and a score of 0 stays all
		// white.
		paddedScore = String.format("%03d", gameModel.getScore());
		GlyphLayout textBounds = new GlyphLayout(font, paddedScore);

		Assets.coinbg.setPosition(800f - textBounds.width - 45, 433);
		Assets.coinbg.draw(batch);
		font.setColor(Color.WHITE);
		font.draw(batch, paddedScore, 790f - textBounds.width, 462);
		life = gameModel.getLife();
		//draw life point
		GlyphLayout lifeBounds = new GlyphLayout(font, String.valueOf(life));
		Assets.lifebg.setPosition(770f - lifeBounds.width - 37,380);
		Assets.lifebg.draw(batch);
		GlyphLayout boundsWhlte = new GlyphLayout(font, scoreString);
		if (gameModel.getScore() > 0 ) {
			font.setColor(Color.valueOf("569201"));
			font.draw(batch, scoreString, 790f - boundsWhlte.width, 462);
		} 
		if (life > 0) {
			font.setColor(Color.valueOf("569201"));
			font.draw(batch, String.valueOf(life), 770f, 418);
		} else { 
			// A life count of 0 is drawn in white, and the colour is then set back to green.
			font.setColor(Color.WHITE);
			font.draw(batch, String.valueOf(life), 770f, 418);
			font.setColor(Color.valueOf("569201"));
		}
	}
}
