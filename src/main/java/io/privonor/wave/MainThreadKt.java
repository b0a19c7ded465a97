/*
 * Helpers that compare the calling thread with the main looper's thread.
 */
package io.privonor.wave;

import android.os.Looper;

public abstract class MainThreadKt {
    public static final boolean isMainThread() {
        return Looper.getMainLooper().isCurrentThread();
    }

    public static final void assertMainThread(String str) {
        str.getClass();
        if (!isMainThread()) {
            throw new IllegalStateException(str);
        }
    }
}
