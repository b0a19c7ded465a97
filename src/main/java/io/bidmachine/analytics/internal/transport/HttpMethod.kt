/*
 * The HTTP method a sender uses, applied to its connection before the request is made.
 */
package io.bidmachine.analytics.internal.transport

import io.bidmachine.analytics.internal.event.AdEvent
import io.bidmachine.protobuf.sdk.ErrorCode
import java.net.HttpURLConnection

internal enum class HttpMethod(private val method: String) {
    Get("GET"),
    Post("POST");

    fun applyTo(connection: HttpURLConnection) {
        connection.requestMethod = method
        if (this == Post) {
            connection.setRequestProperty("Content-Type", "application/x-protobuf")
        }
    }
}

/**
 * The proto error code of a reader or monitor error type.
 */
internal fun toProtoErrorCode(code: AdEvent.ReaderErrorType): ErrorCode = when (code) {
    AdEvent.ReaderErrorType.UNKNOWN -> ErrorCode.ERROR_CODE_UNKNOWN
    AdEvent.ReaderErrorType.MONITOR_INVALID -> ErrorCode.ERROR_CODE_MONITOR_INVALID
    AdEvent.ReaderErrorType.MONITOR_NO_CONTENT -> ErrorCode.ERROR_CODE_MONITOR_NO_CONTENT
    AdEvent.ReaderErrorType.MONITOR_BAD_CONTENT -> ErrorCode.ERROR_CODE_MONITOR_BAD_CONTENT
    AdEvent.ReaderErrorType.READER_INVALID -> ErrorCode.ERROR_CODE_READER_INVALID
    AdEvent.ReaderErrorType.READER_NO_CONTENT -> ErrorCode.ERROR_CODE_READER_NO_CONTENT
    AdEvent.ReaderErrorType.READER_BAD_CONTENT -> ErrorCode.ERROR_CODE_READER_BAD_CONTENT
    AdEvent.ReaderErrorType.READER_NO_ACCESS -> ErrorCode.ERROR_CODE_READER_NO_ACCESS
}
