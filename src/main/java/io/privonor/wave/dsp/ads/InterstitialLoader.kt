/*
 * Captures one interstitial load request as a () -> Unit that anything accepting a function can
 * run later; invoking it hands token, placement id and listener to the advertiser slot.
 */
package io.privonor.wave.dsp.ads

import io.privonor.wave.ServiceLocator

internal class InterstitialLoader(
    private val serviceLocator: ServiceLocator,
    private val adToken: String,
    private val placementId: String,
    private val listener: PrivonorAdsInterstitialAdLoadListener
): () -> Unit {

    override operator fun invoke() {
        loadInterstitial()
    }

    private fun loadInterstitial() {
        serviceLocator.advertiserSlot.loadInterstitialAd(
            adToken,
            placementId,
            listener
        )
    }

}
