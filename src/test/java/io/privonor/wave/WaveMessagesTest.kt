/*
 * The SDK's protocol messages and JSON adapters: an ad response round-trips through its Wire
 * adapter, a cached ad, an adapters config and a pending billing request round-trip through
 * JsonSerializer, and malformed JSON takes the generated adapters' error paths.
 */
package io.privonor.wave

import com.squareup.moshi.JsonDataException
import io.privonor.wave.ad.RetrievedAd
import io.privonor.wave.api.billing_tracker.service.v1.NotifyRequest
import io.privonor.wave.api.shared.app.v1.App
import io.privonor.wave.api.shared.advanced_bidding.v1.AdvancedBidding
import io.privonor.wave.api.shared.bidding.v1.BidderInfo
import io.privonor.wave.api.shared.billing.v1.AuctionBillingEncrypted
import io.privonor.wave.api.shared.exchange.v1.Name
import io.privonor.wave.api.shared.placement.v1.Placement
import io.privonor.wave.api.shared.placement.v1.PlacementType
import io.privonor.wave.api.shared.reward.v1.Reward
import io.privonor.wave.api.shared.sdk.v1.SDK
import io.privonor.wave.api.shared.sdk.v1.Session
import io.privonor.wave.api.shared.timestamp.v1.Timestamp
import io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters
import io.privonor.wave.api.shared.user.v1.User
import io.privonor.wave.api.shared.wrapper.v1.Wrapper
import io.privonor.wave.api.ssp.service.v1.BidResponse
import io.privonor.wave.api.ssp.service.v1.Price
import io.privonor.wave.api.ssp.service.v1.RequestAdResponse
import io.privonor.wave.api.ssp.service.v1.UiOptions
import io.privonor.wave.api.third_party.iab.openrtb.v2.APIFramework
import io.privonor.wave.api.third_party.iab.openrtb.v2.BidRequest
import io.privonor.wave.api.third_party.iab.openrtb.v2.DeviceType
import io.privonor.wave.mediation.AdapterManifest
import io.privonor.wave.mediation.adapter.config.AdapterConfig
import io.privonor.wave.mediation.adapter.config.AdaptersConfigWrapper
import io.privonor.wave.repo.BillingRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Builds one fully populated ad response and checks that it survives encoding and decoding
 * unchanged, first as Wire bytes and then inside JSON-serialized wrappers, next to an adapters
 * config and a pending billing request. Each test makes its own JsonSerializer and shares no state
 * with the others, so the tests can run in any order and need no Android runtime. Equality after
 * the round trip is the whole check, so a field that either adapter drops or alters fails through
 * the types' equals.
 */
class WaveMessagesTest {
    /**
     * Fills nested optional parts (ui options with skip button and countdown, reward, price,
     * exchange name) so that a round trip covers nested messages and enums as well as top-level
     * scalars; the billing token is an empty AuctionBillingEncrypted.
     */
    private fun adResponse() = RequestAdResponse(
        bid_response = BidResponse(
            id = "auction-1", adm = "<VAST/>", exp = 30, bid_id = "bid-1", imp_id = "imp-1",
            bidder = BidderInfo("privonor", AdvancedBidding.PRIVONOR), billing = AuctionBillingEncrypted(),
            apis = listOf(APIFramework.MRAID_2)
        ),
        request_id = "request-1",
        placement = Placement("placement-1", PlacementType.VIDEO_REWARDED, reward = Reward(5f, "coins")),
        ui_options = UiOptions(
            video = UiOptions.Video(
                skip_button = UiOptions.SkipButton(
                    UiOptions.SkipButton.Type.SKIP, timeout = 5,
                    countdown = UiOptions.SkipButton.Countdown(UiOptions.SkipButton.Countdown.Type.CIRCLE)
                ),
                completion = UiOptions.Video.CompletionType.LOOP
            ),
            ec = UiOptions.EC(hide = false)
        ),
        price = Price(raw = 0.42),
        exchange_name = Name.PRIVONOR
    )

