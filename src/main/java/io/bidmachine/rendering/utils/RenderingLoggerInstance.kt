/*
 * The rendering engine's logger: writes to the Android log at debug level.
 */
package io.bidmachine.rendering.utils

import android.util.Log
import io.bidmachine.util.log.LoggerInstance

class RenderingLoggerInstance : LoggerInstance {

    override fun d(tag: String, message: () -> String) {
        Log.d(tag, message())
    }
}
