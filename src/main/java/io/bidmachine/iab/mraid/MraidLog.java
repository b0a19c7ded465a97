/*
 * The MRAID part's error log.
 */
package io.bidmachine.iab.mraid;

import android.util.Log;

public final class MraidLog {

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }
}
