/*
 * Runs work on the main thread: at once when already there, else posted to the main looper.
 */
package io.bidmachine.core;

public final class Utils {

    public static void onUiThread(Runnable runnable) {
        io.bidmachine.util.UiUtils.onUiThread(runnable);
    }
}
