/*
 * Serves as a legacy AdMob mediation custom interstitial event backed by a Facebook
 * InterstitialAd, and also listens to that ad's events. requestInterstitialAd stores the mediation
 * listener, puts a new ad into the static InterstitialHolder.ad, registers itself as the ad
 * listener and starts loading. The Facebook callbacks are mapped onto the mediation listener:
 * loaded to onReceivedAd, error to onFailedToReceiveAd, displayed to onPresentScreen, dismissed to
 * onDismissScreen, and clicked to onLeaveApplication. showInterstitial reads the same static ad,
 * so a request must come first.
 */
package com.jg.wp.view;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.example.games.basegameutils.BaseGameActivity;

import com.jg.wp.store.InterstitialHolder;

public class FacebookIntCustom extends  BaseGameActivity implements InterstitialAdListener, CustomEventInterstitial {

    /**
     * Set in requestInterstitialAd; every ad callback below forwards to it.
     */
    private CustomEventInterstitialListener listener;

    @Override
    public void requestInterstitialAd(CustomEventInterstitialListener listener, Activity activity, String label,
                                      String serverParameter, MediationAdRequest mediationAdRequest, Object customEventExtra) {

        System.out.println("facebook interstitial");
        this.listener = listener;

        final String placementId = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
        // A null or empty placement reports failure at once, without creating an ad.
        if (placementId != null && placementId.length() != 0) {
            // Stored in the shared static holder that showInterstitial reads; each new request
            // replaces the previous ad.
            InterstitialHolder.ad = new InterstitialAd(activity, placementId);

            // The listener is registered before loadAd so that no load event is missed.
            InterstitialHolder.ad.setAdListener(this);

            InterstitialHolder.ad.loadAd();

        } else {

            listener.onFailedToReceiveAd();

        }
    }

    @Override
    public void showInterstitial() {
        InterstitialHolder.ad.show();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        listener.onPresentScreen();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        listener.onDismissScreen();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        listener.onFailedToReceiveAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        System.out.println("facebook interstitial Loaded");
        listener.onReceivedAd();
    }

    @Override
    public void onAdClicked(Ad ad) {
        listener.onLeaveApplication();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
