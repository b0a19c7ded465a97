/*
 * Fixes three banner formats with their width and height, and maps raw values back to a constant,
 * either from exact dimensions or from an XML enum index.
 */
package io.privonor.wave.sdk.banner

/**
 * PrivonorBannerSize represents the fixed sizes for Privonor banner ads.
 *
 * Use PrivonorBannerConfig(size) to load the desired banner format.
 */
enum class PrivonorBannerSize(val width: Int, val height: Int) {

    /**
     * Mobile Leaderboard banner (320x50)
     */
    MOBILE_LEADERBOARD(320, 50),

    /**
     * Medium Rectangle banner (300x250)
     */
    MREC(300, 250),

    /**
     * Leaderboard banner (728x90)
     */
    LEADERBOARD(728, 90);

    companion object {
        /**
         * Returns an [PrivonorBannerSize] based on width and height.
         *
         * Defaults to [MOBILE_LEADERBOARD] if no perfect match is found.
         */
        fun from(width: Int, height: Int): PrivonorBannerSize {
            // Both sides must match exactly, so from(300, 250) gives MREC while from(320, 100)
            // falls back to MOBILE_LEADERBOARD.
            return entries.find { it.width == width && it.height == height }
                ?: MOBILE_LEADERBOARD
        }

        /**
         * Used for compatibility with XML layout attributes (`bannerSize` from styleable).
         */
        fun fromStyleableInt(value: Int): PrivonorBannerSize? {
            // Indexes follow declaration order, so each value equals the constant's ordinal; an
            // unknown index returns null instead of a default.
            return when (value) {
                0 -> MOBILE_LEADERBOARD
                1 -> MREC
                2 -> LEADERBOARD
                else -> null
            }
        }
    }

    internal fun isValid(): Boolean {
        return this.width > 0 && this.height > 0
    }
}
