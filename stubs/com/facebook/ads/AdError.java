package com.facebook.ads;

/** Stand-in for the Facebook Audience Network error; the placeholder ads never fail. */
public class AdError {
}
