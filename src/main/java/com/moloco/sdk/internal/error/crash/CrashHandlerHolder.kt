/*
 * Sees the app's uncaught exceptions once the SDK's handler is installed: logs each one, then
 * hands it to the handler that was in place before, so the app still ends as it would have.
 */
package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.internal.MolocoLogger

class CrashHandlerHolder {
    @Volatile
    var previousHandler: Thread.UncaughtExceptionHandler? = null

    fun handleUncaughtException(thread: Thread, throwable: Throwable) {
        MolocoLogger.warn("CrashHandler", "Uncaught exception in ${thread.name}: $throwable")
        previousHandler?.uncaughtException(thread, throwable)
    }
}
