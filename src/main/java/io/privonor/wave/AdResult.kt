/*
 * One impression as an ad network's impression-data listener reports it (revenue, auction id,
 * network, placement and its type), stamped with the time it arrived.
 */
package io.privonor.wave

import io.privonor.wave.api.shared.placement.v1.PlacementType

data class AdResult(
    val revenue: String?,
    val auctionId: String?,
    val network: String?,
    val placement: String?,
    val placementType: PlacementType?,
    val timestamp: Long = System.currentTimeMillis()
) {
    fun networkName(): String? = network
}
