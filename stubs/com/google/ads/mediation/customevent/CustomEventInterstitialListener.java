package com.google.ads.mediation.customevent;

/** Stand-in for the old-form mediation SDK's interstitial listener. */
public interface CustomEventInterstitialListener {
    void onReceivedAd();

    void onFailedToReceiveAd();

    void onPresentScreen();

    void onDismissScreen();

    void onLeaveApplication();
}
