/*
 * Carries three nullable privacy flags: do-not-sell, COPPA and user consent.
 */
package io.privonor.wave

data class PrivacyPreference(
    val doNotSell: Boolean?,
    val coppa: Boolean?,
    val hasUserConsent: Boolean?,
)
