/*
 * Collects the adapters available for mediation, keyed by ad type, together with the manifest,
 * privacy listener and bid info provider they share.
 */
package io.privonor.wave.mediation.adapter.init

import io.privonor.wave.ad.AdType
import io.privonor.wave.mediation.AdapterManifest
import io.privonor.wave.mediation.adapter.Adapter
import io.privonor.wave.mediation.adapter.AdapterBidInfoProvider
import io.privonor.wave.mediation.adapter.AdapterPrivacyPreferenceListener

class AdapterRegistry(
    val adapterManifest: AdapterManifest,
    val privacyPreferenceListener: AdapterPrivacyPreferenceListener = AdapterPrivacyPreferenceListener { },
    val bidInfoProvider: AdapterBidInfoProvider,
) {

    val adapters = mutableMapOf<AdType, Adapter>()

    fun register(type: AdType, adapter: Adapter): AdapterRegistry {
        // Only adds the adapter when the requested type matches the adapter's own type, and skips
        // a mismatch silently. A matching adapter replaces any earlier one for that type. The
        // registry is returned either way, so calls can be chained.
        if (type == adapter.type) {
            adapters[type] = adapter
        }
        return this
    }
}
