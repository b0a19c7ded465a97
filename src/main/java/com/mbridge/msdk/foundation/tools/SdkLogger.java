/*
 * The SDK's logger: writes tagged lines to logcat.
 */
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

/**
 * Static pass-throughs to android.util.Log at error, info and warning level; the private
 * constructor stops instances from being made.
 */
public final class SdkLogger {

    private SdkLogger() {
    }

    public static void error(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it is logged; info and
        // warn do the same.
        Log.e(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
