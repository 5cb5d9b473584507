/*
 * Runs the main menu. onCreate makes sure AppPrefs and ThemePrefs have preferences and settles the
 * language before super.onCreate. On a first run the language comes from the device locale if it
 * is supported, otherwise English; later runs apply the stored language to the resources. It then
 * inflates the menu, sets the font, wires the listeners, picks the night-mode icon and shows the
 * one-time consent header. onClick handles language reset, Play Games sign-in, achievements, the
 * leaderboard and the consent header buttons. BaseGameActivity's sign-in callbacks swap the
 * sign-in and sign-out buttons, and changeLanguage restarts the activity so the new locale takes
 * effect.
 */
package com.jg.wp.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import com.jg.wp.R;
import com.jg.wp.config.AppConfig;
import com.jg.wp.store.AppPrefs;
import com.jg.wp.store.ConsentChecker;
import com.jg.wp.store.ThemePrefs;

import java.util.Arrays;
import java.util.Locale;

public class Home extends BaseGameActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    MediaPlayer mediaPlayer = null;
    int counter = 0;
    private GoogleApiClient apiClient;

    // Called when the activity is first created.
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Forces the AsyncTask class to load early; any failure is swallowed.
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }

        // SplashScreen assigns these; the null checks cover a Home start where that did not
        // happen, and keep an existing instance otherwise.
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        }
        if (ThemePrefs.prefs == null) {
            ThemePrefs.prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        }

        //Check preferences to check what language to apply the game, language can also be selected by the player. If the prefs are set to none it is the first time opening the app or clear data was pressed
        //If set to none the device language is checked
        if (AppPrefs.getLanguage().equals("none")) {
            //If it is english the game will be set to english
            if (getResources().getConfiguration().locale.getLanguage().equals("en")) {
                AppPrefs.setLanguage("en");
            }
            //If a supported language is detected the game will use this language
            else if (getResources().getConfiguration().locale.getLanguage().equals("es") && Arrays.asList(AppConfig.SUPPORTED_LANGUAGES).contains("es")) {
                AppPrefs.setLanguage("es");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("it") && Arrays.asList(AppConfig.SUPPORTED_LANGUAGES).contains("it")) {
                AppPrefs.setLanguage("it");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("ru") && Arrays.asList(AppConfig.SUPPORTED_LANGUAGES).contains("ru")) {
                AppPrefs.setLanguage("ru");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("pl") && Arrays.asList(AppConfig.SUPPORTED_LANGUAGES).contains("pl")) {
                AppPrefs.setLanguage("pl");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("de") && Arrays.asList(AppConfig.SUPPORTED_LANGUAGES).contains("de")) {
                AppPrefs.setLanguage("de");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("sv") && Arrays.asList(AppConfig.SUPPORTED_LANGUAGES).contains("sv")) {
                AppPrefs.setLanguage("sv");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("cs") && Arrays.asList(AppConfig.SUPPORTED_LANGUAGES).contains("cs")) {
                AppPrefs.setLanguage("cs");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("fr") && Arrays.asList(AppConfig.SUPPORTED_LANGUAGES).contains("fr")) {
                AppPrefs.setLanguage("fr");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("nl") && Arrays.asList(AppConfig.SUPPORTED_LANGUAGES).contains("nl")) {
                AppPrefs.setLanguage("nl");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("pt") && Arrays.asList(AppConfig.SUPPORTED_LANGUAGES).contains("pt")) {
                AppPrefs.setLanguage("pt");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("uk") && Arrays.asList(AppConfig.SUPPORTED_LANGUAGES).contains("uk")) {
                AppPrefs.setLanguage("uk");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("tr") && Arrays.asList(AppConfig.SUPPORTED_LANGUAGES).contains("tr")) {
                AppPrefs.setLanguage("tr");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("sk") && Arrays.asList(AppConfig.SUPPORTED_LANGUAGES).contains("sk")) {
                AppPrefs.setLanguage("sk");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("zh") && Arrays.asList(AppConfig.SUPPORTED_LANGUAGES).contains("zh")) {
                AppPrefs.setLanguage("zh");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("ja") && Arrays.asList(AppConfig.SUPPORTED_LANGUAGES).contains("ja")) {
                AppPrefs.setLanguage("ja");
            } else if (getResources().getConfiguration().locale.getLanguage().equals("ko") && Arrays.asList(AppConfig.SUPPORTED_LANGUAGES).contains("ko")) {
                AppPrefs.setLanguage("ko");
            }
            else if (getResources().getConfiguration().locale.getLanguage().equals("hi") && Arrays.asList(AppConfig.SUPPORTED_LANGUAGES).contains("hi")) {
                AppPrefs.setLanguage("hi");
            }else {   //If language is different set the default language English
                AppPrefs.setLanguage("en");
            }
        } else {
            // Start for Language
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            Configuration configuration = getResources().getConfiguration();
            configuration.locale = new Locale(AppPrefs.getLanguage());
            getResources().updateConfiguration(configuration, displayMetrics);
            // End for Language
        }

        // Called only after the locale is settled.
        super.onCreate(savedInstanceState);
        // Fade animations for the transition into this screen.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        setContentView(R.layout.activity_main_menu);


        if (AppPrefs.isMusicOn() == true) {
        }

        // Set the typeface
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/HKGrotesk-Bold.otf");
        ((TextView) findViewById(R.id.toptitle)).setTypeface(type);
        ((TextView) findViewById(R.id.signin_title)).setTypeface(type);

        findViewById(R.id.subcontainer).setOnClickListener(new SubcontainerClickListener(this));

        findViewById(R.id.rl_adLayout).setOnTouchListener(new AdLayoutTouchListener(this));

        //night mode selector
        // Night mode shows the sun drawable and day mode shows the moon.
        if (AppPrefs.isNightMode()) {
            ((ImageView) findViewById(R.id.nightimage)).setImageDrawable(getResources().getDrawable(R.drawable.shortsun));
        } else {
            ((ImageView) findViewById(R.id.nightimage)).setImageDrawable(getResources().getDrawable(R.drawable.shortmoon));
        }


        findViewById(R.id.nightimage).setOnClickListener(new NightImageClickListener(this));

        // Compact layouts have no language button.
        if (AppConfig.COMPACT_LAYOUT) {
            findViewById(R.id.languageSettings).setVisibility(View.GONE);
        }

        // Show consent pop up if the app is launched for first time
        showConsentPrompt();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the ad container and swaps in a blank layout once the activity is torn down.
        LinearLayout layout = (LinearLayout) findViewById(R.id.rl_adLayout);

        layout.removeAllViews();

        setContentView(R.layout.blank);


    }

    //Method the get called when one of the interface buttons gets pressed
    @Override
    public void onClick(View view) {

        //Needed variables for this case
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out);
        // Loaded on every click, though only the language button shows it.
        String message = getResources().getString(R.string.english_set);

        // Resets theme preferences, stores English, shows a toast and fades the button.
        // changeLanguage then restarts Home in English, whose onCreate reapplies "en" through its
        // stored-language branch.
        if (view.getId() == R.id.languageSettings) {
            ThemePrefs.reset();
            AppPrefs.setLanguage("en");
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            view.startAnimation(animation);
            changeLanguage("en");
        }

        if (view.getId() == R.id.signInButton) {
            // The result arrives asynchronously through onSignInSucceeded or onSignInFailed.
            beginUserInitiatedSignIn();
        }

        //Achievements, begins
        if (view.getId() == R.id.achievements) {
            // When not connected, this starts sign-in instead of opening the screen, so the user
            // taps again after signing in. Request code 1 marks achievements and 2 the
            // leaderboard.
            if (getApiClient().isConnected()) {
                startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()),
                        1);
            } else beginUserInitiatedSignIn();
        }

        //Achievements, ends

        //Leaderboard, begins
        if (view.getId() == R.id.leaderboard) {
            if (getApiClient().isConnected()) {
                // The leaderboard ID comes from the leaderboard_score string resource.
                startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_score)),
                        2);
            } else beginUserInitiatedSignIn();
        }
        //Leaderboard, ends

        if (view.getId() == R.id.copyright) {
            // The consent text link opens a fixed web page in the browser.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
            startActivity(i);
        }

        // The accept button only hides the consent header; nothing is stored here.
        if (view.getId() == R.id.accboton) {
            findViewById(R.id.header).setVisibility(View.GONE);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onSignInSucceeded() {

        // Compact layouts use the small buttons inside r_singin and full layouts the pair in
        // sign_in_container; the container check skips the change when the current layout lacks
        // it.
        if (AppConfig.COMPACT_LAYOUT) {
            if (findViewById(R.id.r_singin) != null) {
                findViewById(R.id.signInButton_small).setVisibility(View.GONE);
                findViewById(R.id.signOutButton_small).setVisibility(View.VISIBLE);
            }
        } else {
            if (findViewById(R.id.sign_in_container) != null) {
                findViewById(R.id.signInButton).setVisibility(View.GONE);
                findViewById(R.id.signOutButton).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSignInFailed() {

        // Mirrors onSignInSucceeded, showing sign-in and hiding sign-out.
        if (AppConfig.COMPACT_LAYOUT) {
            if (findViewById(R.id.r_singin) != null) {
                findViewById(R.id.signInButton_small).setVisibility(View.VISIBLE);
                findViewById(R.id.signOutButton_small).setVisibility(View.GONE);
            }
        } else {
            if (findViewById(R.id.sign_in_container) != null) {
                findViewById(R.id.signInButton).setVisibility(View.VISIBLE);
                findViewById(R.id.signOutButton).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Works on the argument, not the field, and leaves both unchanged after release. It is
     * null-safe and stops playback only if playing before releasing.
     */
    public void releasePlayer(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    // Change current language
    public void changeLanguage(String lang) {
        // Updates the resource locale, then starts a fresh Home and finishes this one so every
        // view is inflated again with the new strings.
        Locale locale = new Locale(lang);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Configuration configuration = getResources().getConfiguration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, displayMetrics);

        Intent refresh = new Intent(getApplicationContext(), Home.class);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        startActivity(refresh);
        finish();
    }

    public void showConsentPrompt()    {


        // Uses a separate preferences file whose isFirstRun defaults to true when the key is
        // absent.
        SharedPreferences consentPrefs = getSharedPreferences("EUConsent", MODE_PRIVATE);
        boolean isFirstRun = consentPrefs.getBoolean("isFirstRun", true);

        // The header shows only on a first run where ConsentChecker says consent is needed. The
        // flag is cleared at once, so the header appears at most once even if the user never taps
        // accept; in every other case it is hidden.
        if (isFirstRun && ConsentChecker.isConsentRequired(this)) {
            ((TextView) findViewById(R.id.copyright)).setText(Html.fromHtml(getResources().getString(R.string.adconsent2)));
            findViewById(R.id.copyright).setOnClickListener(this);
            findViewById(R.id.accboton).setOnClickListener(this);
            consentPrefs.edit().putBoolean("isFirstRun", false).apply();
        } else {
            findViewById(R.id.header).setVisibility(View.GONE);
        }
    }

    /**
     * Opens ConsentDialog when no answer is stored (0) and consent is required. When consent is
     * not required, it hides consentdialope and records 1 as if accepted. ConsentChecker may be
     * consulted twice per call.
     */
    public void checkConsentDialog()    {


        //Show Consent Dialog

        if (AppPrefs.getConsent() == 0 && ConsentChecker.isConsentRequired(this) == true) {

                Intent intent = new Intent(getApplicationContext(),
                        ConsentDialog.class);
                startActivity(intent);

        }

        if (ConsentChecker.isConsentRequired(this) == false) {
            findViewById(R.id.consentdialope).setVisibility(View.GONE);
            AppPrefs.setConsent(1);
        }


    }

}
