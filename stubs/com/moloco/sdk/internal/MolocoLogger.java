/*
 * Stand-in for the Moloco SDK's logger (a host SDK): info lines go to logcat.
 */
package com.moloco.sdk.internal;

import android.util.Log;

public final class MolocoLogger {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
