/*
 * Represents ad lifecycle events as immutable values. Each AdEvent2 pairs an AdResponse and an
 * AdSlot with an EventType2, an AdState snapshot and a creation time. AdState groups optional
 * observations such as orientation, touch and close-button points, playback and click details, and
 * all of them default to null. Subclasses fix the event type and add one extra field: a pause
 * source or a failure.
 */
package io.privonor.wave

import android.graphics.PointF

open class AdEvent2(
    val origin: AdResponse,
    val type: EventType2,
    val payload: AdSlot,
    val state: AdState = AdState(),
    val timestamp: Long = System.currentTimeMillis()
) {
    data class AdState(
        val adServedPortrait: Boolean? = null,
        val deviceSize: DeviceSize? = null,
        val lastTouchPoint: PointF? = null,
        val closeButtonLocationOnScreen: PointF? = null,
        val videoPlaybackState: VideoPlaybackState = VideoPlaybackState(),
        val clickState: ClickState? = null,
        val hasInstallPrompt: Boolean? = null,
        val hasCompanion: Boolean? = null
    ) {
        data class VideoPlaybackState(
            val played: Boolean? = null,
            val duration: Long? = null,
            val currentPosition: Long? = null,
            val cached: Boolean? = null
        )
        data class ClickState(
            val clickLocation: ClickLocation,
            val autoClick: Boolean = false
        )
        enum class ClickLocation(val launcher: Boolean) {
            CLOSE_BUTTON(launcher = false),
            SKIP_BUTTON(launcher = false),
            CREATIVE(launcher = true),
            VIDEO_INSTALL_BUTTON(launcher = true),
            POPUP_BANNER(launcher = true)
        }
    }
    enum class EventType2 {
        CLICK,
        IMPRESSION,
        USER_REWARDED,
        CREATIVE_SHOW,
        CREATIVE_SHOW_FAILURE,
        DESTROY,
        PAUSE,
        RESUME,
        FOREGROUND,
        BACKGROUND,
        VIDEO_LOOP,
        VIDEO_LOADED,
        VIDEO_START,
        VIDEO_FIRST_QUARTILE,
        VIDEO_HALF,
        VIDEO_THIRD_QUARTILE,
        VIDEO_COMPLETE,
        VIDEO_MUTE,
        VIDEO_UNMUTE
    }
    /**
     * Unlike the base constructor, state has no default and must be passed, while timestamp always
     * takes its default.
     */
    class PauseEvent(
        origin: AdResponse,
        payload: AdSlot,
        state: AdState,
        val source: PauseSource
    ) : AdEvent2(origin, EventType2.PAUSE, payload, state) {
        enum class PauseSource {
            INFO_BOTTOM_SHEET,
            BACKGROUND,
            PRODUCT_OVERLAY
        }
    }
    /**
     * failure is an AdEvent, a separate type from AdEvent2, and the event type is always
     * CREATIVE_SHOW_FAILURE.
     */
    class CreativeShowFailureEvent(
        origin: AdResponse, payload: AdSlot, state: AdState, val failure: AdEvent
    ) : AdEvent2(origin, EventType2.CREATIVE_SHOW_FAILURE, payload, state)
}
