/*
 * A monitor record: its fields, the time in epoch milliseconds and an optional error with name,
 * code and description.
 */
package io.bidmachine.analytics.internal.event

data class Event2(
    val fields: Map<String, Any?>,
    val timestamp: Long,
    val error: Error? = null
) {

    data class Error(val name: String, val code: AdEvent.ReaderErrorType, val description: String)
}
