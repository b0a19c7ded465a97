/*
 * Cleans a name read from a script: trimmed, or null when blank.
 */
package com.ironsource.adqualitysdk.sdk.core;

public final class StringSanitizer {
    private StringSanitizer() {
    }

    public static String sanitize(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        return s.trim();
    }
}
