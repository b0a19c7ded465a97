/*
 * The SDK's logger: writes tagged lines to logcat.
 */
package com.moloco.sdk.internal

import android.util.Log

object MolocoLogger {
    /** A type of the SDK that io.bidmachine's merged Color class also implements; it has no members. */
    interface c

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
