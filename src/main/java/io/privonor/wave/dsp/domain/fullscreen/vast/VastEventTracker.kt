/*
 * Turns ad bus events from VAST fullscreen ads into tracking-pixel requests and VAST error
 * reports. initialize registers the listeners once. Each ad event then passes through the event,
 * click, impression and companion-failure handlers, and each handler checks the event type itself
 * before acting. Bus events are mapped to VAST events, and close events are limited to one batch
 * per ad unit through handledTrackers. URL templates get their macros filled by the CallbackHub,
 * and only valid URLs are fired, asynchronously, with the device user agent. A DESTROY event
 * clears the close record for its ad unit.
 */
package io.privonor.wave.dsp.domain.fullscreen.vast

import android.webkit.URLUtil
import io.privonor.wave.AdEvent2
import io.privonor.wave.AdEventDispatcher
import io.privonor.wave.AdSlot
import io.privonor.wave.AnalyticsKey
import io.privonor.wave.CallbackHub
import io.privonor.wave.DateUtils
import io.privonor.wave.DeviceInfo2
import io.privonor.wave.DeviceSize
import io.privonor.wave.HttpClient
import io.privonor.wave.Logger
import io.privonor.wave.LogCategory
import io.privonor.wave.Point2
import io.privonor.wave.ShowFailureEvent
import io.privonor.wave.VastErrorCode
import io.privonor.wave.VastErrorReporter
import io.privonor.wave.dsp.domain.fullscreen.FullscreenAd
import io.privonor.wave.threading.cpuExecutor

