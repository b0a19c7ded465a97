/*
 * Carries the already formatted text of a Sentry message.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SentryMessage(
    val formatted: String
)
