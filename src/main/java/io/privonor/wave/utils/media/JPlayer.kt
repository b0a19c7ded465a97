/*
 * Declares the contract a media player implements. A caller attaches the player to a FrameLayout,
 * sets a data source and registers callbacks for playback start, end, progress and errors. It then
 * drives playback with play, pause and stop, and frees the player with release or reset.
 * PlaybackException offers a single Timeout object and a general case that can carry a message and
 * cause.
 */
package io.privonor.wave.utils.media

import android.widget.FrameLayout
import io.privonor.wave.DeviceSize

internal abstract class JPlayer(private val viewType: ViewKind) {

    enum class ViewKind {
        VideoView
    }

    abstract val duration: Long
    abstract val currentPosition: Long

    abstract fun setView(view: FrameLayout)
    abstract fun setDataSource(dataSource: String)
    abstract fun setMuted(muted: Boolean)

    abstract fun setOnCompletion(callback: () -> Unit)
    abstract fun setOnPrepared(callback: () -> Unit)
    abstract fun setOnSurfaceSizeChanged(callback: (DeviceSize) -> Unit)
    abstract fun setOnError(callback: (PlaybackException) -> Unit)

    abstract fun play()
    abstract fun pause()
    abstract fun stop()

    abstract fun restart()
    abstract fun resume()

    sealed class PlaybackException private constructor(
        message: String?,
        cause: Exception?,
    ) : Exception(message, cause) {
        data object Timeout : PlaybackException("Timeout", null)
        // When no message is given, the fixed default text is used, so the message is never null.
        class UnknownPlaybackException(message: String? = null, cause: Exception? = null)
            : PlaybackException(message ?: "Exception was received in video playback", cause)
    }

    companion object {}
}
