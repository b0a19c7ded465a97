/*
 * The SDK's logger: writes tagged lines to logcat.
 */
package com.moloco.sdk.internal

import android.util.Log

object MolocoLogger {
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
