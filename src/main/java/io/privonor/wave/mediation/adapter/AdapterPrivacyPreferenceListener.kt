/*
 * Told of each change of the user's privacy flags, in the form an adapter takes them.
 */
package io.privonor.wave.mediation.adapter

fun interface AdapterPrivacyPreferenceListener {
    fun onPrivacyPreferenceChange(preference: AdapterPrivacyPreference)
}
