package com.google.android.gms.ads;

/** Stand-in for the mediation SDK's ad size; the adapters only receive it. */
public class AdSize {
}