internal class VastEventTracker(
    private val trackingRequester: HttpClient,
    private val deviceInfo: DeviceInfo2,
    private val eventBus: AdEventDispatcher,
    private val errorReporter: VastErrorReporter,
    private val eventUrlBuilder: CallbackHub,
) {
    private var initialized = false
    /**
     * Maps an ad unit id to true once its close events have been sent. The entry is removed on
     * DESTROY, so a later ad with the same unit id can report closes again.
     */
    private val handledTrackers = mutableMapOf<String, Boolean>()

    /**
     * Fills every template with the same macro data: ad id, ad system, universal ids joined as
     * "registry value", and the playback position formatted by DateUtils when it is known. Screen
     * size and last touch point are filled only when includeClickData is true, which only
     * trackClick requests. Returning a set means templates that expand to the same URL are sent
     * once.
     */
    private fun buildUrls(urlTemplates: Collection<String>, vast: FullscreenAd.Vast, state: AdEvent2.AdState, includeClickData: Boolean): Set<String> {
        val adId = vast.vastContent.adServingId
        val adSystem = vast.vastContent.adSystem
        val universalIds = vast.vastContent.universalAdIds.map { "${it.idRegistry} ${it.value}" }
        var vat: String? = null
        val videoPlaybackTime = state.videoPlaybackState.currentPosition
        if (videoPlaybackTime != null) {
            vat = DateUtils.formatDuration(videoPlaybackTime.toLong())
        }
        val deviceSize: DeviceSize?
        var lastTouchPoint: Point2?
        if (includeClickData) {
            deviceSize = state.deviceSize
        } else {
            deviceSize = null
        }
        if (!includeClickData) {
            lastTouchPoint = null
        } else {
            // Copies the state's touch point into a new Point2 for the macro data.
            lastTouchPoint = state.lastTouchPoint?.let { point ->
                Point2(point.x, point.y)
            }
        }
        val clickInfo = CallbackHub.MacroData(adId, adSystem, universalIds, deviceSize, lastTouchPoint, vat)
        return urlTemplates.map {
            eventUrlBuilder.replaceMacros(it, clickInfo)
        }.toSet()
    }

    /**
     * Video progress events map one to one. Showing the install-prompt slot counts as closing the
     * ad. A close-button click yields the close events only when shouldTrackEvent holds. Other
     * click locations yield nothing here, because trackClick handles them.
     */
    private fun resolveEventTypes(event: AdEvent2): Set<VastEvent> {
        return when (event.type) {
            AdEvent2.EventType2.VIDEO_LOADED -> setOf(VastEvent.LOADED)
            AdEvent2.EventType2.VIDEO_START -> setOf(VastEvent.START)
            AdEvent2.EventType2.VIDEO_FIRST_QUARTILE -> setOf(VastEvent.FIRST_QUARTILE)
            AdEvent2.EventType2.VIDEO_HALF -> setOf(VastEvent.MID_POINT)
            AdEvent2.EventType2.VIDEO_THIRD_QUARTILE -> setOf(VastEvent.THIRD_QUARTILE)
            AdEvent2.EventType2.VIDEO_COMPLETE -> setOf(VastEvent.COMPLETE)
            AdEvent2.EventType2.VIDEO_MUTE -> setOf(VastEvent.MUTE)
            AdEvent2.EventType2.VIDEO_UNMUTE -> setOf(VastEvent.UNMUTE)
            AdEvent2.EventType2.CREATIVE_SHOW -> {
                if (event.payload == AdSlot.INSTALL_PROMPT) {
                    closeEvents
                } else {
                    setOf(VastEvent.CREATIVE_VIEW)
                }
            }
            AdEvent2.EventType2.CLICK -> {
                when (event.state.clickState?.clickLocation) {
                    AdEvent2.AdState.ClickLocation.CLOSE_BUTTON -> {
                        if (event.shouldTrackEvent()) {
                            closeEvents
                        } else {
                            emptySet()
                        }
                    }
                    AdEvent2.AdState.ClickLocation.SKIP_BUTTON -> {
                        // A skip always reports SKIP. For example, a skip on the main creative
                        // while a companion exists (hasCompanion true) reports only SKIP and
                        // leaves the closes to the companion.
                        val eventView = mutableSetOf(VastEvent.SKIP)
                        if (event.shouldTrackEvent()) {
                            eventView.addAll(closeEvents)
                        }
                        eventView
                    }
                    else -> {
                        emptySet()
                    }
                }
            }
            else -> emptySet()
        }
    }

    /**
     * Gathers the URLs for every resolved event into one list and sends its distinct entries in a
     * single pass, logging each event on the way.
     */
    private fun trackEvents(event: AdEvent2, vast: FullscreenAd.Vast) {
        val events = resolveEventTypes(event)
        val filtered = filterRepeatedCloses(events, vast.adUnitId)
        val list = mutableListOf<String>()
        filtered.forEach {
            Logger.log(
                LogCategory.Init,
                LogCategory.Tracking,
                "Vast event triggered",
                AnalyticsKey.Event to it,
                *event.origin.toPairs(),
            )
            val selectUrlsForEvent = selectUrlsForEvent(vast, it, event.payload, event.state)
            list.addAll(buildUrls(selectUrlsForEvent, vast, event.state, false))
        }
        sendUrls(list.toSet())
    }

    private fun trackImpression(event: AdEvent2, vast: FullscreenAd.Vast) {
        if (event.type == AdEvent2.EventType2.IMPRESSION) {
            Logger.log(
                LogCategory.Init,
                LogCategory.Tracking,
                "Vast impression triggered",
                *event.origin.toPairs(),
            )
            val buildUrls = buildUrls(vast.vastContent.impressions, vast, event.state, false)
            sendUrls(buildUrls)
        }

    }

    private fun trackClick(event: AdEvent2, vast: FullscreenAd.Vast) {
        val clickState = event.state.clickState
        // Only clicks whose location is a launcher are treated as click-throughs; close and skip
        // clicks go through trackEvents instead.
        if (event.type == AdEvent2.EventType2.CLICK && clickState != null && clickState.clickLocation.launcher) {
            // A manual click is always tracked, but an automatic click is tracked only when the
            // ad's auto-store setting is enabled.
            if (!clickState.autoClick || vast.autoStore?.enabled == true) {
                Logger.log(
                    LogCategory.Init,
                    LogCategory.Tracking,
                    "Vast click triggered",
                    *event.origin.toPairs(),
                )
                val list = selectUrlsForCreative(vast, event.payload, event.state)
                val buildUrls = buildUrls(list, vast, event.state, true)
                sendUrls(buildUrls)
            }
        }

    }

    private fun reportMediaFileFailure(failure: ShowFailureEvent, vast: FullscreenAd.Vast) {
        if (failure.reason == ShowFailureEvent.ShowFailureReason.CREATIVES_SHOW_FAILURE) {
            // The error report runs on the CPU executor, off the thread that dispatched the
            // failure.
            cpuExecutor {
                errorReporter.reportErrors(VastErrorCode.MEDIA_FILE_DISPLAY_ERROR, vast.vastContent.errorTrackers)
            }
        }
    }

    private fun reportCompanionFailure(event: AdEvent2, vast: FullscreenAd.Vast) {
        if (event.type == AdEvent2.EventType2.CREATIVE_SHOW_FAILURE && event.payload == AdSlot.COMPANION) {
            // Reported only when the failing creative is the companion slot; main-creative
            // failures arrive as ShowFailureEvent instead.
            cpuExecutor {
                errorReporter.reportErrors(VastErrorCode.COMPANION_DISPLAY_ERROR, vast.vastContent.errorTrackers)
            }
        }
    }

    /**
     * For the companion slot, picks the companion for the orientation it was served in, treating
     * an unknown orientation as portrait. A missing companion or missing URLs give an empty set.
     */
    private fun selectUrlsForCreative(
        vast: FullscreenAd.Vast,
        slot: AdSlot,
        state: AdEvent2.AdState
    ) = if (slot == AdSlot.COMPANION) {
        vast.vastContent.companion
            .forOrientation(state.adServedPortrait ?: true)
            ?.clickTracking
    } else {
        vast.vastContent.videoClicks.clickTrackings
    } ?: emptySet()

    private fun selectUrlsForEvent(
        vast: FullscreenAd.Vast,
        vastEvent: VastEvent,
        slot: AdSlot,
        state: AdEvent2.AdState
    ): Set<String> {
        // Companion tracking is used only for events flagged supportedForCompanion. Any other
        // event, even on the companion slot, reads the ad-level tracking events.
        val urls = if (vastEvent.supportedForCompanion && slot == AdSlot.COMPANION) {
            vast.vastContent.companion
                .forOrientation(state.adServedPortrait ?: true)
                ?.eventTracking
        } else {
            vast.vastContent.eventTracking
        }
        return urls?.urlsOf(vastEvent.vastRef) ?: emptySet()
    }

    // Close events are reported only once per ad unit.
    private fun filterRepeatedCloses(events: Set<VastEvent>, adUnitId: String): Set<VastEvent> {
        // For example, the first CLOSE for unit "a" marks the unit and passes through. A later set
        // {SKIP, CLOSE} for "a" is cut down to {SKIP}. Sets without a close event never touch the
        // map.
        val closes = closeEvents
        if (closes.intersect(events).isNotEmpty()) {
            if (handledTrackers[adUnitId] == true) {
                return events - closeEvents
            }
            handledTrackers[adUnitId] = true
        }
        return events
    }

    /**
     * Null URLs and strings that URLUtil.isValidUrl rejects are dropped without any report.
     */
    private fun sendUrls(urls: Set<String?>) {
        urls.forEach { url ->
            if (url?.let { URLUtil.isValidUrl(it) } == true) {
                trackingRequester.executeAsync(
                    url = url,
                    userAgent = deviceInfo.getUserAgent(),
                )
            }
        }
    }

    /**
     * Both close variants are always handled together, so the close filtering and resolution treat
     * them as one unit.
     */
    private val closeEvents: Set<VastEvent>
        get() = setOf(VastEvent.CLOSE_LINEAR, VastEvent.CLOSE)

    // Closing counts for the companion, or for the main creative when no companion is shown.
    private fun AdEvent2.shouldTrackEvent() =
        payload == AdSlot.COMPANION || payload == AdSlot.MAIN && state.hasCompanion != true

    /**
     * Guarded by a flag, so repeated calls do not add duplicate listeners.
     */
    fun initialize() {
        if (initialized) return
        initialized = true

        Logger.log(
            LogCategory.Init,
            LogCategory.Tracking,
            "Initializing vast event tracking",
        )

        eventBus.addAnyEventListener {
            (it.origin as? FullscreenAd.Vast)?.let { vast ->
                trackEvents(it, vast)
                // Every handler sees every Vast event, and each one ignores the types it does not
                // handle, so the call order only affects the order in which requests are sent.
                trackClick(it, vast)
                trackImpression(it, vast)
                reportCompanionFailure(it, vast)
            }
        }
        eventBus.addShowFailureListener {
            (it.retrievedAd as? FullscreenAd.Vast)?.let { vast ->
                reportMediaFileFailure(it, vast)
            }
        }
        // Removing the entry resets the once-per-unit close rule for that ad unit.
        eventBus.addFilteredListener(AdEvent2.EventType2.DESTROY) {
            handledTrackers.remove(it.origin.adUnitId)
        }
    }
}
