/*
 * Holds one mediation adapter's settings: its manifest, an optional app id and extra string, and
 * an init timeout in milliseconds.
 */
package io.privonor.wave.mediation.adapter.config

import com.squareup.moshi.JsonClass
import io.privonor.wave.mediation.AdapterManifest

@JsonClass(generateAdapter = true)
data class AdapterConfig(
    val manifest: AdapterManifest,
    val appId: String? = null,
    val extra: String? = null,
    val timeout: Long = DEFAULT_INIT_TIMEOUT,
) {
    companion object {
        const val DEFAULT_INIT_TIMEOUT = 60_000L
    }
}
