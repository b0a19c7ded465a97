/*
 * Loads, tracks and shows fullscreen interstitial and rewarded ads, and hands out bidding tokens.
 * On the load path, requestAd fetches a response through adRetriever and rejects it if its ad type
 * or placement id differs from the request. Otherwise it passes the response to
 * responseHandler.loadAd, and on success stores a RetrievedAd in retrievedAds. show and
 * isAdAvailable only find an ad once such a load has finished, and show removes the entry before
 * handing its cacheKey to adPresenter with a handler that clears the cached ad on release. Every
 * listener callback is posted through uiExecutor.
 */
package io.privonor.wave.dsp.ads

import com.squareup.wire.GrpcException
import io.privonor.wave.AdCallback
import io.privonor.wave.AdEventDispatcher
import io.privonor.wave.AdLoadException
import io.privonor.wave.AdShowController
import io.privonor.wave.AdmFetcher
import io.privonor.wave.BidTokenGenerator
import io.privonor.wave.EventHub
import io.privonor.wave.LogKeys.AdTokenKey
import io.privonor.wave.LogKeys.AdTypeKey
import io.privonor.wave.LogKeys.BidToken
import io.privonor.wave.LogKeys.PlacementIdKey
import io.privonor.wave.LogKeys.PlacementTypeKey
import io.privonor.wave.LogKeys.RequestIdKey
import io.privonor.wave.LogKeys.TimeElapsedMs
import io.privonor.wave.LogKeys.TotalTime
import io.privonor.wave.Logger2
import io.privonor.wave.ShowCallEvent
import io.privonor.wave.ShowFailureEvent
import io.privonor.wave.ad.AdType
import io.privonor.wave.ad.RetrievedAd
import io.privonor.wave.RequestAdResponseMapper.buildTrackingPairs
import io.privonor.wave.dsp.domain.fullscreen.FullscreenAd.FullscreenAdFormat
import io.privonor.wave.AdResponseMapperKt.getAdType
import io.privonor.wave.RequestAdResponseMapper.getRequestId
import io.privonor.wave.RequestAdResponseMapper.isMraid
import io.privonor.wave.threading.uiExecutor
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

