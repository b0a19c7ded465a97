/*
 * Hears a rewarded ad's show, and the reward.
 */
package io.privonor.wave.sdk

interface PrivonorRewardedAdShowListener : PrivonorAdShowListener {
    fun onAdRewarded(amount: Float)
}
