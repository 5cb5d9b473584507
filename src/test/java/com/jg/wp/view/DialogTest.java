/*
 * Robolectric tests for the two dialog activities, ConsentDialog and OkCancelDialog. Before each
 * test, AppPrefs is pointed at the application's default shared preferences, so a test's answers
 * can be read back through AppPrefs. The ask helper opens OkCancelDialog with a "source" extra
 * that chooses its behaviour: Rate, Buy or Restart. Each test clicks the dialog's views, then
 * checks three things: whether the dialog is finishing, which intent it started, and what was
 * stored.
 */
package com.jg.wp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.jg.wp.R;
import com.jg.wp.store.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    @Before
    public void bindPrefs() {
        // AppPrefs reads a static prefs field, so it must be set before any activity is built or
        // any AppPrefs call is made. Robolectric gives each test a fresh application, so each test
        // starts with empty preferences.
        AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() runs the activity through create, start and resume, so its views can be clicked at
     * once. The dialog reads the prompt kind from the "source" extra.
     */
    static OkCancelDialog ask(String source) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OkCancelDialog.class)
                .putExtra("source", source).putExtra("textToShare", "?");
        return Robolectric.buildActivity(OkCancelDialog.class, intent).setup().get();
    }

    @Test
    public void consentAnswersAreStoredAndCloseTheDialog() {
        ConsentDialog dialog = Robolectric.buildActivity(ConsentDialog.class).setup().get();
        // The link opens a VIEW intent, while back is expected not to finish the dialog, so the
        // user can leave only by answering.
        dialog.findViewById(R.id.link).performClick();
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        assertEquals(Intent.ACTION_VIEW, shadowOf(dialog).getNextStartedActivity().getAction());

        dialog.findViewById(R.id.consent_yes).performClick();
        // The test expects yes to be stored as 1 and no as 2.
        assertEquals(1, AppPrefs.getConsent());
        assertTrue(dialog.isFinishing());

        dialog = Robolectric.buildActivity(ConsentDialog.class).setup().get();
        dialog.findViewById(R.id.consent_no).performClick();
        assertEquals(2, AppPrefs.getConsent());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void rateAcceptedTwiceOpensTheStorePage() {
        OkCancelDialog dialog = ask("Rate");
        TextView message = (TextView) dialog.findViewById(R.id.message);
        // Window focus is given by hand before the first message is checked.
        dialog.onWindowFocusChanged(true);
        assertEquals(dialog.getString(R.string.rategame), message.getText().toString());

        // Rating takes two accepts. The first swaps the message from rategame to rateit, and the
        // second opens the store page and clears the rate-due flag.
        dialog.findViewById(R.id.accept).performClick();
        assertEquals(dialog.getString(R.string.rateit), message.getText().toString());
        dialog.findViewById(R.id.accept).performClick();
        assertEquals("market://details?id=com.jg.wp.paid", shadowOf(dialog).getNextStartedActivity().getDataString());
        assertFalse(AppPrefs.isRateDue());
    }

    @Test
    public void rateCancelEndsThePromptFirstAndPutsItOffAfterwards() {
        // Round 5 is expected to make the rate prompt due.
        AppPrefs.setRound(5);
        assertTrue(AppPrefs.isRateDue());
        OkCancelDialog dialog = ask("Rate");
        dialog.findViewById(R.id.accept).performClick();
        // Cancel after one accept finishes the dialog and clears the due flag. Moving to round 10
        // makes it due again, and a cancel on the first question clears it too.
        dialog.findViewById(R.id.cancel).performClick();
        assertTrue(dialog.isFinishing());
        assertFalse(AppPrefs.isRateDue());
        AppPrefs.setRound(10);
        assertTrue(AppPrefs.isRateDue());

        ask("Rate").findViewById(R.id.cancel).performClick();
        assertFalse(AppPrefs.isRateDue());
    }

    @Test
    public void buyAndRestartStartGameWithTheirSourceAndCancelCloses() {
        // Both sources start Game on a single accept. The extra passed on is keyed "Source" with a
        // capital S, which differs from the "source" key the dialog itself reads.
        for (String source : List.of("Buy", "Restart")) {
            OkCancelDialog dialog = ask(source);
            dialog.findViewById(R.id.accept).performClick();
            Intent intent = shadowOf(dialog).getNextStartedActivity();
            assertEquals(Game.class.getName(), intent.getComponent().getClassName());
            assertEquals(source, intent.getStringExtra("Source"));
            assertTrue(dialog.isFinishing());

            dialog = ask(source);
            dialog.findViewById(R.id.cancel).performClick();
            assertTrue(dialog.isFinishing());
        }
    }
}
