/*
 * Decides from the device locale's country code whether the ad-consent prompt applies.
 */
package com.jg.wp.store;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class ConsentChecker {

    /** Countries of the EU and the EEA, where ads need the player's consent. */
    private static final List<String> CONSENT_COUNTRIES = Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO");

    /** True when the device's country, from its locale, needs consent. */
    public static boolean isConsentRequired(Context context) {
        // Only the locale setting counts, so a device set to another country's locale is judged by
        // that country; codes match exactly, in uppercase.
        return CONSENT_COUNTRIES.contains(context.getResources().getConfiguration().locale.getCountry());
    }
}
