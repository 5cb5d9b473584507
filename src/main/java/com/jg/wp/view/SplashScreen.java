/*
 * Sets up shared state and moves on to Home. It assigns the default shared preferences to AppPrefs
 * and ThemePrefs and records whether the screen counts as large by its aspect ratio. It then
 * starts Home and finishes itself.
 */
package com.jg.wp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.WindowManager;

import com.jg.wp.R;
import com.jg.wp.store.AppPrefs;
import com.jg.wp.store.ThemePrefs;

/**
 * Splash activity
 */
public class SplashScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }

        super.onCreate(savedInstanceState);
        // Assigned unconditionally, unlike Home's null checks, so both always hold the application
        // context's default preferences.
        AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        ThemePrefs.prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        setContentView(R.layout.splashscreen);


        // Uses the display's current width and height, so the result depends on the orientation at
        // launch.
        Display display = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The float casts avoid integer division, which would give 0 for any portrait screen. For
        // example, 1080x1920 gives 0.5625, which is not large; 1536x2048 gives exactly 0.75, which
        // is large; a landscape 1920x1080 gives about 1.78, also large.
        if ((float) display.getWidth() / (float) display.getHeight() >= 0.75f)
            AppPrefs.setLargeScreen(true);
        else
            AppPrefs.setLargeScreen(false);



        Intent intent = new Intent().setClass(this, Home.class);
        // Finishing removes the splash from the back stack, so back from Home does not return
        // here; the new activity is still started.
        finish();
        startActivity(intent);

    }



}
