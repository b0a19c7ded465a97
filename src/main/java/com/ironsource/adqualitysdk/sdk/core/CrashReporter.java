/*
 * The SDK's error reports: each goes to the device log with its code and cause, and the report's
 * callback adds its own details.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.util.Log;

public final class CrashReporter {
    private CrashReporter() {
    }

    public static void report(String tag, String message, Throwable cause, boolean always) {
        report(tag, message, null, cause, null, null, always, false, false);
    }

    public static void report(String tag, String message, Throwable cause, boolean always, boolean once,
                              boolean fatal) {
        report(tag, message, null, cause, null, null, always, once, fatal);
    }

    public static void report(String tag, String message, String code, Throwable cause, ErrorCallback callback,
                              Object extra, boolean always, boolean once, boolean fatal) {
        StringBuilder text = new StringBuilder().append(tag).append(' ').append(message);
        if (code != null) {
            text.append(" #").append(code);
        }
        if (callback != null) {
            text.append('\n').append(callback.details());
        }
        Log.e(Constants.TAG, text.toString(), cause);
    }
}
