/*
 * Robolectric tests for the Home activity. They cover: how the device locale decides the stored
 * language, the night toggle, the consent header and ad-touch behaviour inside and outside the EU,
 * and the language, achievements, leaderboard and sign-in buttons. AppPrefs and ThemePrefs are
 * bound to one shared preferences store before each test. @Config qualifiers set the device
 * language and region. The started helper drains the activities a Home has launched, so each check
 * sees only what the last actions started.
 */
package com.jg.wp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jg.wp.R;
import com.jg.wp.store.AppPrefs;
import com.jg.wp.store.ThemePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void bindPrefs() {
        AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Both preference classes share one store, so a value written through either can be seen
        // by the other.
        ThemePrefs.prefs = AppPrefs.prefs;
    }

    static Home start() {
        return Robolectric.buildActivity(Home.class).setup().get();
    }

    /** The actions, or else the classes, of the activities started since the last call, sorted. */
    static List<String> started(Activity activity) {
        List<String> started = new ArrayList<>();
        // getNextStartedActivity removes one intent per call and gives null when none are left, so
        // the loop empties the queue. Sorting makes the comparisons independent of start order.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // An activity started by class comes out in short form, for example ".view.Home",
            // because the class lies inside the app package.
            started.add(intent.getAction() != null ? intent.getAction() : intent.getComponent().getShortClassName());
        }
        Collections.sort(started);
        return started;
    }

    @Test
    @Config(qualifiers = "en")
    public void englishDeviceStoresEnglish() {
        // English is stored, Spanish is kept as supported, and German, which is not supported, is
        // expected to fall back to English.
        start();
        assertEquals("en", AppPrefs.getLanguage());
    }

    @Test
    @Config(qualifiers = "es")
    public void supportedDeviceLanguageIsStored() {
        start();
        assertEquals("es", AppPrefs.getLanguage());
    }

    @Test
    @Config(qualifiers = "de")
    public void unsupportedDeviceLanguageFallsBackToEnglish() {
        start();
        assertEquals("en", AppPrefs.getLanguage());
    }

    @Test
    public void storedLanguageIsAppliedBeforeTheLayout() {
        // Stored before start, the language must reach the layout, so the label is expected to
        // read "Jugar".
        AppPrefs.setLanguage("es");
        Home home = start();
        assertEquals("Jugar", ((TextView) home.findViewById(R.id.subcontainer)).getText().toString());
    }

    @Test
    public void nightToggleFlipsTheSettingAndTheImage() {
        Home home = start();
        ImageView image = (ImageView) home.findViewById(R.id.nightimage);
        // With night mode off the toggle shows the moon; each click flips both the setting and the
        // image.
        assertEquals(R.drawable.shortmoon, shadowOf(image.getDrawable()).getCreatedFromResId());

        image.performClick();
        assertTrue(AppPrefs.isNightMode());
        assertEquals(R.drawable.shortsun, shadowOf(image.getDrawable()).getCreatedFromResId());
        image.performClick();
        assertFalse(AppPrefs.isNightMode());
        assertEquals(R.drawable.shortmoon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    @Config(qualifiers = "en-rDE")
    public void euFirstRunShowsTheConsentHeader() {
        Home home = start();
        TextView copyright = (TextView) home.findViewById(R.id.copyright);
        assertEquals(View.VISIBLE, home.findViewById(R.id.header).getVisibility());
        assertEquals(Html.fromHtml(home.getString(R.string.adconsent2)).toString(), copyright.getText().toString());

        copyright.performClick();
        assertEquals(List.of(Intent.ACTION_VIEW), started(home));
        home.findViewById(R.id.accboton).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.header).getVisibility());
        assertTrue(started(home).isEmpty());
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void consentHeaderIsHiddenOutsideTheEu() {
        assertEquals(View.GONE, start().findViewById(R.id.header).getVisibility());
    }

    /**
     * A single ACTION_DOWN at (1,1) in the view's own coordinates is all the ad area needs to
     * react.
     */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    @Config(qualifiers = "en-rDE")
    public void adTouchOpensTheConsentDialogInTheEu() {
        Home home = start();
        touch(home.findViewById(R.id.rl_adLayout));
        // Inside the EU, touching the ad opens ConsentDialog.
        assertEquals(List.of(".view.ConsentDialog"), started(home));
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void adTouchElsewhereStoresConsent() {
        Home home = start();
        touch(home.findViewById(R.id.rl_adLayout));
        // Outside the EU, the touch stores consent 1, the same value as yes in the dialog, and
        // hides the consentdialope view without starting anything.
        assertEquals(View.GONE, home.findViewById(R.id.consentdialope).getVisibility());
        assertEquals(1, AppPrefs.getConsent());
        assertTrue(started(home).isEmpty());
    }

    @Test
    public void eachButtonDoesItsOwnJob() {
        // Night mode is turned on first, so the test can show that the language button resets it.
        AppPrefs.setNightMode(true);
        Home home = start();
        View signIn = home.findViewById(R.id.signInButton);
        View signOut = home.findViewById(R.id.signOutButton);
        assertEquals(View.VISIBLE, signIn.getVisibility());
        assertEquals(View.GONE, signOut.getVisibility());

        // The language button stores English, turns night mode off, shows a toast and restarts
        // Home, all while still signed out.
        home.findViewById(R.id.languageSettings).performClick();
        assertEquals("en", AppPrefs.getLanguage());
        assertFalse(AppPrefs.isNightMode());
        assertEquals(home.getString(R.string.english_set), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(".view.Home"), started(home));
        assertFalse(home.getApiClient().isConnected());

        // Signed out, achievements only signs in and swaps the sign-in buttons. Once signed in,
        // achievements and leaderboard open their screens.
        home.findViewById(R.id.achievements).performClick();
        assertTrue(home.getApiClient().isConnected());
        assertEquals(View.GONE, signIn.getVisibility());
        assertEquals(View.VISIBLE, signOut.getVisibility());
        assertTrue(started(home).isEmpty());
        home.findViewById(R.id.achievements).performClick();
        assertEquals(List.of("com.google.android.gms.games.SHOW_ACHIEVEMENTS"), started(home));
        home.findViewById(R.id.leaderboard).performClick();
        assertEquals(List.of("com.google.android.gms.games.SHOW_LEADERBOARD"), started(home));

        // A failed sign-in brings the sign-in button back and hides sign-out.
        home.onSignInFailed();
        assertEquals(View.VISIBLE, signIn.getVisibility());
        assertEquals(View.GONE, signOut.getVisibility());
        // Each Home has its own client, so a new one starts signed out. Its sign-in button
        // connects without starting any activity.
        Home other = start();
        other.findViewById(R.id.signInButton).performClick();
        assertTrue(other.getApiClient().isConnected());
        assertTrue(started(other).isEmpty());
    }
}
