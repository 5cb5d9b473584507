/*
 * Forwards the ad SDK's banner callbacks to the mediation listener, one call each.
 */
package com.jg.wp.view;

import com.amazon.device.ads.AdListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

/** Hands the Amazon banner's events on to mediation. */
public class AmazonBannerListener implements AdListener {

    private final AmazonAd adapter;
    private final CustomEventBannerListener listener;

    public AmazonBannerListener(AmazonAd adapter, CustomEventBannerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        // The mediation host receives the adapter's adLayout as the banner view; AdTest checks
        // that it is the same object.
        listener.onAdLoaded(adapter.adLayout);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code passes through unchanged.
        listener.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdShown() {
        listener.onAdOpened();
    }
}
