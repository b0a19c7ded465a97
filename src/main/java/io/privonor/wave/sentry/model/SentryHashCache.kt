/*
 * Stores a hash together with its creation time and a timeout length.
 */
package io.privonor.wave.sentry.model

import io.privonor.wave.JsonClass

@JsonClass
internal data class SentryHashCache(
    val hash: String,
    val createdAt: Long = System.currentTimeMillis(),
    val timeout: Long
)
