/*
 * Holds one served ad's auction, campaign, placement and display data. It stamps its creation time
 * so isTimedOut can compare elapsed time against timeoutSeconds. toPairs turns its identifiers
 * into key-value pairs for log events, and onPrepared is an empty hook that subclasses may
 * override.
 */
package io.privonor.wave

import io.privonor.wave.ad.AdType
import io.privonor.wave.dsp.domain.AdResponseExtraValue
import io.privonor.wave.dsp.domain.Auction
import io.privonor.wave.dsp.domain.Campaign
import io.privonor.wave.dsp.domain.Experiment
import io.privonor.wave.dsp.domain.TestUser

abstract class AdResponse(
    /**
     * The request id of this ad
     */
    val adUnitId: String,

    /**
     * The type of the ad, e.g. Rewarded, Interstitial
     */
    val adType: AdType,

    /**
     * represents the placement id
     */
    val placement: String,

    /**
     * represents the network id of this ad
     */
    val networkId: String,

    /**
     * represents the auction of this ad
     */
    val auction: Auction,

    /**
     * represents the experiment of this ad
     */
    val experiment: Experiment,

    /**
     * represents the impression URLs of this ad
     */
    val impressionUrls: List<String>?,

    val campaign: Campaign,

    val testUser: TestUser,

    val extras: Map<String, AdResponseExtraValue>?,

    val isRewarded: Boolean,

    val title: String?,
    val description: String?,
    val callToAction: String,
    val isClosable: Boolean,

    val timeoutSeconds: Int?,

    private val createdAt: Long = System.currentTimeMillis()
) {

    /**
     * Seconds become milliseconds. Null, zero or negative timeouts never expire. With 30, the ad
     * times out once more than 30000 ms have passed since creation.
     */
    val isTimedOut: Boolean
        get() = timeoutSeconds?.times(1000)
            ?.takeIf { it > 0 }
            ?.let { System.currentTimeMillis() - createdAt > it } ?: false

    /**
     * The experiments list of the response; fullscreen ads carry one.
     */
    open val experiments: List<Experiment>? get() = null

    open fun onPrepared() {
    }

    open fun toPairs(): Array<Pair<CharSequence, Any?>> = arrayOf(
        AnalyticsKey.AuctionID to auction.id,
        AnalyticsKey.BidderName to networkId,
        AnalyticsKey.CampaignID to campaign.id,
        AnalyticsKey.Bundle to campaign.creativeId,
        AnalyticsKey.PlacementID to placement,
        AnalyticsKey.PlacementType to adType.toPlacementType(),
        LogKeys.RequestIdKey to adUnitId
    )
}
