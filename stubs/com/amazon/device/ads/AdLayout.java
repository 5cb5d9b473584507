package com.amazon.device.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the Amazon banner view: a blank area of the banner's size. */
public class AdLayout extends View {

    private AdListener listener;

    public AdLayout(Context context, AdSize size) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * loadAd answers at once through AdRegistration with no network request, unlike the Amazon
     * SDK, which loads asynchronously.
     */
    public void loadAd() {
        AdRegistration.load(listener);
    }

    /** Detaches the banner and stops its reports. */
    public void destroy() {
        listener = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
