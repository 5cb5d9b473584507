package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the games services sign-in helper activity. Sign-in happens locally: no account
 * or server is involved.
 */
public abstract class BaseGameActivity extends Activity {

    private final GoogleApiClient apiClient = new GoogleApiClient();

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    /**
     * Signs in at once without any account picker or network, unlike the real helper.
     */
    public void beginUserInitiatedSignIn() {
        apiClient.connect();
        onSignInSucceeded();
    }

    /** Reports the present sign-in state each time the activity starts. */
    @Override
    protected void onStart() {
        super.onStart();
        if (apiClient.isConnected()) {
            onSignInSucceeded();
        } else {
            onSignInFailed();
        }
    }
}
