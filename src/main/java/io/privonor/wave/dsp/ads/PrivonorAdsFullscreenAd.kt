/*
 * Sealed base of the loaded fullscreen ads, holding their identifiers and leaving display to each
 * subclass's show.
 */
package io.privonor.wave.dsp.ads

import io.privonor.wave.AdShowApi

public sealed class PrivonorAdsFullscreenAd(
    public val id: String,
    public val placementId: String,
    public val adToken: String,
) {

    public abstract fun show()

    public val isAvailable: Boolean
        get() = AdShowApi.isRewardedAdAvailable(id)
}
