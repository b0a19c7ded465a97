/*
 * Rewarded ad returned to apps; showing it is delegated to AdShowApi with this ad's id and token.
 */
package io.privonor.wave.dsp.ads

import io.privonor.wave.AdShowApi

public class PrivonorAdsRewardedAd internal constructor(
    id: String,
    placementId: String,
    adToken: String,
) : PrivonorAdsFullscreenAd(id, placementId, adToken) {

    /**
     * Sets the listener to be notified of ad display events.
     */
    public var listener: PrivonorAdsRewardedAdListener? = null

    /**
     * Shows the loaded rewarded ad on screen.
     *
     * The registered [listener] is notified of events as the rewarded ad is being shown to
     * the user.
     */
    public override fun show() {
        // The listener is read at call time, so it must be set before show; null is passed through
        // unchanged.
        AdShowApi.showRewardedAd(id, adToken, listener)
    }
}
