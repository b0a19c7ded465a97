/*
 * Holds three optional privacy flags, each defaulting to null when not given.
 */
package io.privonor.wave.mediation.adapter

public data class AdapterPrivacyPreference(
    val doNotSell: Boolean? = null,
    val coppa: Boolean? = null,
    val hasUserConsent: Boolean? = null,
)
