/*
 * Lists the supported ad formats and maps each one to the placement type used in requests.
 */
package io.privonor.wave.ad

import io.privonor.wave.api.shared.placement.v1.PlacementType

enum class AdType {
    VIDEO_REWARDED,
    INTERSTITIAL,
    BANNER;

    fun toPlacementType(): PlacementType {
        return when (this) {
            VIDEO_REWARDED -> PlacementType.VIDEO_REWARDED
            // INTERSTITIAL maps to the video variant of the placement type.
            INTERSTITIAL -> PlacementType.VIDEO_INTERSTITIAL
            BANNER -> PlacementType.BANNER
        }
    }
}
