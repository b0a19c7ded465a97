/*
 * Why a creative of a fullscreen ad could not be shown: its media is missing, its media did not
 * load, no player or web controller is there to show it, or the media failed with an error (the
 * cause). isFatal marks the failures that come from an error thrown while showing, which are
 * logged as errors; the others are logged as warnings. AdEvent2.CreativeShowFailureEvent carries
 * one of these, and the event tracker turns it into a CREATIVE_SHOW_ERROR reason.
 */
package io.privonor.wave

sealed class AdEvent(
    message: String,
    cause: Throwable? = null,
    val isFatal: Boolean = false,
) : Exception(message, cause) {
    object MediaNotFound : AdEvent("Media not found")

    object MediaNotLoaded : AdEvent("Media not loaded")

    object PlayerNotFound : AdEvent("Player not found")

    class MediaException(cause: Throwable?) : AdEvent("Media failed: ${cause?.message}", cause, isFatal = true)
}
