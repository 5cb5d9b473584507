/*
 * Checks ad consent whenever the ad area is touched.
 */
package com.jg.wp.view;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the ad area checks the ad consent; the touch goes on to the area. */
public class AdLayoutTouchListener implements View.OnTouchListener {

    private final Home home;

    public AdLayoutTouchListener(Home home) {
        this.home = home;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        home.checkConsentDialog();
        // False leaves the event unconsumed, so the ad still gets the touch.
        return false;
    }
}
