/*
 * Platform services the game calls: ads and banners, score and life sharing with an
 * FBOnCompleteListener, login status and the leaderboard.
 */
package com.beltato.streetrunner;

public interface GeneralInterface {

	public void loadAds();
	public void showAds();
	public void showBanner();
	public void hideBanner();
	public void shareScore(FBOnCompleteListener fbOnCompleteListener, int scoreCount);
	public void shareForLife(FBOnCompleteListener fbOnCompleteListener);
	public void shareMainScreen();
	public boolean isLogin();
	public void showLeaderBoard();

}
