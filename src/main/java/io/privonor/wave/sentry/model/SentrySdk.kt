/*
 * Names this SDK in Sentry payloads; its properties serialize under the keys name and version.
 */
package io.privonor.wave.sentry.model

import io.privonor.wave.Json
import io.privonor.wave.JsonClass

@JsonClass
internal data class SentrySdk(
    @Json(name = "name")
    val sdkName: String = "io.privonor.wave",
    @Json(name = "version")
    val sdkVersion: String = "1.8.0"
)
