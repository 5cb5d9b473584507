package com.google.android.gms.ads.mediation;

/** Stand-in for the mediation SDK's ad request; the adapters only receive it. */
public interface MediationAdRequest {
}
