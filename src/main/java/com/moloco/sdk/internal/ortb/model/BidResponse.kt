/*
 * An OpenRTB bid response as the SDK reads it: seat bids, each holding its bids with markup,
 * price, notification URL and the SDK's bid extension. Fields are plain so Java code reads them.
 */
package com.moloco.sdk.internal.ortb.model

class BidResponse(@JvmField val seatBids: List<SeatBid>)

class SeatBid(@JvmField val bids: List<Bid>)

class Bid(
    @JvmField val adm: String,
    @JvmField val price: Float,
    @JvmField val notificationUrl: String?,
    @JvmField val ext: BidExt?,
    @JvmField val creativeId: String?,
    @JvmField val campaignId: String?,
)

/** The SDK's own extension of a bid: how its ad is to be rendered. */
class BidExt(@JvmField val renderConfig: Map<String, Any?>?)
