/*
 * Checks GameModel's difficulty stepping, the speeds derived from its time, and its platform size
 * range, using a new model in each test.
 */
package com.beltato.streetrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameModelTest {

    @BeforeClass
    public static void emptyPreferences() {
        GameTestSupport.emptyPreferences();
    }

    @Test
    public void difficultyStepsOnceEvery101Updates() {
        GameModel model = new GameModel();
        for (int i = 0; i < 100; i++) {
            model.updateSpeed();
        }
        // After 100 updates the coin interval is still 500; the 101st update lowers it to 494, so
        // a step comes once every 101 updates.
        assertEquals(500, model.getCoinGenTime());
        model.updateSpeed();
        assertEquals(494, model.getCoinGenTime());
    }

    @Test
    public void speedsAndDistanceFollowTime() {
        GameModel model = new GameModel();
        model.updateSpeed();
        // time is 0.1 until the first step
        assertEquals(0.31f + 0.1f * 0.2f, model.getPlatFormSpeed(), 1e-6);
        assertEquals(0.27f + 0.1f * 0.18f, model.getSpeedBigBuilding(), 1e-6);
        assertEquals(0.03f + 0.1f * 0.03f, model.getCoinSpeed(), 1e-6);
        // Distance is expected to be 3 plus the model's own coin speed times 100 times the time of
        // 0.1.
        assertEquals(3 + model.getCoinSpeed() * 100 * 0.1f, model.getDistance(), 1e-5);
        assertEquals(model.getPlatFormSpeed(), model.rotateAngle, 1e-6);
    }

    @Test
    public void platformSizesStayInTheirBoundsAndNarrowToTheirFloors() {
        GameModel model = new GameModel();
        for (int i = 0; i < 200; i++) {
            float size = model.getPlaformSize();
            assertTrue(size >= 2.2f && size < 3f);
        }
        // 101 * 150 updates make 150 difficulty steps, after which every size must lie in [1.24,
        // 1.71).
        for (int i = 0; i < 101 * 150; i++) {
            model.updateSpeed();
        }
        for (int i = 0; i < 200; i++) {
            float size = model.getPlaformSize();
            assertTrue(size >= 1.24f && size < 1.71f);
        }
    }
}
