/*
 * Holds the server's Sentry switch and timeout; createdAt is excluded from JSON and set when the
 * object is built.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SentryResponse(
    @Json(name = "Enabled")
    val enabled: Boolean,
    @Json(name = "Timeout")
    val timeout: Long,
    @Json(ignore = true)
    var createdAt: Long = System.currentTimeMillis()
)
