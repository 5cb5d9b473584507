/*
 * Acts as both an activity and an AdMob mediation custom banner event that serves an Amazon
 * banner. When mediation calls requestBannerAd, it disables Amazon logging and test mode and
 * builds a 320x50 AdLayout placed at the bottom centre. It then attaches an AmazonBannerListener
 * that receives both this activity and the mediation listener, registers the app key and loads the
 * ad through loadBanner. The adLayout field is shared by requestBannerAd, loadBanner and
 * onDestroy, so a request has to come before loadBanner.
 */
package com.jg.wp.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.jg.wp.R;

public class AmazonAd extends BaseGameActivity implements CustomEventBanner {

    /**
     * Set by requestBannerAd, read by loadBanner, and released and nulled in onDestroy; it stays
     * null until the first request.
     */
    AdLayout adLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazon_ad);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A request may never have arrived, so the layout can still be null here; nulling it after
        // destroy lets a later request build a fresh one.
        if (adLayout != null) {
            adLayout.destroy();
            adLayout = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {
    }

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener customEventBannerListener, String s, AdSize adSize, MediationAdRequest mediationAdRequest, Bundle bundle) {
        System.out.println("pasando 1");
        String appKey = "YOUR_AMAZON_APP_KEY";


        AdRegistration.enableLogging(false);
        AdRegistration.enableTesting(false);

        // Create an ad layout from code.
        adLayout = new AdLayout(context, com.amazon.device.ads.AdSize.SIZE_320x50);
        // Full width, wrapped height, anchored bottom centre; these params take effect only if the
        // layout is added to a FrameLayout parent.
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        adLayout.setLayoutParams(parms);

        // Listen for ad load events
        adLayout.setListener(new AmazonBannerListener(this, customEventBannerListener));

        // If the key is rejected, the method logs and returns before loadBanner, so no ad load is
        // started for this request.
        try {
            AdRegistration.setAppKey(appKey);
        } catch (IllegalArgumentException e) {
            Log.e("SimpleAdSample", "IllegalArgumentException thrown: " + e.toString());
            return;
        }

        loadBanner();
    }

    /**
     * Depends on adLayout having been created by requestBannerAd.
     */
    public void loadBanner() {
        adLayout.loadAd();

    }
}
