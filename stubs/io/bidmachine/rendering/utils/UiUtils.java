/*
 * Stand-in for the BidMachine SDK's UiUtils: runs a step with its value on the main thread, catching
 * what it throws.
 */
package io.bidmachine.rendering.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.bidmachine.util.SafeExecutable;

public final class UiUtils {
    public static <T> void onUiThreadWithArgSafely(T value, SafeExecutable<T> executable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                executable.execute(value);
            } catch (Throwable throwable) {
                Log.w("UiUtils", throwable);
            }
        });
    }
}
