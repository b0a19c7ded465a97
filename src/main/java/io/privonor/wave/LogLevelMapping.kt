/*
 * Maps the SDK's log levels onto the levels that the remote logging config lists.
 */
package io.privonor.wave

import io.privonor.wave.api.shared.logs.v1.LogLevel

internal fun LogLevel2.toLogLevel(): LogLevel = when (this) {
    LogLevel2.TRACE -> LogLevel.TRACE
    LogLevel2.DEBUG -> LogLevel.DEBUG
    LogLevel2.INFO -> LogLevel.INFO
    LogLevel2.WARN -> LogLevel.WARN
    LogLevel2.ERROR -> LogLevel.ERROR
    LogLevel2.CRITICAL -> LogLevel.CRITICAL
}
