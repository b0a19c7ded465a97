/*
 * Keeps the video player settings, starting from the copy saved in shared preferences under
 * video_config, and turns them into a VideoConfig. fetchConfig asks for the remote config once per
 * instance. The reply's settings, or the current ones when absent, are saved and replace the
 * in-memory copy. Any setting left null falls back to the default VideoConfig value.
 */
package io.privonor.wave

import io.privonor.wave.api.config.service.v1.Config
import io.privonor.wave.api.config.service.v1.VideoPlayerSettings
import io.privonor.wave.dsp.domain.fullscreen.vast.VideoConfig
import io.privonor.wave.utils.media.JPlayer

internal class VideoSettingsStore(
    private val configCallback: ConfigCallback,
    private val preferences: SharedPrefs
) {

    private val defaultConfig = VideoConfig()
    private var settings: VideoPlayerSettings = preferences.getObject(
        "video_config",
        VideoPlayerSettings::class.java,
        defaultValue = VideoPlayerSettings()
    )

    private var loaded = false

    private fun persistSettings(settings: VideoPlayerSettings) {
        preferences.putObject("video_config", settings, VideoPlayerSettings::class.java)
        this.settings = settings
    }

    fun fetchConfig() {
        // loaded is set before the request is made, so even a null reply blocks any later fetch on
        // this instance.
        if (loaded) return
        loaded = true
        configCallback.requestConfig { config: Config? ->
            persistSettings(config?.video_player_settings ?: settings)
        }
    }

    /**
     * playerType is always VideoView, whatever the stored settings say.
     */
    private fun VideoPlayerSettings.toVideoConfig(): VideoConfig =
        VideoConfig(
            useUrlAsFallbackPlayingMethod =
            streaming_fallback ?: defaultConfig.useUrlAsFallbackPlayingMethod,
            checkCacheValidity = check_cache_validity ?: defaultConfig.checkCacheValidity,
            cacheVideos = should_cache ?: defaultConfig.cacheVideos,
            playerType = JPlayer.ViewKind.VideoView
        )

    fun getVideoConfig(): VideoConfig = settings.toVideoConfig()

    companion object
}
