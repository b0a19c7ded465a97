/*
 * Wraps the adapter config list so it persists as one object.
 */
package io.privonor.wave.mediation.adapter.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdaptersConfigWrapper(val configs: List<AdapterConfig>)
