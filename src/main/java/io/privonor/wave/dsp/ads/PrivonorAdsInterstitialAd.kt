/*
 * Interstitial ad returned to apps; showing it is delegated to AdShowApi with this ad's id and
 * token.
 */
package io.privonor.wave.dsp.ads

import io.privonor.wave.AdShowApi

public class PrivonorAdsInterstitialAd internal constructor(
    id: String,
    placementId: String,
    adToken: String,
) : PrivonorAdsFullscreenAd(id, placementId, adToken) {

    /**
     * Sets the listener to be notified of ad display events.
     */
    public var listener: PrivonorAdsInterstitialAdListener? = null

    /**
     * Shows the loaded interstitial on screen.
     *
     * The registered [listener] is notified of events as the interstitial is being shown to the
     * user.
     */
    public override fun show() {
        // The listener is read at call time, so it must be set before show; null is passed through
        // as is.
        AdShowApi.showInterstitialAd(id, adToken, listener)
    }
}
