/*
 * The IAB parts' log: a line at the given android.util.Log level.
 */
package io.bidmachine.iab.utils;

import android.util.Log;

public final class CommonLog {

    public static void log(int level, String tag, String message) {
        Log.println(level, tag, message);
    }
}
