package com.amazon.device.ads;

import android.content.Context;

/** Stand-in for the Amazon interstitial: a blank placeholder that can be shown once loaded. */
public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers at once without a network request; the Amazon SDK loads asynchronously.
     */
    public boolean loadAd(AdTargetingOptions options) {
        loaded = AdRegistration.load(listener);
        return loaded;
    }

    /** Shows the loaded ad once; false when there is none. */
    public boolean showAd() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        listener.onAdShown();
        return true;
    }
}
