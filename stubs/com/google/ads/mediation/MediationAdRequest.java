package com.google.ads.mediation;

/** Stand-in for the old-form mediation SDK's ad request; the adapter only receives it. */
public interface MediationAdRequest {
}
