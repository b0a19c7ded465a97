/*
 * Carries the already formatted text of a Sentry message.
 */
package io.privonor.wave.sentry.model

import io.privonor.wave.JsonClass

@JsonClass
internal data class SentryMessage(
    val formatted: String
)
