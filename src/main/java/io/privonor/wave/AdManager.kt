/*
 * Turns an ad response into a FullscreenAd and reports the result through success and failure
 * callbacks. loadAd goes through dispatchAd: MRAID responses get a WebViewMraidController built
 * right away from their markup, and every other response is parsed as VAST. For VAST, the parser's
 * result gets a controller for each HTML companion and, if enabled, downloads of its media files.
 * Controllers are put into controllerCache under the placement id via uiExecutor, and ads that load are
 * registered in adStore. clearAd undoes both steps for a placement. When a response carries OMID,
 * the shared omJsInjector is attached so that its markup passes through scriptEvaluator.
 */
package io.privonor.wave

import android.content.Context
import io.privonor.wave.api.ssp.service.v1.RequestAdResponse
import io.privonor.wave.dsp.OrientationAwareValue
import io.privonor.wave.dsp.domain.fullscreen.FullscreenAd
import io.privonor.wave.dsp.domain.fullscreen.vast.VastContent
import io.privonor.wave.threading.uiExecutor

internal class AdManager(
    private val context: Context,
    private val mediaCacheManager: MediaCacheManager,
    private val adStore: FullscreenAdRegistry,
    private val vastLoader: VastParser,
    private val videoSettingsStore: VideoSettingsStore,
    private val scriptEvaluator: OmJsLoader,
    private val controllerCache: OrientationAwareCache
) {

    /**
     * One post-processor instance is shared by every controller this manager builds. It sends each
     * HTML string through scriptEvaluator.injectScript and sets isFinalInjector to false.
     */
    private val omJsInjector = WebViewMraidController.HTMLPostProcessor(
        name = "OMJSInjector",
        essential = false,
    ) { html ->
        runCatching { scriptEvaluator.injectScript(html) }
    }

    private fun showMraidAd(
        placementId: String,
        ad: RequestAdResponse,
        onSuccess: (FullscreenAd) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Built on the calling thread; only storing it in controllerCache is posted to uiExecutor.
        val mraidWebView = WebViewMraidController(
            context,
            mediaCacheManager,
            placementId,
            FullscreenAd.FullscreenAdFormat.MRAID,
            RequestAdResponseMapper.getAdMarkup(ad),
            postProcessors = if (AdResponseMapperKt.hasOmid(ad)) {
                // The OMJS injector is attached only when the response reports OMID; otherwise the
                // markup gets no post-processors.
                listOf(omJsInjector)
            } else {
                emptyList()
            },
            RequestAdResponseMapper.getMraidLoadTimeout(ad)
        )
        // Stored under placementId so that clearAd can later remove this controller by the same
        // key.
        uiExecutor {
            controllerCache.put(placementId, mraidWebView)
        }
        onSuccess(
            FullscreenAd.MRAID(
                adUnitId = placementId,
                adType = AdResponseMapperKt.getAdType(ad),
                placement = ad.placement.id,
                networkId = ad.bid_response.bidder.name,
                auction = RequestAdResponseMapper.toAuction(ad),
                experiment = RequestAdResponseMapper.toExperiment(ad),
                experiments = RequestAdResponseMapper.toExperiments(ad),
                campaign = RequestAdResponseMapper.toCampaign(ad),
                testUser = RequestAdResponseMapper.toTestUser(ad),
                isPrivonorBidding = AdResponseMapperKt.isPrivonorBidding(ad),
                extras = RequestAdResponseMapper.toExtraMap(ad),
                viewUrl = RequestAdResponseMapper.getViewUrl(ad),
                clickUrl = RequestAdResponseMapper.getClickUrl(ad),
                impressionUrls = RequestAdResponseMapper.getImpTrackers(ad),
                creativeId = RequestAdResponseMapper.getCreativeId(ad),
                omAdSession = AdResponseMapperKt.hasOmid(ad),
                uiOptions = RequestAdResponseMapper.toUiOptions(ad),
                installPrompt = RequestAdResponseMapper.toInstallPrompt(ad),
                timeoutSeconds = ad.bid_response.exp,
                rewardAmount = RequestAdResponseMapper.getRewardAmount(ad),
            )
        )
    }

    private fun loadVastAd(
        placementId: String,
        ad: RequestAdResponse,
        onSuccess: (FullscreenAd) -> Unit,
        onFailure: (VastError) -> Unit
    ) {
        // Copies the device-level video config and overrides only playbackTimeout with this ad's
        // video load timeout. The copy travels with the ad as videoConfig.
        val videoSettings = videoSettingsStore.getVideoConfig().copy(
            playbackTimeout = RequestAdResponseMapper.getVideoLoadTimeout(ad)
        )

        // The parsed content is delivered to block, and parse errors go to errorBlock. There,
        // errors are logged with the ad's tracking pairs and reported as a plain VastError.
        vastLoader.parseAsync(
            vastAdId = placementId,
            source = ad.bid_response.adm,
            onSuccessCallback = { content ->
                val companions = content.companion
                val portraitCompanion = (companions.portrait as? VastContent.Companion.Html)?.content?.let {
                    WebViewMraidController(
                        context,
                        mediaCacheManager,
                        placementId,
                        FullscreenAd.FullscreenAdFormat.VAST,
                        it,
                        postProcessors = if (AdResponseMapperKt.hasOmid(ad)) {
                            listOf(omJsInjector)
                        } else {
                            emptyList()
                        },
                        RequestAdResponseMapper.getMraidLoadTimeout(ad)
                    )
                }
                val landscapeCompanion = (companions.landscape as? VastContent.Companion.Html)?.content?.let {
                    WebViewMraidController(
                        context,
                        mediaCacheManager,
                        placementId,
                        FullscreenAd.FullscreenAdFormat.VAST,
                        it,
                        postProcessors = if (AdResponseMapperKt.hasOmid(ad)) {
                            listOf(omJsInjector)
                        } else {
                            emptyList()
                        },
                        RequestAdResponseMapper.getMraidLoadTimeout(ad)
                    )
                }
                val htmlCompanions = OrientationValues.nullIfEmpty(OrientationAwareValue(portraitCompanion, landscapeCompanion))
                if (htmlCompanions != null) {
                    uiExecutor {
                        controllerCache.putValue(placementId, htmlCompanions)
                    }
                }
                if (videoSettings.cacheVideos) {
                    content.media.apply {
                        portrait?.apply {
                            download()
                            setValidationEnabled(videoSettings.checkCacheValidity)
                        }
                        landscape?.apply {
                            download()
                            setValidationEnabled(videoSettings.checkCacheValidity)
                        }
                    }
                }

                onSuccess(
                    FullscreenAd.Vast(
                        adUnitId = placementId,
                        adType = AdResponseMapperKt.getAdType(ad),
                        placement = ad.placement.id,
                        networkId = ad.bid_response.bidder.name,
                        auction = RequestAdResponseMapper.toAuction(ad),
                        experiment = RequestAdResponseMapper.toExperiment(ad),
                        experiments = RequestAdResponseMapper.toExperiments(ad),
                        campaign = RequestAdResponseMapper.toCampaign(ad),
                        testUser = RequestAdResponseMapper.toTestUser(ad),
                        isPrivonorBidding = AdResponseMapperKt.isPrivonorBidding(ad),
                        viewUrl = RequestAdResponseMapper.getViewUrl(ad),
                        clickUrl = RequestAdResponseMapper.getClickUrl(ad),
                        creativeId = RequestAdResponseMapper.getCreativeId(ad),
                        extras = RequestAdResponseMapper.toExtraMap(ad),
                        impressionUrls = RequestAdResponseMapper.getImpTrackers(ad),
                        omAdSession = AdResponseMapperKt.hasOmid(ad),
                        uiOptions = RequestAdResponseMapper.toUiOptions(ad),
                        installPrompt = RequestAdResponseMapper.toInstallPrompt(ad),
                        autoStore = RequestAdResponseMapper.toAutoStore(ad),
                        rewardAmount = RequestAdResponseMapper.getRewardAmount(ad),
                        timeoutSeconds = RequestAdResponseMapper.getBidExp(ad),
                        vastContent = content,
                        videoConfig = videoSettings
                    )
                )
            },
            onErrorCallback = { e ->
                Logger2.log(
                    "Vast parsing failed",
                    e,
                    *RequestAdResponseMapper.buildTrackingPairs(ad)
                )

                onFailure(VastError())
            }
        )
    }

    /**
     * Chooses the load path from isMraid alone, so every response that is not MRAID is handled as
     * VAST.
     */
    private fun dispatchAd(
        placementId: String,
        ad: RequestAdResponse,
        onSuccess: (FullscreenAd) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        if (RequestAdResponseMapper.isMraid(ad)) {
            showMraidAd(placementId, ad, onSuccess, onFailure)
            // This return keeps an MRAID response from also being handed to the VAST parser.
            return
        }

        loadVastAd(placementId, ad, onSuccess, onFailure)
    }

    /**
     * On success the ad is registered in adStore before onLoaded fires, so callers can find it
     * from the callback. Any failure is wrapped in AdLoadException.
     */
    fun loadAd(placementId: String, ad: RequestAdResponse, callback: AdCallback) {
        dispatchAd(placementId, ad, {
            adStore.register(it)
            callback.onLoaded()
        }, {
            callback.onLoadFailed(AdLoadException(it))
        })
    }

    /** True while an ad loaded for this placement is registered in adStore. */
    fun isAdAvailable(placementId: String): Boolean = adStore.get(placementId) != null

    /**
     * Unregisters the ad at once, while removing the controller from controllerCache goes through
     * uiExecutor.
     */
    fun clearAd(placementId: String) {
        adStore.unregister(placementId)
        uiExecutor {
            controllerCache.remove(placementId)
        }
    }
}
