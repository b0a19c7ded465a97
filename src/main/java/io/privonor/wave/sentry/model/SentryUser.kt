/*
 * Holds a user id and username, taken from a RootDetector's userId and userName.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonClass
import io.privonor.wave.RootDetector

@JsonClass(generateAdapter = true)
data class SentryUser(
    val id: String,
    val username: String
) {
    constructor(source: RootDetector) : this(source.userId(), source.userName())
}
