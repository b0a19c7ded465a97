/*
 * An analytics error event: the name of its source, the kind of failure and a readable reason.
 */
package io.bidmachine.analytics.internal.event

data class AdEvent(val name: String, val type: ReaderErrorType, val reason: String) {

    enum class ReaderErrorType {
        UNKNOWN,
        MONITOR_INVALID,
        MONITOR_NO_CONTENT,
        MONITOR_BAD_CONTENT,
        READER_INVALID,
        READER_NO_CONTENT,
        READER_BAD_CONTENT,
        READER_NO_ACCESS,
    }
}
