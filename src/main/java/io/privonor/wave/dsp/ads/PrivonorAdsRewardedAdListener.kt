/*
 * Hears a rewarded ad's show, and the reward its placement grants once the user has earned it.
 */
package io.privonor.wave.dsp.ads

public interface PrivonorAdsRewardedAdListener : PrivonorAdsFullscreenAdListener {
    public fun onUserRewarded(reward: PrivonorAdsReward)
}
