/*
 * Box2D user data for a coin body. It carries the coin's Animation, plus a public state time and
 * flag that callers use to track playback.
 */
package com.beltato.streetrunner;

import com.badlogic.gdx.graphics.g2d.Animation;

public class CoinUserData extends UserData {

	private Animation coinAimation;
	
	public float stateTimeCoin=0;
	public boolean isAnimate=false;

	public CoinUserData(int id) {
		super(id);
	}

	public void setCoinAimation(Animation coinAnimation) {
		this.coinAimation = coinAnimation;
	}
	public Animation getCoinAimation() {
		return coinAimation;
	}

	@Override
	public String toString() {

		// Prints the animation and then the base UserData text.
		return coinAimation+ "  "+super.toString();
	}

}
