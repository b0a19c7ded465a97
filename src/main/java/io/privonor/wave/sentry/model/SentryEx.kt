/*
 * Wraps a throwable and its cause chain as a list of exception values, outermost first, each
 * carrying type, message, module and stack trace.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonClass
import io.privonor.wave.DisplayUtils

@JsonClass(generateAdapter = true)
internal data class SentryEx(val values: List<SentryExceptionValue> = emptyList()) {

    @JsonClass(generateAdapter = true)
    data class SentryExceptionValue(val type: String,
                                    val value: String?,
                                    val module: String,
                                    val stacktrace: SentryStacktrace) {
        companion object Factory {

            /**
             * The class name is split into a pair whose first part becomes module and whose second
             * part becomes type; the message may be null.
             */
            fun fromThrowable(e: Throwable): SentryExceptionValue {
                val clazz = e.javaClass.name
                val (module, type) = DisplayUtils.splitClassName(clazz)
                return SentryExceptionValue(
                        type,
                        e.message,
                        module,
                        SentryStacktrace(e)
                )
            }
        }
    }

    constructor(t: Throwable) : this(collectValues(t))

    companion object {

        // Walks t, then its cause, and so on, adding one value per throwable until the chain ends
        // or returns to one already seen. For A caused by B caused by A, the result is [A, B].
        private fun collectValues(t: Throwable): List<SentryExceptionValue> {
            val result = mutableListOf<SentryExceptionValue>()
            val alreadySeen = mutableSetOf<Throwable>() // stops at cycles in the cause chain
            var tmp: Throwable? = t
            while(tmp != null && !alreadySeen.contains(tmp)) {
                result += SentryExceptionValue.fromThrowable(tmp)
                alreadySeen.add(tmp)
                tmp = tmp.cause
            }
            return result
        }
    }
}
