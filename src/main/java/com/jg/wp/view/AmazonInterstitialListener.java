/*
 * Forwards the ad SDK's interstitial callbacks to the mediation listener, one call each.
 */
package com.jg.wp.view;

import com.amazon.device.ads.AdListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

/**
 * Hands the Amazon interstitial's events on to mediation. Unlike a banner, an interstitial hands
 * on no view, so the adapter is not kept.
 */
public class AmazonInterstitialListener implements AdListener {

    private final CustomEventInterstitialListener listener;

    public AmazonInterstitialListener(AmazonInt adapter, CustomEventInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        // A load here carries no view, matching the interstitial listener's form.
        listener.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        listener.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdShown() {
        // Shown maps to opened, the same pairing the banner listener uses; the error code passes
        // through as it comes.
        listener.onAdOpened();
    }
}
