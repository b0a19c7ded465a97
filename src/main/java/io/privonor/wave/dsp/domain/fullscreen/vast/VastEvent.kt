/*
 * Lists the tracking events a VAST creative can report. Each entry is paired with its VAST event
 * name and a flag for whether it also applies to companion creatives.
 */
package io.privonor.wave.dsp.domain.fullscreen.vast

/**
 *  The purpose of this class is to represent an event in a VAST creative.
 *
 * @property supportedForCompanion A Boolean flag indicating whether this event is supported for companion creatives.
 *
 * @property vastRef A property indicating the VAST reference of this event.
 */
public enum class VastEvent(
    public val vastRef: String,
    public val supportedForCompanion: Boolean = false,
) {
    /**
     * This is the only entry marked as supported for companions; every other entry uses the false
     * default.
     */
    CREATIVE_VIEW("creativeView", supportedForCompanion = true),
    START("start"),
    FIRST_QUARTILE("firstQuartile"),
    MID_POINT("midpoint"),
    THIRD_QUARTILE("thirdQuartile"),
    COMPLETE("complete"),
    MUTE("mute"),
    UNMUTE("unmute"),
    PAUSE("pause"),
    REWIND("rewind"),
    RESUME("resume"),
    FULLSCREEN("fullscreen"),
    EXIT_FULLSCREEN("exitFullscreen"),
    EXPAND("expand"),
    COLLAPSE("collapse"),
    ACCEPT_INVITATION_LINEAR("acceptInvitationLinear"),
    ACCEPT_INVITATION("acceptInvitation"),
    CLOSE_LINEAR("closeLinear"),
    CLOSE("close"),
    SKIP("skip"),
    PROGRESS("progress"),
    LOADED("loaded");

    public companion object {
        public fun fromVastRef(vastRef: String): VastEvent? {
            // Does a linear, case-sensitive scan over all entries, so an unknown or differently
            // cased name returns null.
            return VastEvent.entries.firstOrNull { it.vastRef == vastRef }
        }
    }
}
