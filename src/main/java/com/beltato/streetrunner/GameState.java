/*
 * The game phases that GameModel sets and checks.
 */
package com.beltato.streetrunner;

public enum GameState {
	RUNNING, GAME_OVER, PAUSE, INFORMATION, GAME_OVER_PENDING, GAME_OVER_COUNTER
}
