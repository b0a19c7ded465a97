/*
 * Hears each change of the privacy preferences an adapter passes on to its ad network.
 */
package io.privonor.wave.mediation.adapter

fun interface AdapterPrivacyPreferenceListener {
    fun onPrivacyPreferenceChange(preference: AdapterPrivacyPreference)
}
