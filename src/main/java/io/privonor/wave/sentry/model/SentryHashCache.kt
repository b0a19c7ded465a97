/*
 * Stores a hash together with its creation time and a timeout length.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SentryHashCache(
    val hash: String,
    val createdAt: Long = System.currentTimeMillis(),
    val timeout: Long
)