    @Test
    fun adResponseRoundTripsThroughItsWireAdapter() {
        val response = adResponse()
        // encode turns the message into protobuf bytes and decode parses them back, so equality
        // here compares every field after a full byte round trip.
        val decoded = RequestAdResponse.ADAPTER.decode(RequestAdResponse.ADAPTER.encode(response))
        assertEquals(response, decoded)
        // Reaches four levels down through nullable fields; each !! throws NullPointerException if
        // that level came back null.
        assertEquals(UiOptions.SkipButton.Type.SKIP, decoded.ui_options!!.video!!.skip_button!!.type)
    }

    @Test
    fun cachedAdConfigAndBillingRequestRoundTripThroughJsonSerializer() {
        val serializer = JsonSerializer()
        // A fixed millisecond value instead of the clock keeps the expected object identical from
        // run to run.
        val ad = RetrievedAd(adResponse(), 1_700_000_000_000L)
        val adJson = serializer.toJson3(RetrievedAd::class.java, ad)
        assertEquals(ad, serializer.fromJson2(RetrievedAd::class.java, adJson))

        // The two configs set different optional fields (an app id and a timeout), so the fields
        // left at their defaults must also come back equal.
        val config = AdaptersConfigWrapper(
            listOf(AdapterConfig(AdapterManifest.PRIVONOR, appId = "app-1"), AdapterConfig(AdapterManifest.MINTEGRAL, timeout = 5_000))
        )
        val configJson = serializer.toJson3(AdaptersConfigWrapper::class.java, config)
        assertEquals(config, serializer.fromJson2(AdaptersConfigWrapper::class.java, configJson))

        // Fills every nested part of the tracking parameters, including device, campaign, wrapper
        // and playback state, so that the JSON adapter of the pending request walks all of them.
        val tracking = TrackingParameters(
            auction = TrackingParameters.Auction("auction-1", "bid-1", "imp-1", "privonor", Name.PRIVONOR),
            app = App(ver = "1.0", bundle = "com.example"), sdk = SDK("hash", "1.8.0", 108000L),
            session = Session("session-1"), user = User(id = "user-1"),
            device = BidRequest.Device(ua = "agent", w = 1080, h = 2400, devicetype = DeviceType.PHONE),
            campaign = TrackingParameters.Campaign(crid = "creative-1"), wrapper = Wrapper("unity", "6"),
            state = TrackingParameters.PlaybackState(videoPrecached = true),
            ad_content_type = TrackingParameters.AdContentType.VAST
        )
        val pending = BillingRepository.PendingRequestInfo(
            NotifyRequest(Timestamp(1_700_000_000_000L, 3600), tracking, AuctionBillingEncrypted()), adRevenue = 0.42
        )
        // Encodes with the type's adapter directly and decodes with fromJsonOrNull; that call
        // returns null on bad input instead of throwing (see the last test), so a decode failure
        // shows up here as a failed equality.
        val pendingJson = serializer.getAdapter(BillingRepository.PendingRequestInfo::class.java).toJson(pending)
        assertEquals(pending, serializer.fromJsonOrNull(BillingRepository.PendingRequestInfo::class.java, pendingJson))
    }

    @Test
    fun malformedJsonTakesTheAdaptersErrorPaths() {
        val serializer = JsonSerializer()
        // The object has createdAt but no response, so the generated adapter throws
        // JsonDataException instead of building an incomplete object.
        val missing = assertThrows(JsonDataException::class.java) {
            serializer.fromJson2(RetrievedAd::class.java, """{"createdAt":1}""")
        }
        // startsWith rather than equals, because Moshi appends the JSON path to the message.
        assertTrue(missing.message, missing.message!!.startsWith("Required value 'response' missing"))
        val nulled = assertThrows(JsonDataException::class.java) {
            // The manifest key is present but explicitly null inside a list element, which takes
            // the non-null check instead of the missing-value check.
            serializer.fromJson2(AdaptersConfigWrapper::class.java, """{"configs":[{"manifest":null}]}""")
        }
        assertTrue(nulled.message, nulled.message!!.startsWith("Non-null value 'manifest' was null"))
        // The same missing response that makes fromJson2 throw makes fromJsonOrNull return null.
        assertNull(serializer.fromJsonOrNull(RetrievedAd::class.java, "{}"))
    }
}
