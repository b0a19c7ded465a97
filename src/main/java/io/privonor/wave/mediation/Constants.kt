/*
 * Shared mediation values: the adapter load timeout and the keys for extra data.
 */
package io.privonor.wave.mediation

internal object Constants {
    /**
     * 1000 ms times 60, so one minute.
     */
    const val MEDIATION_ADAPTER_LOAD_TIMEOUT = 1000L * 60

    // Extra data fields
    const val AD_RESPONSE_EXTRA_KEY = "extra-ad-response"
    const val AD_RESPONSE_IS_CACHED_EXTRA_KEY = "extra-ad-response-is-cached"
    const val AD_UNIT_ID_EXTRA_KEY = "extra-unit-Id"
}
