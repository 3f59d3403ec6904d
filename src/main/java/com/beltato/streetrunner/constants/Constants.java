/*
 * Game-wide values: the 800x480 screen size and its centre, ellipse radii for circling scenery,
 * ids stored in Box2D UserData to classify bodies, and coin animation timing.
 */
package com.beltato.streetrunner.constants;

public interface Constants {

    int WIDTH = 800;
    int HEIGHT = 480;

    int HALF_WIDTH = WIDTH / 2;
    int HALF_HEIGHT = HEIGHT / 2;

    String PRIVACY_URL = "http://www.sample-game.example/privacy-policy.html";

    float RADIUS_A = 600;
    float RADIUS_B = 280;

    String BgColorCode = "3A230A";
    String GreenCode = "569201";
    float SCALE = 100;

    int CHARACTER_ID = 11;

    int PLATFORM_ID = 10;

    int GROUND_ID = 12;

    int COIN_VALUE = 1;

    /**
     * Platform orbit semi-axes in world units; PhysicsModel adds 1 to each.
     */
    float A = 7.5f;
    float B = 2.8f;

    int COIN_ID = 13;
    int ChangerId = 156;

    float FRAME_DURATION_COIN = 0.115f;
}
