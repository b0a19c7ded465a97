/*
 * Fires an ad's extra impression tracking URLs when an impression event is dispatched.
 * startImpressionTracking registers a listener on the event bus, and each matching event passes
 * the ad's tracker list to sendTrackers, which sends a request to each URL through the HTTP
 * client.
 */
package io.privonor.wave

import android.webkit.URLUtil
import io.privonor.wave.dsp.domain.fullscreen.FullscreenAd

internal class ImpressionTracker(
    private val eventBus: AdEventDispatcher,
    private val beaconSender: HttpClient2,
) {
    /**
     * Strings that URLUtil does not accept as URLs are skipped without logging; valid ones are
     * sent asynchronously and no result is checked.
     */
    private fun sendTrackers(eventType: List<String>) {
        eventType.forEach { impressionTracker ->
            if (URLUtil.isValidUrl(impressionTracker)) {
                beaconSender.executeAsync(url = impressionTracker)
            }
        }
    }

    fun startImpressionTracking() {
        Logger2.logger.info(
            LogCategory2.Init,
            LogCategory2.ImpressionTracking,
            "Initializing impression tracking"
        )

        // Only IMPRESSION events whose origin is a FullscreenAd with a non-null tracker list
        // trigger requests; all other events are ignored.
        eventBus.addFilteredListener(AdEvent2.EventType2.IMPRESSION) { event ->
            (event.origin as? FullscreenAd)?.impressionUrls?.let { impressionTrackers ->
                Logger2.logger.debug(
                    LogCategory2.ImpressionTracking,
                    "Triggering ad extra impression trackers",
                    "Trackers" to impressionTrackers,
                    *event.origin.toPairs(),
                )
                sendTrackers(impressionTrackers)
            }
        }
    }
}
