/*
 * An analytics event as the stores keep it: name, category, source, time in epoch milliseconds,
 * its attributes and an optional error event.
 */
package io.bidmachine.analytics.internal.event

data class Event(
    val name: String,
    val category: String,
    val source: String,
    val timestamp: Long,
    val attributes: Map<String, Any?>,
    val adEvent: AdEvent?
)
