/*
 * Receives the analytics events: error events and the detail maps of recorded events.
 */
package io.bidmachine.analytics.internal.listener

import io.bidmachine.analytics.internal.event.AdEvent

interface EventListener {

    fun forwardEvent(event: AdEvent)

    fun recordEvent(details: Map<String, Any?>)
}
