/*
 * Base for interstitial adapters. It fixes the ad type to INTERSTITIAL and adds a showAd step for
 * an ad already preloaded under the same id.
 */
package io.privonor.wave.mediation.adapter

import android.app.Activity

import io.privonor.wave.ad.AdType
import io.privonor.wave.mediation.MediationAdLoadConfiguration
import io.privonor.wave.mediation.MediationAdLoadListener
import io.privonor.wave.mediation.MediationAdStateListener

public abstract class InterstitialAdapter : PreloadingAdAdapter() {

    final override val type: AdType = AdType.INTERSTITIAL

    public abstract fun loadAd(
        id: String,
        config: MediationAdLoadConfiguration.Interstitial,
        activity: Activity?,
        listener: MediationAdLoadListener.Preloading,
    )

    /**
     * The inherited general loadAd is closed as a no-op, so loading happens only through the typed
     * overload above. A call made through a PreloadingAdAdapter reference resolves here and does
     * nothing.
     */
    final override fun loadAd(
        id: String,
        config: MediationAdLoadConfiguration,
        activity: Activity?,
        listener: MediationAdLoadListener.Preloading,
    ) = Unit

    public abstract fun showAd(
        id: String,
        activity: Activity,
        listener: MediationAdStateListener.Interstitial,
    )
}
