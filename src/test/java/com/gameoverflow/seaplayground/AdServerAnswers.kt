/*
 * The ad server's answers that the example has the servers' stand-in give: a bid of the Privonor
 * bidder for a placement (an interstitial one unless another type is given), with its markup.
 */
package com.gameoverflow.seaplayground

import io.privonor.wave.api.shared.advanced_bidding.v1.AdvancedBidding
import io.privonor.wave.api.shared.bidding.v1.BidderInfo
import io.privonor.wave.api.shared.billing.v1.AuctionBillingEncrypted
import io.privonor.wave.api.shared.placement.v1.Placement
import io.privonor.wave.api.shared.placement.v1.PlacementType
import io.privonor.wave.api.ssp.service.v1.BidResponse
import io.privonor.wave.api.ssp.service.v1.RequestAdResponse

object AdServerAnswers {
    @JvmStatic
    @JvmOverloads
    fun interstitial(auction: String, placement: String, adm: String, type: PlacementType = PlacementType.VIDEO_INTERSTITIAL) = RequestAdResponse(
        bid_response = BidResponse(
            id = auction, adm = adm, exp = 600, bid_id = "bid-$auction", imp_id = "imp-$auction",
            bidder = BidderInfo("privonor", AdvancedBidding.PRIVONOR), billing = AuctionBillingEncrypted()
        ),
        request_id = "request-$auction",
        placement = Placement(placement, type)
    )
}
