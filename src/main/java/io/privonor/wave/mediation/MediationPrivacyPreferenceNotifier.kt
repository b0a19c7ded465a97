/*
 * Relays consent changes from ConsentPreferences to every registered adapter listener, converting
 * each PrivacyPreference into the adapter form with the same doNotSell, coppa and consent flags.
 * initialize subscribes once, and listeners added later only receive changes made after they
 * register.
 */
package io.privonor.wave.mediation

import io.privonor.wave.ConsentPreferences
import io.privonor.wave.PrivacyPreference
import io.privonor.wave.mediation.adapter.AdapterPrivacyPreference
import io.privonor.wave.mediation.adapter.AdapterPrivacyPreferenceListener

internal class MediationPrivacyPreferenceNotifier(
    private val privacyPreferenceProvider: ConsentPreferences
) {

    /**
     * A set, so registering the same listener twice still notifies it only once per change.
     */
    private val listeners = mutableSetOf<AdapterPrivacyPreferenceListener>()

    private fun notifyListeners(preference: PrivacyPreference) {
        listeners.forEach { it.onPrivacyPreferenceChange(toAdapterPrivacyPreference(preference)) }
    }

    private fun toAdapterPrivacyPreference(preference: PrivacyPreference): AdapterPrivacyPreference {
        return AdapterPrivacyPreference(
            preference.doNotSell,
            preference.coppa,
            preference.hasUserConsent
        )
    }

    fun initialize() {
        privacyPreferenceProvider.addListener {
            notifyListeners(it)
        }
    }

    fun registerListener(listener: AdapterPrivacyPreferenceListener) {
        listeners.add(listener)
    }
}
