/*
 * Coin layout kinds. Coins fills in points only for SIMILE.
 */
package com.beltato.streetrunner;

public enum CoinShapeType {
    SIMILE, CIRCLE
}
