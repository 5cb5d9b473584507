package com.amazon.device.ads;

/** Stand-in for the Amazon ads listener. */
public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdShown();
}
