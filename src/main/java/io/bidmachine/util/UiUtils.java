/*
 * Runs work on the main thread: at once when already there, else posted to the main looper.
 */
package io.bidmachine.util;

import android.os.Handler;
import android.os.Looper;

public final class UiUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void onUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
