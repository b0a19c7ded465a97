/*
 * Hands a result to a completion on the main thread; a failure of the completion is logged, not
 * passed back to the caller.
 */
package io.bidmachine.rendering.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.bidmachine.util.SafeExecutable;

public final class UiUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void onUiThreadWithArgSafely(T arg, SafeExecutable<T> executable) {
        Runnable run = () -> {
            try {
                executable.execute(arg);
            } catch (Throwable e) {
                Log.w("UiUtils", e);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            MAIN.post(run);
        }
    }
}
