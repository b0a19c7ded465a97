/*
 * Groups the device, OS and app contexts with an optional extra map into one model.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonClass
import io.privonor.wave.RootDetector

@JsonClass(generateAdapter = true)
internal data class SentryContexts(
    val device: SentryDeviceContext,
    val os: SentryOsContext,
    val app: SentryAppContext,
    val extra: Map<String, Any>?,
) {

    /**
     * Builds all three contexts from the same provider, device first, and passes extra through
     * unchanged, including when it is null.
     */
    constructor(provider: RootDetector, extra: Map<String, Any>?) : this(
        device = SentryDeviceContext(provider),
        os = SentryOsContext(provider),
        app = SentryAppContext(provider),

        extra = extra,
    )
}
