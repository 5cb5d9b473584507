/*
 * Shows a modal ad-consent screen with yes, no and a link. Yes stores 1 and no stores 2 through
 * AppPrefs.setConsent, and either one closes the screen. The link opens a web page in a browser.
 * Back presses and touches outside are ignored, so only the two answer buttons dismiss it.
 */
package com.jg.wp.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jg.wp.R;
import com.jg.wp.store.AppPrefs;

public class ConsentDialog extends Activity implements View.OnClickListener {
    boolean consentAccepted = true;

    // Called when the activity is first created.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Forces the AsyncTask class to load on this thread before anything else; any failure is
        // swallowed.
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consent_dialog);
        findViewById(R.id.consent_yes).setOnClickListener(this);
        findViewById(R.id.consent_no).setOnClickListener(this);
        findViewById(R.id.link).setOnClickListener(this);


        // setFinishOnTouchOutside exists only from API 11 (Honeycomb), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        }

        ((TextView) findViewById(R.id.link)).setText(Html.fromHtml(getResources().getString(R.string.adconsent)));
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onClick(View v) {

        // Each button is matched by comparing view identity with a fresh lookup; the checks are
        // separate ifs, but one view matches at most one of them.
        if(v == findViewById(R.id.link)){
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
            startActivity(i);
        }
        if (v == findViewById(R.id.consent_yes)) {

            // 1 means accepted and 2 declined; Home.checkConsentDialog treats 0 as not yet
            // answered.
            AppPrefs.setConsent(1);
            finish();
        }
        if (v == findViewById(R.id.consent_no)) {
            AppPrefs.setConsent(2);
            finish();

        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Empties the root layout and swaps in a blank layout after the activity is torn down.
        LinearLayout layout = (LinearLayout) findViewById(R.id.linear);
        layout.removeAllViews();
        setContentView(R.layout.blank);

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Empty on purpose so the back key cannot skip the consent choice.
     */
    @Override
    public void onBackPressed() {
    }
}
