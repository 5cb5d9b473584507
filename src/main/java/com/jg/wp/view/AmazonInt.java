/*
 * Acts as both an activity and an AdMob mediation custom interstitial event backed by an Amazon
 * InterstitialAd. requestInterstitialAd creates the ad, registers the app key and attaches an
 * AmazonInterstitialListener that relays events to the mediation listener. It then loads the ad
 * with geolocation targeting. showInterstitial later displays the ad held in the shared
 * interstitialAd field, so a request must come first.
 */
package com.jg.wp.view;

import android.content.Context;
import android.os.Bundle;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.jg.wp.R;

public class AmazonInt extends BaseGameActivity implements CustomEventInterstitial {

    /**
     * Created per request; showInterstitial reads it and onDestroy clears it.
     */
    InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazon_ad);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            // No reference kept; the garbage collector does the rest
            interstitialAd = null;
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
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener customEventInterstitialListener, String s, MediationAdRequest mediationAdRequest, Bundle bundle) {
        System.out.println("pasando int 1");
        String appKey = "YOUR_AMAZON_APP_KEY";
        AdRegistration.enableLogging(false);
        AdRegistration.enableTesting(false);

        // Create the interstitial from code.
        interstitialAd = new InterstitialAd(context);

        // Register your app with Amazon Mobile Ads
        AdRegistration.setAppKey(appKey);

        // The listener is attached before loadAd so that load results reach the mediation layer.
        interstitialAd.setListener(new AmazonInterstitialListener(this, customEventInterstitialListener));
        // Enables geolocation targeting for this load only.
        AdTargetingOptions adTargetingOptions = new AdTargetingOptions().enableGeoLocation(true);
        interstitialAd.loadAd(adTargetingOptions);
        System.out.println("pasando int 2");

    }

    /**
     * Shows whatever ad the last request created; it requires requestInterstitialAd to have run.
     */
    @Override
    public void showInterstitial() {
        interstitialAd.showAd();
    }




}
