/*
 * The SDK's log; messages are built only when a line is written.
 */
package io.bidmachine.core;

import android.util.Log;

import java.util.function.Supplier;

public final class Logger {

    private static final String TAG = "BidMachine";

    public static void d(Supplier<String> message) {
        Log.d(TAG, message.get());
    }

    public static void d(String tag, Supplier<String> message) {
        Log.d(tag, message.get());
    }

    public static void e(Supplier<String> message) {
        Log.e(TAG, message.get());
    }
}
