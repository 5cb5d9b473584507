/*
 * A static slot that keeps the loaded interstitial from its request until its show.
 */
package com.jg.wp.store;

import com.facebook.ads.InterstitialAd;

/** The Facebook interstitial shared between its request and its show. */
public class InterstitialHolder {
    public static InterstitialAd ad;
}
