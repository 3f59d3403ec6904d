/*
 * Tests, against one run started for the whole class, how coin layout files are read into
 * positions and when a Counter fires its completion callback. Both the coin tests and the counter
 * test build their objects directly instead of waiting for the game loop.
 */
package com.beltato.streetrunner;

import static com.beltato.streetrunner.GameTestSupport.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.beltato.streetrunner.playscreen.PhysicsModel;
import com.beltato.streetrunner.playscreen.PlayScreen;

import org.junit.BeforeClass;
import org.junit.Test;

public class CoinsAndCounterTest {

    private static PlayScreen play;

    @BeforeClass
    public static void startRun() {
        play = GameTestSupport.startRun();
    }

    /**
     * Reads the physics model's coins2 field through GameTestSupport.get, so the layouts come from
     * the running game's Coins instance.
     */
    private static Coins coins() {
        return (Coins) get((PhysicsModel) get(play, "physicsModel"), "coins2");
    }

    @Test
    public void coinLayoutLinesAreHundredthsOfAUnit() {
        // The file name's two integers 35 and 120 must come back as x 0.35 and y 1.2, so each
        // value is divided by 100.
        Coins.Pos pos = coins().new CoinObject("test-35-120.txt").getPos().get(0);
        assertEquals(0.35f, pos.x, 1e-6);
        assertEquals(1.2f, pos.y, 1e-6);
        // Every layout listed in shapeFile must parse to at least one coin position.
        for (String shape : (String[]) get(coins(), "shapeFile")) {
            assertFalse(shape, coins().new CoinObject(shape).getPos().isEmpty());
        }
    }

    @Test(expected = NumberFormatException.class)
    public void aLayoutLineWithoutTwoIntegersThrows() {
        // A layout line that is not two integers has to fail with NumberFormatException.
        coins().new CoinObject("test-bad.txt");
    }

    @Test
    public void counterCompletesAfterItsFourFramesAndNotBefore() {
        // A one-element array lets the lambda increment a count that the test can read afterwards.
        int[] completed = {0};
        Counter counter = new Counter(100);
        counter.setOnCompleteCounter(() -> completed[0]++);
        SpriteBatch batch = new SpriteBatch();
        batch.begin();
        // With Counter(100), 4 * 101 - 1 = 403 draws must not complete it. The next draw, the
        // 404th, must fire the callback exactly once.
        for (int i = 0; i < 4 * 101 - 1; i++) {
            counter.darwCounter(batch);
        }
        assertEquals(0, completed[0]);
        counter.darwCounter(batch);
        assertEquals(1, completed[0]);
        // After reset, one more draw must not fire the callback a second time.
        counter.reset();
        counter.darwCounter(batch);
        assertEquals(1, completed[0]);
        batch.end();
    }
}
