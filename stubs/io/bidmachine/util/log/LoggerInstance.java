/*
 * Stand-in for an io.bidmachine class (another SDK of the app, another helper's part; foreign to
 * com.moloco.sdk, kind d), with the members com.moloco.sdk's coroutine bodies use:
 * a tagged debug log whose message is built only when written.
 */
package io.bidmachine.util.log;

import android.util.Log;

import kotlin.jvm.functions.Function0;

public class LoggerInstance {
    public void d(String tag, Function0<String> message) {
        Log.d(tag, message.invoke());
    }
}
