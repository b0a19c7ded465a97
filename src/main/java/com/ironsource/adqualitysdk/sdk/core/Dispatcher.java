/*
 * The SDK's main-thread queue: listener calls, session state changes and result deliveries run
 * here, in the order they are posted.
 */
package com.ironsource.adqualitysdk.sdk.core;

import android.os.Handler;
import android.os.Looper;

public final class Dispatcher {
    private static Handler handler;

    private Dispatcher() {
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void post(Runnable task) {
        handler().post(task);
    }

    /** Runs the task now when on the main thread, else queues it there. */
    public static void execute(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }

    public static void deliver(final ResultCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onResult();
            }
        });
    }
}
