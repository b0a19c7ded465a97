/*
 * Reports ad lifecycle events to the tracking backend over gRPC. sendEvent logs the event, builds
 * a TrackRequest through buildRequest, attaches the headers from collectHashHeaders to a fresh
 * call and enqueues it. It therefore returns before the request completes, and outcomes are only
 * logged. buildRequest combines tracking parameters from the factory with extras: click details
 * from buildClick for interaction events, and a show location derived from the slot. The private
 * extensions translate in-app click locations, slots and touch points into the request's location
 * and coordinate types.
 */
package io.privonor.wave

import android.graphics.PointF
import io.privonor.wave.AdEvent2.AdState
import io.privonor.wave.AdEvent2.AdState.ClickLocation
import io.privonor.wave.AnalyticsLogger.LogCategory
import io.privonor.wave.api.event_tracker.service.v1.TrackRequest
import io.privonor.wave.api.event_tracker.service.v1.TrackRequest.Extras
import io.privonor.wave.api.shared.coordinate.v1.Coordinate
import io.privonor.wave.api.ext.adapter.mintegral.v1.Orientation
import io.privonor.wave.dsp.domain.TrackingParametersFactory
import io.privonor.wave.dsp.domain.fullscreen.FullscreenAd

internal class AdEventTracker(
    private val grpcClient: EventTrackerClient,
    private val trackingParameterBuilder: TrackingParametersFactory,
    private val headerProvider: SdkHeaderProvider,
) {

    fun sendEvent(
        adId: String,
        eventName: TrackRequest.EventName,
        adToken: String? = null,
        slot: AdSlot = AdSlot.MAIN,
        adState: AdState? = null,
        timestampMillis: Long,
        adResponse: AdResponse? = null,
        reason: Extras.Reason? = null,
    ) {
        // The two spreads add the token pair only when adToken is non-null and the response pairs
        // only when adResponse is present; otherwise they contribute nothing.
        AnalyticsLogger.debug(
            LogCategory.Tracking,
            LogCategory.Network,
            "Calling ad event GRPC request",
            AnalyticsKey.Event to eventName,
            AnalyticsKey.AdId to adId,
            AnalyticsKey.EventReason to reason,
            AnalyticsKey.EventState to adState,
            *(if (adToken != null) arrayOf(AnalyticsKey.AdToken to adToken) else emptyArray()),
            *(adResponse?.toPairs() ?: emptyArray()),
        )
        // Each event gets a new call from grpcClient, and request metadata is added to that call
        // before the service wraps it.
        AdmGrpcService
            .create(
                target = buildRequest(
                    eventName = eventName,
                    slot = slot,
                    timestampMillis = timestampMillis,
                    adResponse = adResponse,
                    adState = adState,
                    adToken = adToken,
                    reason = reason
                ),
                call = grpcClient
                    .createCall()
                    .apply { RequestUtils.addRequestMetadata(this, headerProvider.collectHashHeaders()) }
            )
            .enqueue(
                onSuccess = {
                    AnalyticsLogger.info(
                        LogCategory.Tracking,
                        LogCategory.Network,
                        "Successfully sent ad event",
                        AnalyticsKey.Event to eventName,
                        AnalyticsKey.AdId to adId,
                        *(adResponse?.toPairs() ?: emptyArray()),
                    )
                },
                onError = {
                    AnalyticsLogger.error(
                        LogCategory.Tracking,
                        LogCategory.Network,
                        "Failed to send ad event",
                        it,
                        AnalyticsKey.Event to eventName,
                        AnalyticsKey.AdId to adId,
                        *(adResponse?.toPairs() ?: emptyArray()),
                    )
                },
            )
    }

    /**
     * rewardTime is set only for REWARD_DELIVERED on a FullscreenAd, as the video duration in text
     * form, and stays null when that duration is null. The show extra is filled for every event
     * from the slot alone.
     */
    private fun buildRequest(
        eventName: TrackRequest.EventName,
        slot: AdSlot,
        timestampMillis: Long,
        adResponse: AdResponse?,
        adState: AdState?,
        adToken: String?,
        reason: Extras.Reason?,
    ) : TrackRequest = TrackRequest(
        event = eventName,
        time = TimestampFactory.INSTANCE.create(timestampMillis),
        eventParameters = trackingParameterBuilder.buildTrackingParameters(
            adResponse = adResponse,
            placementId = adToken,
            adState = adState
        ),
        rewardTime = if (eventName == TrackRequest.EventName.REWARD_DELIVERED
            && adResponse is FullscreenAd
        ) adResponse.videoDuration()?.toString() else null,
        extras = Extras(
            click = when (eventName) {
                // Click extras are built only for CLICK, SKIP and CLOSE, and only when adState is
                // present; in every other case click is sent as null.
                TrackRequest.EventName.CLICK,
                TrackRequest.EventName.SKIP,
                TrackRequest.EventName.CLOSE -> adState?.let { buildClick(slot, it) }

                else -> null
            },
            show = buildShow(slot),
            reason = reason
        )
    )

    /**
     * Orientation falls back to PORTRAIT when deviceSize is null; only a known non-portrait size
     * gives LANDSCAPE.
     */
    private fun buildClick(slot: AdSlot, adState: AdState): Extras.Click = Extras.Click(
        touchLocation = adState.lastTouchPoint?.toCoordinate(),
        closeButtonLocation = adState.closeButtonLocationOnScreen?.toCoordinate(),
        location = adState.clickState
            ?.clickLocation
            ?.toClickLocation(slot),
        orientation = if (adState.deviceSize?.isPortrait() == false) Orientation.LANDSCAPE else Orientation.PORTRAIT,
        isAuto = adState.clickState?.autoClick
    )

    private fun buildShow(slot: AdSlot): Extras.Show = Extras.Show(
        location = slot.toClickLocation()
    )

    /**
     * Close-button and creative clicks are reported by the slot the ad was shown in. For example,
     * a CREATIVE click in COMPANION becomes ENDCARD. The remaining locations map to fixed values
     * whatever the slot.
     */
    private fun ClickLocation.toClickLocation(slot: AdSlot): Extras.Click.Location = when (this) {
        ClickLocation.CLOSE_BUTTON,
        ClickLocation.CREATIVE -> slot.toClickLocation()
        ClickLocation.SKIP_BUTTON -> Extras.Click.Location.VIDEO
        ClickLocation.VIDEO_INSTALL_BUTTON -> Extras.Click.Location.INSTALL_BUTTON
        ClickLocation.POPUP_BANNER -> Extras.Click.Location.POPUP_BANNER_BUTTON
    }

    /**
     * Shared by show extras and slot-dependent click locations, so changing it changes both.
     */
    private fun AdSlot.toClickLocation(): Extras.Click.Location = when (this) {
        AdSlot.MAIN -> Extras.Click.Location.VIDEO
        AdSlot.COMPANION -> Extras.Click.Location.ENDCARD
        AdSlot.INSTALL_PROMPT -> Extras.Click.Location.INSTALL_PROMPT
    }

    /**
     * Copies the touch point's x and y directly, with no scaling or rounding.
     */
    private fun PointF.toCoordinate(): Coordinate = Coordinate(
        x = x,
        y = y
    )
}
