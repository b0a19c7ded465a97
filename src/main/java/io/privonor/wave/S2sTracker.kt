/*
 * Sends server-to-server tracking requests for rewarded ads and reports click results back to the
 * event bus. Nothing is tracked until initTracking subscribes two listeners on the bus. For views,
 * each listener takes its URL from the ad response's title and hands it to sendView; for clicks,
 * it takes the description and hands it to sendClick. Both senders build a request with tracking
 * parameters from the ad response, attach the auth headers to the call object and enqueue it
 * asynchronously. Click outcomes always come back to the bus as an S2SClickEvent, while view
 * outcomes are only logged.
 */
package io.privonor.wave

import io.privonor.wave.api.s2s_wrapper.service.v1.ClickRequest
import io.privonor.wave.api.s2s_wrapper.service.v1.ViewRequest
import io.privonor.wave.dsp.domain.TrackingParametersFactory

internal class S2sTracker(
    private val grpcService: S2SWrapperApi,
    private val eventBus: AdEventDispatcher,
    private val trackingParamsBuilder: TrackingParametersFactory,
    private val authProvider: SdkHeaderProvider
) {
    /**
     * Every run ends in exactly one dispatchReward for the ad's unit. On success the event carries
     * the returned URL and the autoClick flag. On failure it carries an empty S2SClickEvent, so
     * the reward step gets an event whether or not the request succeeds.
     */
    private fun sendClick(
        url: String,
        adResponse: AdResponse,
        autoClick: Boolean?
    ) {
        val v1Service = AdmGrpcService
        // The third ClickRequest field is always null here. autoClick is passed through unchanged,
        // so it can be null too.
        val httpRequest = ClickRequest(
            url,
            trackingParamsBuilder.buildTrackingParameters(adResponse),
            null,
            autoClick
        )
        val converter = grpcService.click()
        // The headers go onto the call object from clickCall before create receives it, so the
        // request built from it carries them.
        RequestUtils.addRequestMetadata(converter, authProvider.collectHeaders())
        val call = v1Service.create(
            httpRequest,
            converter
        )
        // Both callbacks log the URL and the ad response's pairs, so success and failure entries
        // can be matched to the same ad.
        call.enqueue(
            onSuccess = { clickResponse ->
                Logger2.instance.log(
                    Logger2.LogCategory.S2S,
                    Logger2.LogCategory.Network,
                    "Successfully sent S2S click event",
                    AnalyticsKey.S2SURL to url,
                    *adResponse.toPairs()
                )
                this.eventBus.dispatchReward(
                    adResponse.adUnitId,
                    S2SClickEvent(clickResponse.url, autoClick)
                )
            },
            onError = { e ->
                Logger2.instance.error(
                    Logger2.LogCategory.S2S,
                    Logger2.LogCategory.Network,
                    "Failed to send S2S click event",
                    e,
                    AnalyticsKey.S2SURL to url,
                    *adResponse.toPairs()
                )
                this.eventBus.dispatchReward(adResponse.adUnitId, S2SClickEvent())
            }
        )
    }

    fun initTracking() {
        Logger2.instance.info(
            Logger2.LogCategory.Init,
            Logger2.LogCategory.S2S,
            "Initializing S2S wrapper tracking"
        )
        // Only rewarded impressions are forwarded. An impression whose title is null is still
        // logged at debug level but never sent.
        eventBus.addFilteredListener(AdEvent2.EventType2.IMPRESSION) { event ->
            if (event.origin.isRewarded) {
                Logger2.instance.debug(
                    Logger2.LogCategory.S2S,
                    "Triggering privonor S2S extra impression event",
                    AnalyticsKey.S2SURL to event.origin.title,
                    *event.origin.toPairs()
                )
                event.origin.title?.let {
                    sendView(it, event.origin)
                }
            }
        }
        // A click qualifies only for a rewarded ad whose click state and location both exist and
        // whose launcher is true. A null at any step fails the == true check instead of throwing.
        eventBus.addFilteredListener(AdEvent2.EventType2.CLICK) { event ->
            val clickState = event.state.clickState
            if (event.origin.isRewarded && clickState?.clickLocation?.launcher == true) {
                Logger2.instance.debug(
                    Logger2.LogCategory.S2S,
                    "Triggering privonor S2S extra click event",
                    AnalyticsKey.S2SURL to event.origin.description,
                    *event.origin.toPairs()
                )
                // With no description there is no URL to call, so an empty S2SClickEvent is
                // dispatched at once, matching the failure path of sendClick.
                if (event.origin.description != null) {
                    // clickState is non-null here, because the launcher check above can only be
                    // true through a non-null clickState.
                    sendClick(
                        event.origin.description,
                        event.origin,
                        clickState.autoClick
                    )
                } else {
                    eventBus.dispatchReward(event.origin.adUnitId, S2SClickEvent())
                }
            }
        }
    }

    /**
     * Views are fire-and-forget. Success and failure are only logged, and nothing is dispatched
     * back to the bus, unlike clicks.
     */
    private fun sendView(url: String, adResponse: AdResponse) {
        val factory = AdmGrpcService
        val request = ViewRequest(url, trackingParamsBuilder.buildTrackingParameters(adResponse))
        val call = grpcService.view()
        RequestUtils.addRequestMetadata(call, authProvider.collectHeaders())
        // The view call's success value is Unit, so there is no response content to pass on.
        factory.create(request, call).enqueue(
            onSuccess = { _: Unit ->
                Logger2.instance.log(
                    Logger2.LogCategory.S2S,
                    Logger2.LogCategory.Network,
                    "Successfully sent S2S view event",
                    AnalyticsKey.S2SURL to url,
                    *adResponse.toPairs()
                )
            },
            onError = { e ->
                Logger2.instance.error(
                    Logger2.LogCategory.S2S,
                    Logger2.LogCategory.Network,
                    "Failed to send S2S view event",
                    e,
                    AnalyticsKey.S2SURL to url,
                    *adResponse.toPairs()
                )
            }
        )
    }
}
