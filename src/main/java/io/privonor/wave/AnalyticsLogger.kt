/*
 * The SDK's analytics log facade, as far as the JSON serializer uses it: error writes a failure
 * with its category as the tag to the Android log.
 */
package io.privonor.wave

import android.util.Log

object AnalyticsLogger {
    enum class LogCategory { Unknown }

    fun error(category: LogCategory, message: String, throwable: Throwable? = null) {
        Log.e(category.name, message, throwable)
    }
}
