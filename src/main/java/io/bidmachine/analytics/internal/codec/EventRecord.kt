/*
 * An event as one database row holds it: attributes and the error event are UTF-8 JSON bytes,
 * empty when absent.
 */
package io.bidmachine.analytics.internal.codec

class EventRecord(
    val name: String,
    val category: String,
    val source: String,
    val timestamp: Long,
    val attributes: ByteArray,
    val adEvent: ByteArray
)
