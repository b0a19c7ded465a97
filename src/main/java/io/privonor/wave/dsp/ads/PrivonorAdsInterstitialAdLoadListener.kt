/*
 * Hears how an interstitial load from an ad token ends (on the UI thread): the loaded ad, or the
 * load error.
 */
package io.privonor.wave.dsp.ads

public interface PrivonorAdsInterstitialAdLoadListener {
    public fun onAdLoaded(ad: PrivonorAdsInterstitialAd)

    public fun onAdLoadFailed(error: PrivonorAdsAdLoadFailureException)
}
