package com.google.android.gms.ads.mediation.customevent;

/** Stand-in for the mediation SDK's interstitial listener. */
public interface CustomEventInterstitialListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();
}
