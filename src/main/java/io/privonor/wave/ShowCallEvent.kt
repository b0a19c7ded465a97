/*
 * Records a call to show an ad: the id the ad is kept under, the ad token the caller passed and
 * the time of the call.
 */
package io.privonor.wave

data class ShowCallEvent(
    val adId: String,
    val adToken: String,
    val timestamp: Long = DateUtils.now(),
)
