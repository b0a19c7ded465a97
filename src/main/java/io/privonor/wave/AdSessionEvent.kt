/*
 * The events AdSessionTracker forwards to an Open Measurement session: the creative loaded (with
 * the video's skip properties, or without), the impression, a playback or interaction event of the
 * ad (with the video's duration and the player volume when known), and the end of the session.
 */
package io.privonor.wave

sealed class AdSessionEvent {
    object LoadedEvent : AdSessionEvent()

    /**
     * skipOffsetInMS is used only when skippable is true.
     */
    class LoadedWithPropertiesEvent(val skippable: Boolean, val skipOffsetInMS: Long) : AdSessionEvent()

    object ImpressionEvent : AdSessionEvent()

    /**
     * trackingEvent is the ad event as AdEventDispatcher delivered it; its type picks the media
     * signal and, for a click, its click location picks skip or interaction.
     */
    class PlaybackEvent(
        val trackingEvent: AdEvent2,
        val duration: Long? = null,
        val volume: Float? = null
    ) : AdSessionEvent()

    object SessionEndEvent : AdSessionEvent()
}
