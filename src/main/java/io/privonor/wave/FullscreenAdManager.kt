/*
 * The facade's interstitial and rewarded ads. A load asks MediationContext for a bid on the
 * placement, has the bid's adapter load it and keeps the loaded ad per placement; failures are
 * logged (the facade's load listener hears nothing). An ad is available while it is kept and not
 * expired. A show takes the kept ad of that type and hands it to its adapter with an
 * AdShowStateListener that tells the game's listener, and the adapter releases it on close; a
 * placement with no such ad tells its listener so on the UI thread.
 */
package io.privonor.wave

import android.app.Activity
import io.privonor.wave.ad.AdType
import io.privonor.wave.ad.RetrievedAd
import io.privonor.wave.api.ssp.service.v1.RequestAdResponse
import io.privonor.wave.mediation.AdapterAdLoadFailureException
import io.privonor.wave.mediation.MediationAdLoadConfiguration
import io.privonor.wave.mediation.MediationAdLoadListener
import io.privonor.wave.mediation.adapter.AdapterStateHolder
import io.privonor.wave.mediation.adapter.InterstitialAdapter
import io.privonor.wave.mediation.adapter.VideoRewardedAdapter
import io.privonor.wave.sdk.PrivonorAdShowListener
import io.privonor.wave.sdk.PrivonorRewardedAdShowListener
import io.privonor.wave.threading.uiExecutor
import java.util.concurrent.ConcurrentHashMap

class FullscreenAdManager internal constructor(
    private val adRequester: MediationContext,
    private val adapterStateHolder: AdapterStateHolder,
    private val eventTracker: EventHub,
) {
    private val loaded = ConcurrentHashMap<String, RetrievedAd>()

    fun isAvailable(placementId: String): Boolean = loaded[placementId]?.isExpired() == false

    fun load(placementId: String, type: AdType) {
        Logger2.info(LogCategory.API, LogCategory.Load, "Load was called", "PlacementId" to placementId, "AdType" to type)
        adRequester.requestAd(placementId, type, object : AdRequestCallback {
            override fun onSuccess(response: RequestAdResponse) {
                val ad = RetrievedAd(response, System.currentTimeMillis())
                val listener = object : MediationAdLoadListener.Preloading {
                    override fun onAdLoaded() {
                        loaded[placementId] = ad
                    }

                    override fun onAdLoadFailed(e: AdapterAdLoadFailureException) = onFailure(e)
                }
                // The adapter of the requested type and a load configuration of the same type
                // (the bid's placement type) must meet.
                val config = AdResponseMapperKt.createLoadConfiguration(response, null, false)
                when (val adapter = adapterFor(response, type)) {
                    is InterstitialAdapter if config is MediationAdLoadConfiguration.Interstitial ->
                        adapter.loadAd(ad.cacheKey, config, null, listener)
                    is VideoRewardedAdapter if config is MediationAdLoadConfiguration.VideoRewarded ->
                        adapter.loadAd(ad.cacheKey, config, null, listener)
                    else -> onFailure(AdException("No $type adapter for the bid of placement $placementId"))
                }
            }

            override fun onFailure(e: Exception) {
                Logger2.warn(LogCategory.API, LogCategory.Load, "Load failed", e, "PlacementId" to placementId, "AdType" to type)
            }
        }, null)
    }

    fun show(activity: Activity, placementId: String, type: AdType, listener: PrivonorAdShowListener?) {
        Logger2.info(LogCategory.API, LogCategory.Show, "Show was called", "PlacementId" to placementId, "AdType" to type)
        // A kept ad is shown once: it leaves the map whether its show succeeds or fails.
        val ad = loaded[placementId]?.takeIf { AdResponseMapperKt.getAdType(it.response) == type && loaded.remove(placementId, it) }
        when (val adapter = ad?.let { adapterFor(it.response, type) }) {
            is InterstitialAdapter -> adapter.showAd(ad.cacheKey, activity, object : AdShowStateListener.InterstitialAdStateListener(ad, eventTracker, listener) {
                override fun release() = adapter.release(ad.cacheKey)
            })
            is VideoRewardedAdapter -> adapter.showAd(ad.cacheKey, activity, object : AdShowStateListener.RewardedAdStateListener(ad, eventTracker, listener as? PrivonorRewardedAdShowListener) {
                override fun release() = adapter.release(ad.cacheKey)
            })
            else -> listener?.let { uiExecutor { it.onError(AdException("No $type ad is available for placement $placementId")) } }
        }
    }

    private fun adapterFor(response: RequestAdResponse, type: AdType) =
        AdResponseMapperKt.getAdapterManifest(response)?.let { adapterStateHolder.getAdapter(it, type) }
}
