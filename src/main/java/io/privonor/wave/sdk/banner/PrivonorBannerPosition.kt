/*
 * Enumerates the two banner positions, TOP and BOTTOM, carrying no extra data.
 */
package io.privonor.wave.sdk.banner

enum class PrivonorBannerPosition {
    TOP,
    BOTTOM
}
