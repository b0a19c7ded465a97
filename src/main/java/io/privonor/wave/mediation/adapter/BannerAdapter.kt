/*
 * Base for banner adapters. It fixes the ad type to BANNER, and subclasses implement loading into
 * an Activity with a banner configuration and listener, plus destroy by id.
 */
package io.privonor.wave.mediation.adapter

import android.app.Activity

import io.privonor.wave.ad.AdType
import io.privonor.wave.mediation.MediationAdLoadConfiguration
import io.privonor.wave.mediation.MediationAdLoadListener

public abstract class BannerAdapter : Adapter() {

    final override val type: AdType = AdType.BANNER

    public abstract fun loadAd(
        id: String,
        config: MediationAdLoadConfiguration.Banner,
        activity: Activity,
        listener: MediationAdLoadListener.Banner,
    )

    public abstract fun destroy(id: String)
}
