package io.privonor.wave.dsp.ads

/**
 * The information about the reward given to the user by watching a rewarded ad.
 *
 * @property amount The amount of the given reward.
 * @property currency The currency of the given reward.
 */
public data class PrivonorAdsReward public constructor(
    public val amount: Float,
    public val currency: String,
)
