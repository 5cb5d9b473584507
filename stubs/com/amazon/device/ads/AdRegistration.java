package com.amazon.device.ads;

/**
 * Stand-in for the Amazon mobile ads registration. Ads here are blank placeholders, served
 * locally once an app key is set.
 */
public final class AdRegistration {

    /** Error code of a load made before any app key was set. */
    public static final int NO_APP_KEY = 1;

    private static String appKey;

    /**
     * Logging and test mode are ignored here (empty bodies), unlike the Amazon SDK.
     */
    public static void enableLogging(boolean enable) {
    }

    public static void enableTesting(boolean enable) {
    }

    public static void setAppKey(String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("The app key must not be empty");
        }
        appKey = key;
    }

    /** Reports a load to the listener: loaded with an app key, failed without. */
    static boolean load(AdListener listener) {
        if (appKey == null) {
            listener.onAdFailedToLoad(NO_APP_KEY);
            return false;
        }
        listener.onAdLoaded();
        return true;
    }
}
