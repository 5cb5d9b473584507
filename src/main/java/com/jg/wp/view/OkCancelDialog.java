/*
 * Shows a two-button dialog driven by intent extras: "textToShare" sets the message and "source"
 * picks the flow. "Rate" runs in two steps. The first accept swaps in a second message, and the
 * second accept opens the store page. Cancel calls setRateShown(false) at the first step and
 * declineRate at the second. For "Buy" and "Restart", accept reopens Game with the source as its
 * "Source" extra, and cancel just closes. Back is ignored, so only the buttons close the dialog.
 */
package com.jg.wp.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jg.wp.R;
import com.jg.wp.store.AppPrefs;

public class OkCancelDialog extends Activity implements View.OnClickListener {
    /**
     * Taken from the "source" extra; callers must supply it, since a missing extra leaves this
     * null and the equals call in onCreate throws.
     */
    String action = "";
    /**
     * True until the first accept in the Rate flow; it selects which step onClick handles.
     */
    boolean firstPrompt = true;
    /**
     * Makes the Rate message replacement in onWindowFocusChanged run once, so a later focus gain
     * does not reset the text.
     */
    boolean showRatePrompt = true;

    // Called when the activity is first created.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }

        super.onCreate(savedInstanceState);
        final String textToModify = getIntent().getStringExtra("textToShare");
        action = getIntent().getStringExtra("source");


        setContentView(R.layout.ok_cancel_dialog);
        ((TextView) findViewById(R.id.message)).setText(textToModify);

        findViewById(R.id.accept).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

        ((TextView) findViewById(R.id.message)).setTextColor(Color.parseColor("#1C1C1C"));


        // Rate relabels both buttons and, on API 11 and up, stops an outside touch from closing
        // the dialog.
        if (action.equals("Rate")) {
            ((TextView) findViewById(R.id.accept)).setText(R.string.rate_the_game);
            ((TextView) findViewById(R.id.cancel)).setText(R.string.no_thanks);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                setFinishOnTouchOutside(false);
            }

        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // On the first focus gain, the text set from the extra is replaced by the rategame string
        // with a fade-in.
        if (showRatePrompt == true && action.equals("Rate")) {
            ((TextView) findViewById(R.id.message)).setTextColor(Color.parseColor("#1C1C1C"));
            ((TextView) findViewById(R.id.message)).setText( getResources().getString(R.string.rategame));
            findViewById(R.id.message).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
            showRatePrompt = false;
        }
    }

    @Override
    public void onClick(View v) {

        // The action checks are independent ifs, but only one can match a given action.
        if (action.equals("Rate")) {
            if (firstPrompt == true) {
                // At the first step, accept only changes the message and leaves the dialog open
                // for the second step.
                if (v == findViewById(R.id.accept)) {
                    ((TextView) findViewById(R.id.message)).setText(getResources().getString(R.string.rateit));
                    findViewById(R.id.message).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                    firstPrompt = false;
                }
                if (v == findViewById(R.id.cancel)) {
                    AppPrefs.setRateShown(false);
                    finish();

                }
            } else {
                if (v == findViewById(R.id.accept)) {
                    // finish does not end this method, so the store intent still launches. The
                    // market URI takes its package from the app_paid string, and a device with no
                    // handler just closes the dialog.
                    AppPrefs.setRateShown(false);
                    finish();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getString(R.string.app_paid))));
                    } catch (ActivityNotFoundException ignore) {
                        // no app handles store links; the dialog just closes
                    }


                }
                if (v == findViewById(R.id.cancel)) {
                    // Declining at the second step records a decline instead of resetting the
                    // shown flag.
                    AppPrefs.declineRate();
                    finish();
                }


            }
        }

        if (action.equals("Buy")) {
            if (v == findViewById(R.id.accept)) {
                // REORDER_TO_FRONT brings an existing Game instance forward instead of stacking a
                // new one. The "Source" extra tells it which action was confirmed.
                Intent intent = new Intent(getApplicationContext(), Game.class);
                intent.putExtra("Source", action);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
            }
            if (v == findViewById(R.id.cancel)) {
                finish();
            }
        }
        if (action.equals("Restart")) {
            if (v == findViewById(R.id.accept)) {
                Intent intent = new Intent(getApplicationContext(), Game.class);
                intent.putExtra("Source", action);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
            }
            if (v == findViewById(R.id.cancel)) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the adlayout container, swaps in a blank layout and clears the action once torn
        // down.
        LinearLayout layout = (LinearLayout) findViewById(R.id.adlayout);

        layout.removeAllViews();

        setContentView(R.layout.blank);
        action = null;
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Empty so the back key cannot dismiss the dialog.
     */
    @Override
    public void onBackPressed() {
    }
}
