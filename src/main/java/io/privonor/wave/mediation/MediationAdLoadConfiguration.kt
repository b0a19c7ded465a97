/*
 * Describes what an adapter needs to load one mediated ad: the placement id, the network's own
 * placement id, the bid response payload and string extras. Each subclass fixes the AdType, so a
 * type can never be paired with the wrong shape. Extras default to an empty map, and only Banner
 * carries a size.
 */
package io.privonor.wave.mediation

import io.privonor.wave.ad.AdType
import io.privonor.wave.sdk.banner.PrivonorBannerSize

sealed class MediationAdLoadConfiguration(
    val type: AdType,
    val placementId: String,
    val adNetworkPlacementId: String,
    val bidResponsePayload: String,
    val extras: Map<String, String>,
) {

    /**
     * The only variant that carries a size; its type is always BANNER.
     */
    class Banner(
        placementId: String,
        adNetworkPlacementId: String,
        bidResponsePayload: String,
        extras: Map<String, String> = mapOf(),
        val bannerSize: PrivonorBannerSize,
    ) : MediationAdLoadConfiguration(
        type = AdType.BANNER,
        placementId = placementId,
        adNetworkPlacementId = adNetworkPlacementId,
        bidResponsePayload = bidResponsePayload,
        extras = extras
    )

    class Interstitial(
        placementId: String,
        adNetworkPlacementId: String,
        bidResponsePayload: String,
        extras: Map<String, String> = mapOf(),
    ) : MediationAdLoadConfiguration(
        type = AdType.INTERSTITIAL,
        placementId = placementId,
        adNetworkPlacementId = adNetworkPlacementId,
        bidResponsePayload = bidResponsePayload,
        extras = extras
    )

    /**
     * Has the same fields as Interstitial and differs only in its fixed VIDEO_REWARDED type.
     */
    class VideoRewarded(
        placementId: String,
        adNetworkPlacementId: String,
        bidResponsePayload: String,
        extras: Map<String, String> = mapOf(),
    ) : MediationAdLoadConfiguration(
        type = AdType.VIDEO_REWARDED,
        placementId = placementId,
        adNetworkPlacementId = adNetworkPlacementId,
        bidResponsePayload = bidResponsePayload,
        extras = extras
    )
}
