package io.privonor.wave.dsp.domain.fullscreen.vast

import com.squareup.moshi.JsonClass
import io.privonor.wave.utils.media.JPlayer

/**
 *  The purpose of this class is to configure the video of a VAST creative.
 *
 * @property useUrlAsFallbackPlayingMethod A Boolean flag indicating whether to use a video URL as a fallback playing method.
 * @property checkCacheValidity A Boolean flag indicating whether to enable cache validity checks for videos.
 * @property cacheVideos A Boolean flag indicating whether to enable video caching.
 * @property playerType A property indicating the type of player to use for playing videos.
 */
@JsonClass(generateAdapter = true)
internal data class VideoConfig(
    val useUrlAsFallbackPlayingMethod: Boolean = true,
    val checkCacheValidity: Boolean = false,
    val cacheVideos: Boolean = true,
    val playerType: JPlayer.ViewKind = JPlayer.ViewKind.VideoView,
    val playbackTimeout: Long? = null,
)
