/*
 * Gathers bid tokens from every listed ad network and hands them to the caller in one map. provide
 * asks the state holder for each network's bid info, and on a token also reads its credentials.
 * Every callback, success or failure, bumps a shared counter, and once all networks have answered,
 * the map goes to onComplete. Networks lacking a token or an app id are left out.
 */
package io.privonor.wave.mediation

import io.privonor.wave.ad.AdType
import io.privonor.wave.mediation.adapter.AdapterBidInfoFailureException
import io.privonor.wave.mediation.adapter.AdapterStateHolder
import io.privonor.wave.mediation.adapter.BidInfo
import kotlin.jvm.internal.Ref

/**
 * Responsible for constructing the extra payload used in an ad request.
 */
internal class MediationAdRequestExtraProvider(private val adapterStateHolder: AdapterStateHolder) {

    fun provide(
        adType: AdType,
        onComplete: (Map<AdapterManifest, AdapterRequestExtra>) -> Unit
    ) {
        // Counts answered networks; the Ref lets all listener objects share one mutable int.
        val completionCount = Ref.IntRef()
        val result = mutableMapOf<AdapterManifest, AdapterRequestExtra>()
        AdapterManifest.entries.forEach { adapterManifest ->
            adapterStateHolder.getAdapterBidInfo(
                manifest = adapterManifest,
                adType = adType,
                listener = object : StateFullAdapterBidInfoListener(ADAPTER_BID_INFO_REQUEST_TIMEOUT) {
                    override fun success(bidInfo: BidInfo) {
                        bidInfo.bidToken?.let { token ->
                            adapterStateHolder.getAdapterCredentials(adapterManifest, adType)?.first
                                ?.let { appId ->
                                    result[adapterManifest] =
                                        AdapterRequestExtra(bidToken = token, appId = appId)
                                }
                        }
                        // Counting even when nothing was added keeps the total reachable. With six
                        // networks, onComplete fires on the sixth callback whatever each returned.
                        completionCount.apply { element += 1 }.checkForCompletion(onComplete, result)
                    }

                    override fun failure(exception: AdapterBidInfoFailureException) {
                        completionCount.apply { element += 1 }.checkForCompletion(onComplete, result)
                    }
                })
        }
    }

    private fun Ref.IntRef.checkForCompletion(
        onComplete: (Map<AdapterManifest, AdapterRequestExtra>) -> Unit,
        result: Map<AdapterManifest, AdapterRequestExtra>
    ) {
        // Exact equality means onComplete runs once, as long as each listener answers once.
        if (element == AdapterManifest.entries.size) onComplete.invoke(result)
    }

    companion object {
        private const val ADAPTER_BID_INFO_REQUEST_TIMEOUT = 1000L
    }
}
