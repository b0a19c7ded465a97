/*
 * Captures one rewarded load request as a () -> Unit that anything accepting a function can run
 * later; invoking it hands token, placement id and listener to the advertiser slot.
 */
package io.privonor.wave.dsp.ads

import io.privonor.wave.ServiceLocator

internal class RewardedLoader(
    private val serviceLocator: ServiceLocator,
    private val adToken: String,
    private val placementId: String,
    private val listener: PrivonorAdsRewardedAdLoadListener
): () -> Unit {

    override operator fun invoke() {
        loadRewarded()
    }

    private fun loadRewarded() {
        serviceLocator.advertiserSlot.loadRewardedAd(
            adToken,
            placementId,
            listener
        )
    }

}
