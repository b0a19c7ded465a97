/*
 * Receives each log item that an EventLogger dispatches (the logcat sink is one).
 */
package io.privonor.wave

fun interface LogListener {
    fun log(item: EventLogger.LogItem)
}
