/*
 * Checks each CollisionUtil contact test against every ordered pair of ids from a fixed set. The
 * test must be true for exactly one unordered pair and false for all others, including an id
 * paired with itself.
 */
package com.beltato.streetrunner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CollisionUtilTest {

    private static final int[] IDS = {10, 11, 12, 13, 15, 156};

    private interface Pair {
        boolean test(UserData a, UserData b);
    }

    /** The test is true for exactly the pair {first, second}, in either order. */
    private static void onlyFor(int first, int second, Pair pair) {
        for (int a : IDS) {
            for (int b : IDS) {
                // Example: for first 10 and second 11, both (10, 11) and (11, 10) are expected
                // true, while (10, 10) and (11, 12) are expected false.
                boolean expected = a == first && b == second || a == second && b == first;
                assertEquals(a + " with " + b, expected, pair.test(new UserData(a), new UserData(b)));
            }
        }
    }

    @Test
    public void eachContactIsFoundInBothOrdersAndNoOtherPair() {
        onlyFor(10, 11, CollisionUtil::isCollideWithPlatForm);
        onlyFor(12, 11, CollisionUtil::isCollideWithGround);
        onlyFor(10, 156, CollisionUtil::isPlatformWithChanger);
        onlyFor(13, 11, CollisionUtil::isCollideWithCoin);
    }
}
