/*
 * Stand-in for the ad-safety instrumentation's log (a host SDK): debug lines go to logcat.
 */
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
