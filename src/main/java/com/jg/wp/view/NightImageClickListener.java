/*
 * Toggles the stored night flag from the sun and moon icon and swaps the icon to match.
 */
package com.jg.wp.view;

import android.view.View;
import android.widget.ImageView;

import com.jg.wp.R;
import com.jg.wp.store.AppPrefs;

/** Flips night mode; night shows the sun and day the moon, as Home.onCreate does. */
public class NightImageClickListener implements View.OnClickListener {

    private final Home home;

    public NightImageClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        AppPrefs.setNightMode(!AppPrefs.isNightMode());
        // Reads the flag back after writing it; apply updates memory at once, so this is already
        // the new mode.
        int image = AppPrefs.isNightMode() ? R.drawable.shortsun : R.drawable.shortmoon;
        ((ImageView) home.findViewById(R.id.nightimage)).setImageDrawable(home.getResources().getDrawable(image));
    }
}
