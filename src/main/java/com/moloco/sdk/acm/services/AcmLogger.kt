/*
 * Gates all logging on a system property that is read once by reflection. When logging is on, each
 * log call gives the tag an ACM prefix and puts the calling method name before the message. It
 * writes the result to logcat at once, then passes the same tag and text to every registered
 * payload in a coroutine on the main dispatcher. Every level method follows one order: check the
 * flag, build the tag and message, write to logcat, then pass it on.
 */
package com.moloco.sdk.acm.services

import android.text.TextUtils
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Logger for usage inside the ACM module.
 * Logs the message to logcat and passes it on to the registered [entries].
 * Logging is enabled through the `debug.moloco.enable_logs` system property.
 */
internal object AcmLogger {
    private const val ACM_LOG_PREFIX = "ACM"
    private val scope = CoroutineScope(Dispatchers.Main)

    private val entries = arrayListOf<LogPayload>()

    /**
     * This is computed once, when the object is initialized; any reflection failure, such as the
     * class or method not being found, leaves logging off.
     */
    private val logsEnabled: Boolean = try {
        val property = Class
            .forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, "debug.moloco.enable_logs") as String
        java.lang.Boolean.parseBoolean(
            try {
                // An empty property becomes null, which parseBoolean treats as false; only a
                // case-insensitive "true" turns logs on.
                if (TextUtils.isEmpty(property)) null else property
            } catch (e: Exception) {
                // Keep the raw value if TextUtils can't be used.
                property
            }
        )
    } catch (ignore: Exception) {
        false
    }

    fun logDebug(tag: String, message: String) {
        if (!logsEnabled) return

        val prefixedTag = withAcmPrefix(tag)
        val innerCallerPrefixedMessage = prefixCaller(message)

        Log.d(prefixedTag, innerCallerPrefixedMessage)
        launchLog(prefixedTag, innerCallerPrefixedMessage)
    }

    fun logInfo(tag: String, message: String) {
        if (!logsEnabled) return

        val prefixedTag = withAcmPrefix(tag)
        val innerCallerPrefixedMessage = prefixCaller(message)

        Log.i(prefixedTag, innerCallerPrefixedMessage)
        launchLog(prefixedTag, innerCallerPrefixedMessage)
    }

    fun logError(tag: String, message: String, exception: Exception? = null) {
        if (!logsEnabled) return

        val prefixedTag = withAcmPrefix(tag)
        val innerCallerPrefixedMessage = prefixCaller(message)
        Log.e(prefixedTag, innerCallerPrefixedMessage, exception)
        launchLog(prefixedTag, innerCallerPrefixedMessage)
    }

    private fun launchLog(tag: String, message: String) {
        // Passing to payloads runs later on the main dispatcher, so payloads get the entry after
        // the log call has already returned.
        scope.launch {
            for (entry in entries) {
                // The tag already has the prefix, so this call returns it unchanged.
                entry.log(withAcmPrefix(tag), message)
            }
        }
    }

    /**
     * Attempts to generate a string in the format `[calling_method] msg`.
     * If extracting the caller method name fails, returns `msg` unchanged.
     */
    private fun prefixCaller(msg: String): String = try {
        val methodInfo = callerMethodName()
        "[$methodInfo] $msg"
    } catch (e: Exception) {
        msg
    }

    /**
     * Attempts to extract the caller method name.
     * This method will throw if any part of the information extraction failed.
     * If this method returns, the method name information was successfully extracted.
     */
    private fun callerMethodName(): String {
        // The first frames belong to this object's own methods, and the filter below skips them so
        // that the frame of the code that called the logger is used.
        val stackTrace = Throwable().stackTrace
        // Take the first element not referencing this class, or the first element if there is none.
        val relevantCallerStackTraceElement =
            stackTrace.firstOrNull { it.className != AcmLogger::class.java.canonicalName } ?: stackTrace.first()

        val className = relevantCallerStackTraceElement.className
        val method = relevantCallerStackTraceElement.methodName

        // Throws if the caller class can't be resolved.
        val callerClass = Class.forName(className)
        // Both results go unused; any exception thrown here reaches prefixCaller, which then
        // returns the message with no prefix.
        callerClass.isAnonymousClass
        callerClass.declaredMethods

        // If the method is 'invokeSuspend', this call came from a coroutine scope.
        // Attempt to extract the method from which `launch` or `async` was called.
        return if (relevantCallerStackTraceElement.methodName == "invokeSuspend") {
            // Example: com.x.Foo$load$1 loses its $1 suffix to give com.x.Foo$load, and the text
            // after the last $ gives load.
            className.removeSuffix("$1").substringAfterLast("$")
        } else {
            method
        }
    }

    /**
     * Adds [ACM_LOG_PREFIX] to [msg] if not present otherwise unchanged.
     */
    private fun withAcmPrefix(msg: String): String {
        // Example: tag Init becomes ACMInit, while ACMInit is returned as is, so calling this
        // again never doubles the prefix.
        return if (msg.startsWith(ACM_LOG_PREFIX)) msg else ACM_LOG_PREFIX + msg
    }
}
