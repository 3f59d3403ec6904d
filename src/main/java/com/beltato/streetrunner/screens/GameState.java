/*
 * Three screen states, each a plain constant with no data.
 */
package com.beltato.streetrunner.screens;

public enum GameState {
    SETTING,CREDIT,MAIN;
}
