/*
 * Holds the values an adapter needs to initialize its ad network: an optional app id, optional
 * extra data and a required privacy preference.
 */
package io.privonor.wave.mediation.adapter.init

import io.privonor.wave.mediation.adapter.AdapterPrivacyPreference

data class AdapterInitializationConfig(
    val appId: String? = null,
    val extra: String? = null,
    val privacyPreference: AdapterPrivacyPreference
)
