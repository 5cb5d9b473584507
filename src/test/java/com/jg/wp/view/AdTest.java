/*
 * Drives each ad adapter through a mediation request and show under Robolectric and records what
 * it reports. Heard turns callbacks from both listener forms into plain event words, so each test
 * compares a single list. The activity-based adapters are built with Robolectric, and the shared
 * InterstitialHolder slot is cleared before the test that must see it filled.
 */
package com.jg.wp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.jg.wp.R;
import com.jg.wp.store.InterstitialHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Each test does the mediation host's part: it requests an ad, then shows it. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /** Hears what an adapter hands on to mediation, in both SDK forms. */
    static class Heard implements CustomEventBannerListener, CustomEventInterstitialListener,
            com.google.ads.mediation.customevent.CustomEventInterstitialListener {
        /**
         * Events in arrival order; the tests compare whole lists, so an extra or a missing
         * callback fails them.
         */
        final List<String> events = new ArrayList<>();
        /**
         * The view handed over with a banner load; null until one arrives.
         */
        View view;

        public void onAdLoaded(View view) { this.view = view; events.add("loaded"); }
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdFailedToLoad(int errorCode) { events.add("failed " + errorCode); }
        public void onAdOpened() { events.add("opened"); }
        /**
         * The com.google.ads form's receive, present and failure calls map to the same words as
         * the newer form.
         */
        public void onReceivedAd() { events.add("loaded"); }
        public void onFailedToReceiveAd() { events.add("failed"); }
        public void onPresentScreen() { events.add("opened"); }
        public void onDismissScreen() { events.add("dismissed"); }
        public void onLeaveApplication() { events.add("left"); }
    }

    @Test
    public void amazonBannerLoadsWithItsLayoutAndIsDestroyedWithTheAdapter() {
        ActivityController<AmazonAd> controller = Robolectric.buildActivity(AmazonAd.class).setup();
        AmazonAd adapter = controller.get();
        Heard heard = new Heard();

        // Only the context and the listener are given; the assert right after shows the load must
        // be reported before the call returns.
        adapter.requestBannerAd(adapter, heard, null, null, null, null);
        assertEquals(List.of("loaded"), heard.events);
        assertNotNull(heard.view);
        assertSame(adapter.adLayout, heard.view);

        // Destroying the activity must null adLayout, so the banner view is not kept past its
        // host.
        controller.destroy();
        assertNull(adapter.adLayout);
    }

    @Test
    public void amazonInterstitialLoadsAndShows() {
        AmazonInt adapter = Robolectric.buildActivity(AmazonInt.class).setup().get();
        Heard heard = new Heard();

        adapter.requestInterstitialAd(adapter, heard, null, null, null);
        assertEquals(List.of("loaded"), heard.events);
        adapter.showInterstitial();
        assertEquals(List.of("loaded", "opened"), heard.events);
    }

    @Test
    public void facebookInterstitialIsHeldLoadedAndShown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FacebookIntCustom adapter = new FacebookIntCustom();
        Heard heard = new Heard();
        // Cleared first, because the slot is static and may still hold an ad from an earlier test.
        InterstitialHolder.ad = null;

        adapter.requestInterstitialAd(heard, host, null, null, null, null);
        assertNotNull(InterstitialHolder.ad);
        assertEquals(List.of("loaded"), heard.events);
        // Show must find the held ad and report opened after the earlier loaded.
        adapter.showInterstitial();
        assertEquals(List.of("loaded", "opened"), heard.events);
    }

    @Test
    public void facebookActivatorShowsOneLoadedBanner() {
        FacebookActivator activity = Robolectric.buildActivity(FacebookActivator.class).setup().get();
        LinearLayout container = (LinearLayout) activity.findViewById(R.id.banner_container);

        // Exactly one child: the banner is added once, and it reports itself loaded.
        assertEquals(1, container.getChildCount());
        assertTrue(((AdView) container.getChildAt(0)).isAdLoaded());
    }
}
