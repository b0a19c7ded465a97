/*
 * The ad screen's options from the ad response: the video page's install button, pop-up banner,
 * skip button and what happens when the video completes, the end card with its own skip button,
 * and whether store links open in the Play Store overlay. Timeouts are milliseconds. Stored as
 * JSON through the UIOptions*JsonAdapter classes beside this file.
 */
package io.privonor.wave.dsp.domain.fullscreen

import io.privonor.wave.dsp.domain.ImageResource
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UIOptions(
    val video: Video,
    val endCard: EndCard,
    val isPlayStoreOverlayEnabled: Boolean?
) {
    @JsonClass(generateAdapter = true)
    data class Video(
        val installButton: InstallButton?,
        val skipButton: SkipButton?,
        val completionType: CompletionType?,
        val popUp: PopUp?
    ) {
        enum class CompletionType { SKIP, LOOP, FREEZE }

        @JsonClass(generateAdapter = true)
        data class InstallButton(
            val icon: ImageResource,
            val timeout: Long,
            val animationType: AnimationType?
        ) {
            enum class AnimationType { WOBBLE, SPARKLES, SCALE, OPACITY }
        }

        @JsonClass(generateAdapter = true)
        data class PopUp(
            val title: String,
            val icon: ImageResource,
            val rating: String?,
            val timeout: Long,
            val minimizeTimeout: Long
        )
    }

    @JsonClass(generateAdapter = true)
    data class EndCard(
        val hide: Boolean,
        val skipButton: SkipButton?
    ) {
        val isEnabled: Boolean
            get() = !hide
    }

    @JsonClass(generateAdapter = true)
    data class SkipButton(
        val type: Type,
        val timeout: Long?,
        val countdown: Countdown?
    ) {
        enum class Type { FAST_FORWARD, SKIP, CLOSE, REWARD_GRANTED_SKIP, REWARD_GRANTED_CLOSE }

        @JsonClass(generateAdapter = true)
        data class Countdown(
            val type: Type,
            val hide: Boolean?
        ) {
            /**
             * Null when hide is unset.
             */
            val enabled: Boolean?
                get() = hide?.not()

            enum class Type { CIRCLE, REWARD, REWARD_CIRCLE }
        }
    }
}
