/*
 * Measures a shown creative with Open Measurement. logEvent starts an OM ad session for the
 * creative's view: an HTML session on the creative's WebView, or a native session (the OM service
 * script from OmJsLoader plus the VAST content's verification scripts) for a static image or the
 * video. The overlay
 * controls are registered as friendly obstructions, the session signals loaded and the impression
 * at once, and from then on the ad's events from AdEventDispatcher reach the session through
 * AdSessionTracker on the main thread: playback and clicks as media events (video only), DESTROY as
 * the end of the session. A later creative of the same ad (the end card after the video) ends the
 * earlier session first. Any failure of the OM calls is logged and leaves the ad untouched.
 */
package io.privonor.wave

import android.app.Application
import android.view.View
import android.webkit.WebView
import com.iab.omid.library.adjoeio.Omid
import com.iab.omid.library.adjoeio.adsession.AdSession
import com.iab.omid.library.adjoeio.adsession.AdSessionConfiguration
import com.iab.omid.library.adjoeio.adsession.AdSessionContext
import com.iab.omid.library.adjoeio.adsession.CreativeType
import com.iab.omid.library.adjoeio.adsession.ImpressionType
import com.iab.omid.library.adjoeio.adsession.Owner
import com.iab.omid.library.adjoeio.adsession.Partner
import com.iab.omid.library.adjoeio.adsession.VerificationScriptResource
import io.privonor.wave.AdEvent2.EventType2
import io.privonor.wave.dsp.domain.fullscreen.vast.VastContent
import io.privonor.wave.threading.uiExecutor
import java.net.URL

internal class NativeAdRenderer(
    private val application: Application,
    private val omJsLoader: OmJsLoader,
    private val eventDispatcher: AdEventDispatcher
) {
    private val partner: Partner by lazy { Partner.createPartner(PARTNER_NAME, SDK_VERSION) }

    /**
     * One tracker per ad id, from the first session of the ad until its DESTROY event. Read and
     * written on the main thread only.
     */
    private val trackers = mutableMapOf<String, AdSessionTracker>()

    /**
     * Called on the main thread once the creative is on screen. content is the VAST content whose
     * verification scripts a native session loads (null for an MRAID creative); obstructions are
     * the controls over the ad.
     */
    fun logEvent(
        adId: String,
        content: VastContent?,
        displayType: DisplayType,
        view: View,
        obstructions: List<Obstruction>
    ) {
        try {
            if (!Omid.isActive()) {
                Omid.activate(application)
            }
            val session = AdSession.createAdSession(createConfiguration(displayType), createContext(adId, displayType, view, content?.verifications.orEmpty()))
            session.registerAdView(view)
            obstructions.forEach { session.addFriendlyObstruction(it.view, it.purpose, it.reason) }
            session.start()

            val tracker = trackers.getOrPut(adId) { AdSessionTracker().also { listen(adId, it) } }
            tracker.processEvents(AdSessionEvent.SessionEndEvent)
            tracker.start(session, displayType == DisplayType.NativeVideo)
            tracker.processEvents(AdSessionEvent.LoadedEvent, AdSessionEvent.ImpressionEvent)

            AnalyticsLogger.d(LogCategory.Native, "OM ad session started", LogKeys.AdId to adId, "DisplayType" to displayType)
        } catch (e: Exception) {
            AnalyticsLogger.e(LogCategory.Native, "OM ad session could not be started", e, LogKeys.AdId to adId, "DisplayType" to displayType)
        }
    }

    /**
     * The HTML creative's own script sends nothing to OM, so the SDK owns the impression in every
     * session, and the media events in the video session.
     */
    private fun createConfiguration(kind: DisplayType): AdSessionConfiguration =
        AdSessionConfiguration.createAdSessionConfiguration(
            when (kind) {
                DisplayType.HtmlDisplay -> CreativeType.HTML_DISPLAY
                DisplayType.NativeDisplay -> CreativeType.NATIVE_DISPLAY
                DisplayType.NativeVideo -> CreativeType.VIDEO
            },
            ImpressionType.BEGIN_TO_RENDER,
            Owner.NATIVE,
            if (kind == DisplayType.NativeVideo) Owner.NATIVE else Owner.NONE,
            false
        )

    /**
     * The ad id goes along as the session's custom reference data.
     */
    private fun createContext(
        adId: String,
        kind: DisplayType,
        view: View,
        trackingList: List<VastContent.Verification>
    ): AdSessionContext =
        if (kind == DisplayType.HtmlDisplay) {
            AdSessionContext.createHtmlAdSessionContext(partner, view as WebView, null, adId)
        } else {
            AdSessionContext.createNativeAdSessionContext(
                partner,
                omJsLoader.omJs,
                trackingList.mapNotNull { it.toScriptResource() },
                null,
                adId
            )
        }

    /**
     * A verification without a script URL, or with one that is not a URL, is left out; vendor and
     * parameters are passed only when both are there.
     */
    private fun VastContent.Verification.toScriptResource(): VerificationScriptResource? {
        val url = javascriptResource?.trim()?.let { runCatching { URL(it) }.getOrNull() } ?: return null
        return if (!vendor.isNullOrBlank() && !verificationParameters.isNullOrBlank()) {
            VerificationScriptResource.createVerificationScriptResourceWithParameters(vendor, url, verificationParameters)
        } else {
            VerificationScriptResource.createVerificationScriptResourceWithoutParameters(url)
        }
    }

    /**
     * Events are dispatched off the main thread, so each is posted to it. The video duration is
     * given to OM in seconds; a duration under a second is left out (the tracker then uses 1).
     */
    private fun listen(adId: String, tracker: AdSessionTracker) {
        eventDispatcher.addIdListener(adId) { event ->
            val sessionEvent = if (event.type == EventType2.DESTROY) {
                AdSessionEvent.SessionEndEvent
            } else {
                val durationSeconds = event.state.videoPlaybackState.duration?.div(1000)?.takeIf { it > 0 }
                AdSessionEvent.PlaybackEvent(event, durationSeconds)
            }
            uiExecutor {
                try {
                    tracker.processEvents(sessionEvent)
                } catch (e: Exception) {
                    AnalyticsLogger.e(LogCategory.Native, "OM event could not be sent", e, LogKeys.AdId to adId, "EventType" to event.type)
                }
                if (event.type == EventType2.DESTROY) {
                    trackers.remove(adId)
                }
            }
        }
    }

    private companion object {
        const val PARTNER_NAME = "Privonor"

        /** The SDK's version, as SdkInfo2 reports it. */
        const val SDK_VERSION = "1.8.0"
    }
}
