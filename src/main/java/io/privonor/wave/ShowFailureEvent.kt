/*
 * Holds the data for an ad that failed to show, with the failure reason as the only field besides
 * requestId that has no default.
 */
package io.privonor.wave

data class ShowFailureEvent(
    val requestId: String,
    val adToken: String? = null,
    val retrievedAd: AdResponse? = null,
    val state: AdEvent2.AdState = AdEvent2.AdState(),
    val timestamp: Long = DateUtils.now(),
    val reason: ShowFailureReason,
) {
    enum class ShowFailureReason {
        AD_NOT_AVAILABLE,
        NETWORK_CONNECTION,
        EXPIRY,
        CREATIVES_SHOW_FAILURE,
    }
}
