package com.beltato.streetrunner.desktop;

import com.badlogic.gdx.Gdx;
import com.beltato.streetrunner.FBOnCompleteListener;
import com.beltato.streetrunner.GeneralInterface;

/**
 * Stand-in for the phone's ad, banner, social sharing, sign-in and leaderboard services, which are
 * not rebuilt for the desktop. Each call only logs what was asked; nobody is signed in and nothing
 * is shared, so a share for a life is refused.
 */
public class DesktopGeneralInterface implements GeneralInterface {

    private static final String TAG = "GeneralInterface";

    private boolean shareSucceeds = false;

    /**
     * For tests only: makes shareForLife answer onComplete.
     */
    public void setShareSucceeds(boolean shareSucceeds) {
        this.shareSucceeds = shareSucceeds;
    }

    @Override
    public void loadAds() {
        Gdx.app.log(TAG, "loadAds");
    }

    @Override
    public void showAds() {
        Gdx.app.log(TAG, "showAds");
    }

    @Override
    public void showBanner() {
        Gdx.app.log(TAG, "showBanner");
    }

    @Override
    public void hideBanner() {
        Gdx.app.log(TAG, "hideBanner");
    }

    @Override
    public void shareScore(FBOnCompleteListener fbOnCompleteListener, int scoreCount) {
        Gdx.app.log(TAG, "shareScore " + scoreCount);
    }

    @Override
    public void shareForLife(FBOnCompleteListener fbOnCompleteListener) {
        Gdx.app.log(TAG, "shareForLife");
        if (shareSucceeds) {
            fbOnCompleteListener.onComplete("shared");
        } else {
            fbOnCompleteListener.onFail("not shared: no social service on the desktop");
        }
    }

    @Override
    public void shareMainScreen() {
        Gdx.app.log(TAG, "shareMainScreen");
    }

    @Override
    public boolean isLogin() {
        Gdx.app.log(TAG, "isLogin");
        return false;
    }

    @Override
    public void showLeaderBoard() {
        Gdx.app.log(TAG, "showLeaderBoard");
    }
}
