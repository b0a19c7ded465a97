/*
 * Base for rewarded video adapters. It fixes the ad type to VIDEO_REWARDED and adds showAd with a
 * rewarded-specific state listener for an ad preloaded under the same id.
 */
package io.privonor.wave.mediation.adapter

import android.app.Activity

import io.privonor.wave.ad.AdType
import io.privonor.wave.mediation.MediationAdLoadConfiguration
import io.privonor.wave.mediation.MediationAdLoadListener
import io.privonor.wave.mediation.MediationAdStateListener

public abstract class VideoRewardedAdapter : PreloadingAdAdapter() {

    final override val type: AdType = AdType.VIDEO_REWARDED

    public abstract fun loadAd(
        id: String,
        config: MediationAdLoadConfiguration.VideoRewarded,
        activity: Activity?,
        listener: MediationAdLoadListener.Preloading,
    )

    /**
     * The inherited general loadAd is closed as a no-op, so subclasses implement only the typed
     * overload above. A call through a PreloadingAdAdapter reference lands here and loads nothing.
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
        listener: MediationAdStateListener.VideoRewarded,
    )
}
