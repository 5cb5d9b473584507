/*
 * Shows a Facebook Audience Network banner 50 dp high inside the layout's banner_container. The
 * view is created, added and loaded in onCreate. It is destroyed in onDestroy.
 */
package com.jg.wp.view;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.jg.wp.R;

public class FacebookActivator extends BaseGameActivity {

    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.facebook_ad_test);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adView = new AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Request an ad
        adContainer.addView(adView);
        // Loaded only after it is attached to the container.
        adView.loadAd();

    }

    @Override
    protected void onDestroy() {
        // Releases the ad view before the activity's own teardown.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }

}
