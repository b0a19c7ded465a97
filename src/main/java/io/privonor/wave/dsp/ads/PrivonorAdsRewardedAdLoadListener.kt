/*
 * Hears how a rewarded load from an ad token ends (on the UI thread): the loaded ad, or the load
 * error.
 */
package io.privonor.wave.dsp.ads

public interface PrivonorAdsRewardedAdLoadListener {
    public fun onAdLoaded(ad: PrivonorAdsRewardedAd)

    public fun onAdLoadFailed(error: PrivonorAdsAdLoadFailureException)
}
