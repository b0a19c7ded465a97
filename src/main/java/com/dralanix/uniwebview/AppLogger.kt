/*
 * The plug-in's log: levels 1 (verbose) to 5 (error) go to logcat at the matching priority, under
 * the package's tag. LogLevel names the same levels for the helpers' write calls.
 */
package com.dralanix.uniwebview

import android.util.Log

enum class LogLevel(val value: Int) { Verbose(1), Debug(2), Info(3), Warning(4), Error(5) }

class AppLogger private constructor() {

    fun log(level: Int, message: String) {
        Log.println(level + 1, "uniwebview", message)
    }

    companion object {
        @JvmField
        val instance = AppLogger()

        @JvmStatic
        fun write(level: LogLevel, message: String) = instance.log(level.value, message)
    }
}
