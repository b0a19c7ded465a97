/*
 * Starts the DSP's shared services, then hands the initialization listener a registry mapping
 * banner, rewarded video and interstitial ad types to adapters from the service locator. The
 * lambda given to the registry answers every bid request it receives with a bid info that carries
 * no bid.
 */
package io.privonor.wave.dsp.adapter

import android.content.Context
import io.privonor.wave.ServiceLocator
import io.privonor.wave.ad.AdType
import io.privonor.wave.mediation.AdapterManifest
import io.privonor.wave.mediation.adapter.AdapterBidInfoListener
import io.privonor.wave.mediation.adapter.BidInfo
import io.privonor.wave.mediation.adapter.init.AdapterInitializationConfig
import io.privonor.wave.mediation.adapter.init.AdapterInitializationListener
import io.privonor.wave.mediation.adapter.init.AdapterInitializer
import io.privonor.wave.mediation.adapter.init.AdapterRegistry

internal class PrivonorDSPAdapterInitializer : AdapterInitializer() {

    /**
     * Initializes and registers the Privonor DSP adapters, then signals ready to listener.
     */
    override fun initialize(
        context: Context,
        config: AdapterInitializationConfig,
        listener: AdapterInitializationListener
    ) {
        // The DSP's shared services (ServiceLocator.channel) are started before the registry is
        // delivered, so they are already running when the listener receives the registry.
        ServiceLocator.channel.initialize()
        listener.onSuccess(AdapterRegistry(AdapterManifest.PRIVONOR) { type, bidListener ->
            deliverEmptyBid(type, bidListener)
        }.apply {
            register(AdType.BANNER, ServiceLocator.bannerAdapter)
            register(AdType.VIDEO_REWARDED, ServiceLocator.videoRewardedAdapter)
            register(AdType.INTERSTITIAL, ServiceLocator.interstitialAdapter)
        })
    }

    /**
     * Delivers a bid info without a bid.
     */
    private fun deliverEmptyBid(type: AdType, listener: AdapterBidInfoListener) {
        // The type is not read: every call gets the same empty BidInfo, delivered synchronously on
        // the caller's thread.
        listener.onAvailable(BidInfo(null))
    }
}
