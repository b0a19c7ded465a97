/*
 * Holds the data for an ad that failed to show, with the failure reason as the only field besides
 * adId that has no default.
 */
package io.privonor.wave

data class ShowFailureEvent(
    val adId: String,
    val adToken: String? = null,
    val ad: AdResponse? = null,
    val state: AdEvent.AdState = AdEvent.AdState(),
    val timestamp: Long = DateUtils2.now(),
    val reason: ShowFailureReason,
) {
    enum class ShowFailureReason {
        AD_NOT_AVAILABLE,
        NETWORK_CONNECTION,
        EXPIRY,
        CREATIVES_SHOW_FAILURE,
    }
}
