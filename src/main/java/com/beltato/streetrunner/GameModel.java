/*
 * Holds the state of one run: the current GameState, score, lives, best score, and the scrolling
 * speeds of buildings, signals, platforms and coins. Every 101st call to updateSpeed raises a
 * shared time factor. All the speeds, the covered distance, coin spacing and the platform width
 * range are derived from it. The best score is tracked in memory during play and written to
 * Settings only by saveCoin.
 */
package com.beltato.streetrunner;

import java.util.Random;

public class GameModel {

	private com.beltato.streetrunner.playscreen.PlayScreen playScreen;
	private GameState gameState;
	
	private int score;
	private int life;
	public int jumpCount ;
	private float coinSpeed; 
	private float bigBuildingSppedInit;
	private float smallBuildingSpeedInit;
	private float bigBuildingSpped;
	private float signalSpeedInit;
	private float smallBuildingSpeed;
	private float signalSpeed;
	/**
	 * Difficulty factor that every speed scales with. It rises by 0.05 per ramp step and stops
	 * once it reaches 3.
	 */
	private float time;
	/**
	 * Number of updateSpeed calls since the last ramp step, kept between 0 and 100.
	 */
	private float count;
	private float plateformspped ;
	private float plateformsppedInit;
	private float coinSpeedInit;
	/**
	 * Coin spacing value, starting at 500 and lowered by 6 on each ramp step while time is below
	 * 3.
	 */
	private int coinGenTime;
	private float coveredDistance ;
	private int bestScore;
	Random r = new Random();
	/**
	 * Platform width bounds. Both shrink by 0.012 per ramp step, min down to about 1.25 and max
	 * down to about 1.7.
	 */
	private float maxWidth ;
	private float minWidth;
	public float prevRoationAngle;
	public float rotateAngle;
 

	public GameModel() {
		gameState = GameState.INFORMATION;
		score = 0;
		life = 3;
		jumpCount = 1;
		coinSpeed = 0.02f;
		bigBuildingSppedInit = 0.27f;
		smallBuildingSpeedInit = 0.3f;
		bigBuildingSpped = 0.27f;
		signalSpeedInit  = 0.32f;
		smallBuildingSpeed = 0.25f;
		signalSpeed = 0.3f;
		time = 0.1f;
		count = 0;
		plateformspped = 0.5f;
		plateformsppedInit = 0.31f;
		coinSpeedInit = 0.03f;
		coinGenTime = 500;
		coveredDistance = 0;
		rotateAngle = 0;
		maxWidth = 3f;
		minWidth = 2.2f;
		rotateAngle = 0;
		// Starts from the persisted best, so updateCoin can raise it as soon as the current score
		// passes it.
		bestScore = Settings.getBestScore();
	}



	public GameState getGameState() {
		return gameState;
	}

	public boolean isGameRunning() {
		return getGameState() == GameState.RUNNING;
	}

	public void setGameOver() {
		gameState = GameState.GAME_OVER;
	}

	public boolean isGamePause() {
		return getGameState() == GameState.PAUSE;
	}
	
	public boolean isGameOverCounter() {
		return getGameState() == GameState.GAME_OVER_COUNTER;
	}
	
	public void setGameOverCounter() {
		gameState = GameState.GAME_OVER_COUNTER;
	}

	public void setGamePause() {
		gameState = GameState.PAUSE;
	}

	public void setGameInformation() {
		gameState = GameState.INFORMATION;
	}

	public boolean isGameInformation() {
		return gameState == GameState.INFORMATION;
	}

	public void setGameRuning() {
		gameState = GameState.RUNNING;
	}

	public boolean isGameOver() {
		return getGameState() == GameState.GAME_OVER;
	}
	
	public void setPlaySreen(com.beltato.streetrunner.playscreen.PlayScreen playScreen) {
		this.playScreen = playScreen;
	}
	
	public com.beltato.streetrunner.playscreen.PlayScreen getPlayScreen() {
		return playScreen;
	}

	public float getSpeedSignals() {
		return signalSpeed;
	}
	
	public float getSpeedSmallBuildings() {
		return smallBuildingSpeed;
	}
	
	public float getSpeedBigBuilding() {
		return bigBuildingSpped;
	}
	
	public float getCoinSpeed() {
		return coinSpeed;
	}

	public int getScore() {
		return score;
	}
	
	public void updateCoin() {
		// Only the in-memory best changes here. Nothing is persisted until saveCoin runs.
		score++;
		if (score > bestScore) {
			bestScore = score;
		}
	}
	
	public void saveCoin() {
		// bestScore already follows score in updateCoin, so compare with the stored value
		if (score > Settings.getBestScore()) {
			setBestScore(score);
		}
	}

	public int getLife() {
		return life;
	}

	public void setLife(int life) {
		this.life = life;
	}

	public void setBestScore(int score) {
		Settings.setScore(score);
	}
	
	public float getDistance() {
		return coveredDistance;
	}
	
	public int getBestScore() {
		return bestScore;
	}
	
	public void updateLife() {
		life--;
	}

	public void incrementLife() {
		life++;
	}

	public void updateSpeed() {
		// count runs 0..100, so the else branch, one ramp step, fires on every 101st call.
		if (count < 100) {
			count ++;
		} else {
			count = 0;
			if (time < 3) {
				time = time + 0.05f;
				coinGenTime = coinGenTime - 6;
			}
			if (minWidth > 1.25f) {
				minWidth = minWidth - .012f;
			}
			if (maxWidth > 1.7) {
				maxWidth = maxWidth - .012f;
			}
		}
		// Speeds are rebuilt from the init values each call. For example, with time 0.15 the small
		// buildings move at 0.3 + 0.15*0.2 = 0.33.
		smallBuildingSpeed = smallBuildingSpeedInit + time*0.2f;
		bigBuildingSpped = bigBuildingSppedInit + time*0.18f;
		signalSpeed = signalSpeedInit + time*0.2f;
		plateformspped = plateformsppedInit + time*0.2f;
		coinSpeed = coinSpeedInit + time*0.03f;
		// Recomputed rather than accumulated. At time 0.1, coinSpeed is 0.033 and the distance is
		// 3 + 0.033*100*0.1 = 3.33.
		coveredDistance = 3+ coinSpeed * 100 *time;
		// Advances by the platform speed on each call and resets to 0 once it passes 360.
		rotateAngle = rotateAngle + getPlatFormSpeed();
		if (rotateAngle > 360) {
			rotateAngle = 0;
		}

	}
	
	public float getPlatFormSpeed() {
		return plateformspped;
	}
	
	public int getCoinGenTime() {
		return coinGenTime;
	}
	
	public float getPlaformSize() {
		return nextFloat(minWidth, maxWidth);
	}
	
	public float nextFloat(float min, float max) {
	    // Random.nextFloat lies in [0,1), so the result falls in [min, max).
	    return r.nextFloat() * (max - min) + min;
	}

}