@Suppress("TooManyFunctions")
internal class DspAdManager(
    private val bidTokenService: BidTokenGenerator,
    private val adRetriever: AdmFetcher,
    private val responseHandler: io.privonor.wave.AdManager,
    private val adPresenter: AdShowController,
    private val eventTracker: EventHub,
    private val trackingService: AdEventDispatcher,
) {
    // Loaded ads waiting to be shown, keyed by request id
    private val retrievedAds: ConcurrentHashMap<String, RetrievedAd> = ConcurrentHashMap()

    /**
     * Tracks the show start, then takes the ad out of retrievedAds using adToken as the key, so
     * one entry serves at most one show call. It succeeds only when an entry exists and the
     * listener matches the requested type. Any other case goes down the failure path, which
     * reports AD_NOT_AVAILABLE.
     */
    fun show(
        adToken: String,
        placementId: String,
        type: AdType,
        listener: PrivonorAdsFullscreenAdListener?,
    ) {
        trackingService.dispatchShowStart(
            adToken,
            ShowCallEvent(adToken, placementId)
        )

        // Removal happens before the listener check, so the entry is gone even when this call ends
        // in failure.
        val ad = retrievedAds.remove(adToken)
        // Any type other than INTERSTITIAL, VIDEO_REWARDED included, takes the rewarded branch
        // below.
        val successfulShow = when {
            ad == null -> false
            type == AdType.INTERSTITIAL -> {
                // A listener of the wrong kind, or a null one, makes the cast yield null, and the
                // show counts as failed.
                val interstitialListener = listener as? PrivonorAdsInterstitialAdListener
                if (interstitialListener != null) {
                    showInterstitial(ad, placementId, interstitialListener)
                    true
                } else {
                    false
                }
            }
            else -> {
                val rewardedListener = listener as? PrivonorAdsRewardedAdListener
                if (rewardedListener != null) {
                    showRewarded(ad, placementId, rewardedListener)
                    true
                } else {
                    false
                }
            }
        }

        // Failure is logged, dispatched as a tracking event keyed by adToken, and only then
        // reported to the caller.
        if (!successfulShow) {
            Logger2.analytics.warn(
                Logger2.LogCategory.Show,
                "Show failed due to unavailability",
                PlacementTypeKey to type.toPlacementType(),
                RequestIdKey to adToken,
            )
            trackingService.dispatchShowFailure(
                adToken,
                ShowFailureEvent(
                    requestId = adToken,
                    adToken = adToken,
                    reason = ShowFailureEvent.ShowFailureReason.AD_NOT_AVAILABLE,
                ),
            )
            // The failure callback runs on the UI executor, and a null listener means nothing is
            // called.
            uiExecutor {
                Logger2.analytics.debug(
                    Logger2.LogCategory.Show,
                    Logger2.LogCategory.Callback,
                    "Calling show failure callback",
                    PlacementTypeKey to type.toPlacementType(),
                    RequestIdKey to adToken,
                )
                listener?.onAdDisplayFailed(PrivonorAdsAdDisplayFailureException.NotAvailable())
            }
        }
    }

    /**
     * Forwards the generated token to the caller's listener, switching onto the UI executor before
     * invoking it.
     */
    fun fetchBiddingToken(listener: BiddingTokenListener) {
        bidTokenService.generateBidToken(object : BiddingTokenListener {
            override fun onTokenReady(token: String) {
                uiExecutor {
                    Logger2.analytics.debug(
                        Logger2.LogCategory.BidToken,
                        Logger2.LogCategory.Callback,
                        "Calling bid token listener",
                        BidToken to token
                    )
                    listener.onTokenReady(token)
                }
            }
        })
    }

    /**
     * The loaded ad object wraps the request id chosen by the server response, not the adToken
     * passed in. Both load outcomes are delivered on the UI executor.
     */
    fun loadInterstitialAd(adToken: String, placementId: String, listener: PrivonorAdsInterstitialAdLoadListener) {
        requestAd(
            adToken,
            AdType.INTERSTITIAL,
            placementId,
            onSuccess = { requestId ->
                val ad = PrivonorAdsInterstitialAd(requestId, placementId, adToken)
                uiExecutor {
                    Logger2.analytics.debug(
                        Logger2.LogCategory.Callback,
                        Logger2.LogCategory.Load,
                        "Calling load success listener",
                        PlacementTypeKey to AdType.INTERSTITIAL.toPlacementType(),
                        AdTokenKey to adToken,
                        PlacementIdKey to placementId,
                        RequestIdKey to requestId
                    )
                    listener.onAdLoaded(ad)
                }
            },
            onFailure = { e ->
                uiExecutor {
                    Logger2.analytics.debug(
                        Logger2.LogCategory.Callback,
                        Logger2.LogCategory.Load,
                        "Calling load failure listener",
                        PlacementTypeKey to AdType.INTERSTITIAL.toPlacementType(),
                        AdTokenKey to adToken,
                        PlacementIdKey to placementId
                    )
                    listener.onAdLoadFailed(e)
                }
            }
        )
    }

    /**
     * Same flow as loadInterstitialAd, but the response must carry VIDEO_REWARDED, and success
     * yields an PrivonorAdsRewardedAd.
     */
    fun loadRewardedAd(adToken: String, placementId: String, listener: PrivonorAdsRewardedAdLoadListener) {
        requestAd(
            adToken,
            AdType.VIDEO_REWARDED,
            placementId,
            onSuccess = { requestId ->
                val ad = PrivonorAdsRewardedAd(requestId, placementId, adToken)
                uiExecutor {
                    Logger2.analytics.debug(
                        Logger2.LogCategory.Callback,
                        Logger2.LogCategory.Load,
                        "Calling load success listener",
                        PlacementTypeKey to AdType.VIDEO_REWARDED.toPlacementType(),
                        AdTokenKey to adToken,
                        PlacementIdKey to placementId,
                        RequestIdKey to requestId
                    )
                    listener.onAdLoaded(ad)
                }
            },
            onFailure = { e ->
                uiExecutor {
                    Logger2.analytics.debug(
                        Logger2.LogCategory.Callback,
                        Logger2.LogCategory.Load,
                        "Calling load failure listener",
                        PlacementTypeKey to AdType.VIDEO_REWARDED.toPlacementType(),
                        AdTokenKey to adToken,
                        PlacementIdKey to placementId
                    )
                    listener.onAdLoadFailed(e)
                }
            }
        )
    }

    @Suppress("CognitiveComplexMethod")
    private fun requestAd(
        adToken: String,
        type: AdType,
        placementId: String,
        onSuccess: (String) -> Unit,
        onFailure: (PrivonorAdsAdLoadFailureException) -> Unit
    ) {
        val startTime = System.currentTimeMillis()
        Logger2.analytics.info(
            Logger2.LogCategory.Network,
            Logger2.LogCategory.Load,
            "Retrieving a new ad",
            PlacementTypeKey to type.toPlacementType(),
            AdTokenKey to adToken,
            PlacementIdKey to placementId
        )
        // The first lambda handles a received response and the second a fetch error, and each
        // return@fetchAdm leaves only the lambda it sits in.
        adRetriever.fetchAdm(adToken, { response ->
            val responseTime = System.currentTimeMillis()
            Logger2.analytics.info(
                Logger2.LogCategory.Network,
                Logger2.LogCategory.Load,
                "Successfully retrieved a new ad",
                *buildTrackingPairs(response),
                "ADM" to response.bid_response.adm,
                AdTypeKey to if (isMraid(response)) FullscreenAdFormat.MRAID else FullscreenAdFormat.VAST,
                TimeElapsedMs to responseTime - startTime
            )

            // The ad type comes from the response itself, so a token fetched for a rewarded
            // placement fails here when loaded as an interstitial.
            if (getAdType(response) != type) {
                Logger2.analytics.warn(
                    Logger2.LogCategory.Load,
                    "Mismatch in ad type",
                    "ExpectedValue" to type.toPlacementType(),
                    *buildTrackingPairs(response)
                )
                onFailure(PrivonorAdsAdLoadFailureException.PlacementTypeMismatch())
                return@fetchAdm
            }
            // Checked after the type, so a response wrong in both ways reports
            // PlacementTypeMismatch.
            if (response.placement.id != placementId) {
                Logger2.analytics.warn(
                    Logger2.LogCategory.Load,
                    "Mismatch in ad placement id",
                    "ExpectedValue" to placementId,
                    *buildTrackingPairs(response)
                )
                onFailure(PrivonorAdsAdLoadFailureException.PlacementIdMismatch())
                return@fetchAdm
            }

            Logger2.analytics.info(
                Logger2.LogCategory.Load,
                "Loading a new ad",
                *buildTrackingPairs(response)
            )
            // The ad becomes available only when this callback reports onLoaded. A fetch alone
            // never adds an entry to retrievedAds.
            responseHandler.loadAd(response.request_id, response, object : AdCallback {
                override fun onLoaded() {
                    Logger2.analytics.debug(
                        Logger2.LogCategory.Load,
                        "Successfully loaded a new ad",
                        *buildTrackingPairs(response),
                        "LoadTime" to System.currentTimeMillis() - responseTime,
                        TotalTime to System.currentTimeMillis() - startTime
                    )
                    // Stores the response together with the current time, and isAdAvailable later
                    // uses that entry to decide expiry. Storing before onSuccess means the ad is
                    // already in the map when the caller's load callback runs.
                    retrievedAds[getRequestId(response)] = RetrievedAd(response, System.currentTimeMillis())
                    onSuccess(getRequestId(response))
                }

                // Load errors from responseHandler are wrapped as LoadError, with the original
                // exception kept as the cause.
                override fun onLoadFailed(e: AdLoadException) {
                    onFailure(PrivonorAdsAdLoadFailureException.LoadError(cause = e))
                }
            })
        }, { e ->
            if (e !is GrpcException && e is IOException) {
                Logger2.analytics.warn(
                    Logger2.LogCategory.Network,
                    Logger2.LogCategory.Load,
                    "Failed to retrieve ad",
                    e,
                    PlacementTypeKey to type.toPlacementType(),
                    AdTokenKey to adToken,
                    PlacementIdKey to placementId
                )
                onFailure(PrivonorAdsAdLoadFailureException.ConnectionError())
                return@fetchAdm
            }
            // All remaining errors, gRPC failures included, are logged at error level and mapped
            // to a single server-side RetrievalError that carries the original exception.
            Logger2.analytics.error(
                Logger2.LogCategory.Network,
                Logger2.LogCategory.Load,
                "Failed to retrieve ad",
                e,
                PlacementTypeKey to type.toPlacementType(),
                AdTokenKey to adToken,
                PlacementIdKey to placementId
            )
            onFailure(PrivonorAdsAdLoadFailureException.RetrievalError(e))
        })
    }

    /**
     * Returns true only for an entry that exists and has not expired. An expired entry is dropped
     * on the spot, so the next show call for the same token also fails.
     */
    fun isAdAvailable(adToken: String): Boolean {
        val ad = retrievedAds[adToken]
        if (ad != null) {
            if (ad.isExpired()) {
                retrievedAds.remove(adToken)
                return false
            } else {
                return true
            }
        }
        return false
    }

    /**
     * Presentation is keyed by the ad's cacheKey, and the handler's release clears that key from
     * responseHandler when the dispatcher calls it.
     */
    private fun showInterstitial(ad: RetrievedAd, placementId: String, listener: PrivonorAdsInterstitialAdListener) {
        adPresenter.show(ad.cacheKey, InterstitialShowHandler(ad, listener, eventTracker), placementId)
    }

    private fun showRewarded(ad: RetrievedAd, placementId: String, listener: PrivonorAdsRewardedAdListener) {
        adPresenter.show(
            ad.cacheKey,
            RewardedShowHandler(
                ad,
                listener,
                eventTracker
            ), placementId
        )
    }

    /**
     * An inner class, so release can reach the outer responseHandler and free the cached ad once
     * showing is done. Event and listener dispatch are inherited from the interstitial dispatcher.
     */
    private inner class InterstitialShowHandler(
        private val ad: RetrievedAd,
        listener: PrivonorAdsInterstitialAdListener,
        eventHub: EventHub
    ) :
        FullscreenAdCallbackDispatcher.InterstitialAdCallbackDispatcher(ad, eventHub, listener) {
        override fun release() {
            responseHandler.clearAd(ad.cacheKey)
        }
    }

    /**
     * Mirrors InterstitialShowHandler for rewarded ads, with the same cache cleanup in release.
     */
    private inner class RewardedShowHandler(
        private val ad: RetrievedAd,
        listener: PrivonorAdsRewardedAdListener,
        eventHub: EventHub
    ) :
        FullscreenAdCallbackDispatcher.RewardedAdCallbackDispatcher(ad, eventHub, listener) {
        override fun release() {
            responseHandler.clearAd(ad.cacheKey)
        }
    }
}
