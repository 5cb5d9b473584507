/*
 * Checks the splash screen's start-up work: it binds both preference stores, records the screen as
 * large, and starts Home.
 */
package com.jg.wp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jg.wp.store.AppPrefs;
import com.jg.wp.store.ThemePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * A 768 by 1024 dp screen is expected to be recorded as large.
     */
    @Test
    @Config(qualifiers = "w768dp-h1024dp")
    public void splashBindsPrefsStoresTheScreenRatioAndStartsHome() {
        // Both stores are cleared first, so the non-null checks prove that the splash screen set
        // them.
        AppPrefs.prefs = null;
        ThemePrefs.prefs = null;
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        assertNotNull(AppPrefs.prefs);
        assertNotNull(ThemePrefs.prefs);
        assertTrue(AppPrefs.isLargeScreen());
        assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
