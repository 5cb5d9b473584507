package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Facebook banner view: a blank, full-width area of the banner's height. */
public class AdView extends View implements Ad {

    private boolean loaded;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setMinimumHeight((int) (size.height * context.getResources().getDisplayMetrics().density));
    }

    /**
     * Loads at once without a network request, unlike the Facebook SDK's asynchronous load.
     */
    public void loadAd() {
        loaded = true;
    }

    /** Drops the loaded ad. */
    public void destroy() {
        loaded = false;
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
