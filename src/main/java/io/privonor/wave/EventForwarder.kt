/*
 * Listens for ad lifecycle events on a dispatcher and turns each one into tracking requests sent
 * to an event tracker. A single init call attaches three listeners. The general listener maps each
 * event type to tracking names through eventNames and may attach a failure or pause reason. The
 * show-failure listener reports a fatal show error, and the show-start listener reports the show
 * call. The private reason helpers turn failure causes and pause sources into the tracker's reason
 * values.
 */
package io.privonor.wave

import io.privonor.wave.AdEvent2.AdState
import io.privonor.wave.ShowFailureEvent.ShowFailureReason
import io.privonor.wave.api.event_tracker.service.v1.TrackRequest
import io.privonor.wave.utils.media.JPlayer

internal class EventForwarder(
    private val tracker: AdEventTracker,
    private val eventBus: AdEventDispatcher,
) {

    /**
     * Makes init run at most once; without it, a second call would register every listener again
     * and each event would be tracked twice.
     */
    private var initialized = false

    /**
     * Returns a list so that one event could map to several tracking names, though every branch
     * here gives zero or one. Any event type not listed gives an empty list and is never tracked.
     */
    private fun eventNames(event: AdEvent2): List<TrackRequest.EventName> {
        return when (event.type) {
            AdEvent2.EventType2.CLICK -> {
                // A click with no click state or location (null) falls through to CLICK. Only the
                // close and skip button locations get their own names.
                when (event.state.clickState?.clickLocation) {
                    AdState.ClickLocation.CLOSE_BUTTON -> listOf(TrackRequest.EventName.CLOSE)
                    AdState.ClickLocation.SKIP_BUTTON -> listOf(TrackRequest.EventName.SKIP)
                    else -> listOf(TrackRequest.EventName.CLICK)
                }
            }

            AdEvent2.EventType2.USER_REWARDED -> listOf(TrackRequest.EventName.REWARD_DELIVERED)
            AdEvent2.EventType2.CREATIVE_SHOW -> listOf(TrackRequest.EventName.CREATE_VIEW)
            AdEvent2.EventType2.PAUSE -> listOf(TrackRequest.EventName.PAUSE)
            AdEvent2.EventType2.RESUME -> listOf(TrackRequest.EventName.RESUME)
            AdEvent2.EventType2.VIDEO_LOOP -> listOf(TrackRequest.EventName.LOOP)
            AdEvent2.EventType2.VIDEO_FIRST_QUARTILE -> listOf(TrackRequest.EventName.FIRST_QUARTILE)
            AdEvent2.EventType2.VIDEO_HALF -> listOf(TrackRequest.EventName.MIDPOINT)
            AdEvent2.EventType2.VIDEO_THIRD_QUARTILE -> listOf(TrackRequest.EventName.THIRD_QUARTILE)
            AdEvent2.EventType2.VIDEO_COMPLETE -> listOf(TrackRequest.EventName.COMPLETE)
            AdEvent2.EventType2.VIDEO_MUTE -> listOf(TrackRequest.EventName.MUTE)
            AdEvent2.EventType2.VIDEO_UNMUTE -> listOf(TrackRequest.EventName.UNMUTE)
            AdEvent2.EventType2.CREATIVE_SHOW_FAILURE -> listOf(TrackRequest.EventName.CREATIVE_SHOW_ERROR)
            AdEvent2.EventType2.BACKGROUND -> listOf(TrackRequest.EventName.BACKGROUND)
            AdEvent2.EventType2.FOREGROUND -> listOf(TrackRequest.EventName.FOREGROUND)
            else -> emptyList()
        }
    }

    fun init() {
        if (initialized) return
        initialized = true

        Logger2.log(
            Logger2.LogCategory.Init,
            Logger2.LogCategory.Tracking,
            "Initializing event tracking"
        )

        // Sends one request per name from eventNames. Extras stay null unless the event is a
        // creative show failure carrying a failure or a pause carrying a source.
        eventBus.addAnyEventListener { event ->
            eventNames(event).forEach { name ->
                tracker.sendEvent(
                    adId = event.origin.adUnitId,
                    eventName = name,
                    slot = event.payload,
                    adState = event.state,
                    timestampMillis = event.timestamp,
                    adResponse = event.origin,
                    // Reason from the creative failure, otherwise from the pause source
                    reason = (event as? AdEvent2.CreativeShowFailureEvent)?.failure?.let { mediaReasonFor(it) }
                        ?: (event as? AdEvent2.PauseEvent)?.source?.let { pauseReasonFor(it) }
                )
            }
        }

        // Show failures bypass eventNames. They always send FATAL_SHOW_ERROR on the MAIN slot,
        // with the ad token and the request id as the ad id.
        eventBus.addShowFailureListener { event ->
            tracker.sendEvent(
                adId = event.requestId,
                eventName = TrackRequest.EventName.FATAL_SHOW_ERROR,
                adToken = event.adToken,
                slot = AdSlot.MAIN,
                adState = event.state,
                timestampMillis = event.timestamp,
                adResponse = event.retrievedAd,
                reason = fatalReasonFor(event.reason)
            )
        }

        // The show call carries only the ad id, ad token and timestamp, with no ad slot, state or
        // ad.
        eventBus.addShowStartListener { event ->
            tracker.sendEvent(
                adId = event.adId,
                eventName = TrackRequest.EventName.SHOW_CALL,
                adToken = event.adToken,
                timestampMillis = event.timestamp
            )
        }

    }

    /**
     * The three single-instance failures map directly. For a MediaException, the cause is checked
     * first as an HTML load exception, then as a playback exception, and any other cause,
     * including null, gives UNKNOWN. For example, FailedWithError wrapping TimeoutError gives
     * TIMEOUT, while FailedWithError wrapping any other error gives MEDIA_NOT_LOADED.
     */
    private fun mediaReasonFor(event: AdEvent): TrackRequest.Extras.Reason = when (event) {
        AdEvent.MediaNotFound -> TrackRequest.Extras.Reason.CREATIVE_SHOW_ERROR_MEDIA_NOT_FOUND
        AdEvent.MediaNotLoaded -> TrackRequest.Extras.Reason.CREATIVE_SHOW_ERROR_MEDIA_NOT_LOADED
        AdEvent.PlayerNotFound -> TrackRequest.Extras.Reason.CREATIVE_SHOW_ERROR_PLAYER_NOT_FOUND
        is AdEvent.MediaException -> {
            (event.cause as? WebViewMraidController.HtmlLoadException)?.let {
                when (it) {
                    is WebViewMraidController.HtmlLoadException.FailedWithError -> {
                        when (it.cause) {
                            is WebViewMraidController.MraidError.TimeoutError -> TrackRequest.Extras.Reason.CREATIVE_SHOW_ERROR_TIMEOUT
                            else -> TrackRequest.Extras.Reason.CREATIVE_SHOW_ERROR_MEDIA_NOT_LOADED
                        }
                    }

                    is WebViewMraidController.HtmlLoadException.FailedWithThrowable -> TrackRequest.Extras.Reason.CREATIVE_SHOW_ERROR_RENDER_ERROR
                }
            } ?: (event.cause as? JPlayer.PlaybackException)?.let {
                when (it) {
                    // Player timeouts share the TIMEOUT reason with HTML load timeouts, so the two
                    // can't be told apart in the extras.
                    JPlayer.PlaybackException.Timeout -> TrackRequest.Extras.Reason.CREATIVE_SHOW_ERROR_TIMEOUT
                    is JPlayer.PlaybackException.UnknownPlaybackException -> TrackRequest.Extras.Reason.CREATIVE_SHOW_ERROR_PLAYBACK_ERROR
                }
             } ?: TrackRequest.Extras.Reason.CREATIVE_SHOW_ERROR_UNKNOWN
        }
    }

    /**
     * The when has no else branch, so adding a ShowFailureReason value will not compile until it
     * is mapped here.
     */
    private fun fatalReasonFor(reason: ShowFailureReason) = when (reason) {
        ShowFailureReason.AD_NOT_AVAILABLE -> TrackRequest.Extras.Reason.FATAL_SHOW_ERROR_AD_NOT_LOADED
        ShowFailureReason.NETWORK_CONNECTION -> TrackRequest.Extras.Reason.FATAL_SHOW_ERROR_NO_CONNECTION
        ShowFailureReason.EXPIRY -> TrackRequest.Extras.Reason.FATAL_SHOW_ERROR_AD_EXPIRED
        ShowFailureReason.CREATIVES_SHOW_FAILURE -> TrackRequest.Extras.Reason.FATAL_SHOW_ERROR_ALL_CREATIVES_FAILED
    }

    /**
     * A pause caused by backgrounding is sent as a PAUSE event with PAUSE_BACKGROUND extras,
     * separate from the BACKGROUND event type.
     */
    private fun pauseReasonFor(source: AdEvent2.PauseEvent.PauseSource) = when (source) {
        AdEvent2.PauseEvent.PauseSource.INFO_BOTTOM_SHEET -> TrackRequest.Extras.Reason.PAUSE_INFO_POPUP
        AdEvent2.PauseEvent.PauseSource.BACKGROUND -> TrackRequest.Extras.Reason.PAUSE_BACKGROUND
        AdEvent2.PauseEvent.PauseSource.PRODUCT_OVERLAY -> TrackRequest.Extras.Reason.PAUSE_PRODUCT_PAGE
    }
}
