/*
 * Wraps the adapter config list so it persists as one object.
 */
package io.privonor.wave.mediation.adapter.config

import io.privonor.wave.AdapterGenerated

@AdapterGenerated
data class AdaptersConfigWrapper(val configs: List<AdapterConfig>)
