/*
 * Stand-in for the Open Measurement SDK's entry point (the OM SDK Android library in its partner
 * build, which is not available to this build). activate only records that the SDK was started
 * with an application context; no measurement runs.
 */
package com.iab.omid.library.adjoeio;

import android.content.Context;

public final class Omid {
    private static volatile boolean active;

    private Omid() {
    }

    public static void activate(Context applicationContext) {
        if (applicationContext == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}
