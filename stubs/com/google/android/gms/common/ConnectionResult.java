package com.google.android.gms.common;

/** Stand-in for the games services connection result; the project only receives it. */
public class ConnectionResult {
}
