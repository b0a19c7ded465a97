/*
 * Holds the size and position of a banner, and both have defaults.
 */
package io.privonor.wave.sdk

import io.privonor.wave.sdk.banner.PrivonorBannerPosition
import io.privonor.wave.sdk.banner.PrivonorBannerSize

/**
 * Configuration class for customizing the appearance of an Privonor banner.
 *
 * @property bannerSize The size of the banner to be displayed. Defaults to [PrivonorBannerSize.MOBILE_LEADERBOARD].
 * @property bannerPosition The position of the banner on the screen. Defaults to [PrivonorBannerPosition.BOTTOM].
 */
data class PrivonorBannerConfig
@JvmOverloads constructor(
    val bannerSize: PrivonorBannerSize = PrivonorBannerSize.MOBILE_LEADERBOARD,
    val bannerPosition: PrivonorBannerPosition = PrivonorBannerPosition.BOTTOM,
)
