/*
 * Checks that Settings.setSettings turns sound and music on when the preferences are empty, even
 * after both flags were set off.
 */
package com.beltato.streetrunner;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SettingsTest {

    @Test
    public void soundAndMusicAreOnWhenNothingIsStored() {
        GameTestSupport.emptyPreferences();
        Settings.isSoundOn = false;
        Settings.isMusicOn = false;
        Settings.setSettings();
        assertTrue(Settings.isSoundOn);
        assertTrue(Settings.isMusicOn);
    }
}
