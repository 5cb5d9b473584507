package com.amazon.device.ads;

/** Stand-in for the Amazon ad targeting options; the placeholder ads are not targeted. */
public class AdTargetingOptions {

    /**
     * The flag is ignored here; the Amazon SDK uses it to allow location targeting.
     */
    public AdTargetingOptions enableGeoLocation(boolean enable) {
        return this;
    }
}
