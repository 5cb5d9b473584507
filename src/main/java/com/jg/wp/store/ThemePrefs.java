/*
 * Clears the stored night-mode flag; prefs here must be assigned apart from AppPrefs.prefs.
 */
package com.jg.wp.store;

import android.content.SharedPreferences;

/** Theme settings. They share the default preferences with AppPrefs. */
public class ThemePrefs {
    public static SharedPreferences prefs;

    /** Back to the default theme, day. */
    public static void reset() {
        prefs.edit().remove(AppPrefs.NIGHT_MODE).apply();
    }
}
