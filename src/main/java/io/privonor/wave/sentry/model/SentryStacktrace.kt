/*
 * Models a stack trace as a list of frames, each with function, module, file path, line number and
 * an in-app flag, built either from JSON or from a Throwable.
 */
package io.privonor.wave.sentry.model

import io.privonor.wave.DisplayUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SentryStacktrace(
    val frames: List<StackFrame> = emptyList()
) {

    /**
     * Throwable.stackTrace lists the innermost call first, so reversing it puts the outermost
     * caller first and the throwing frame last.
     */
    constructor(throwable: Throwable) : this(throwable.stackTrace.map { StackFrame(it) }.reversed())

    @JsonClass(generateAdapter = true)
    data class StackFrame(
        val function: String,
        val module: String,
        @Json(name = "abs_path")
        val absolutePath: String?,
        val filename: String? = absolutePath,
        @Json(name = "lineno")
        val lineNumber: Int,
        @Json(name = "in_app")
        val inApp: Boolean = !DisplayUtils.isForeignClassName(module)
    ) {
        constructor(stackTraceElement: StackTraceElement) : this(
            function = stackTraceElement.methodName,
            module = stackTraceElement.className,
            absolutePath = stackTraceElement.fileName,
            lineNumber = stackTraceElement.lineNumber
        )
    }
}
