package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook interstitial: a blank placeholder that loads at once. */
public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports loaded at once; the Facebook SDK loads asynchronously over the network.
     */
    public void loadAd() {
        loaded = true;
        listener.onAdLoaded(this);
    }

    /** Shows the loaded ad once; false when there is none. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        listener.onInterstitialDisplayed(this);
        return true;
    }
}
