/*
 * The SDK's trackers against the local stand-in of its servers, once the bidding facade has
 * started the SDK: a log item of the SDK reaches the SDK log service when the config asks for
 * server logs, unless the config disables its level; a rewarded ad's impression and click reach
 * the server-to-server view and click and its extra impression trackers once each, the click's
 * URL coming back as its reward event; an ad display event's billing notice reaches the billing
 * tracker, and one the tracker refuses is kept and resent on the next starts of the billing
 * service, at most three times, with its billing token. Its own Robolectric sandbox gives it
 * fresh SDK singletons.
 */
package io.privonor.wave

import android.provider.Settings
import com.gameoverflow.seaplayground.AppStart
import host.privonor.SdkServers
import io.privonor.wave.ad.RetrievedAd
import io.privonor.wave.api.billing_tracker.service.v1.NotifyRequest
import io.privonor.wave.api.s2s_wrapper.service.v1.ClickRequest
import io.privonor.wave.api.s2s_wrapper.service.v1.ViewRequest
import io.privonor.wave.api.sdk_logs.service.v3.SDKLogRequest
import io.privonor.wave.api.shared.advanced_bidding.v1.AdvancedBidding
import io.privonor.wave.api.shared.bidding.v1.BidderInfo
import io.privonor.wave.api.shared.billing.v1.AuctionBillingEncrypted
import io.privonor.wave.api.shared.logs.v1.LogLevel
import io.privonor.wave.api.shared.placement.v1.Placement
import io.privonor.wave.api.shared.placement.v1.PlacementType
import io.privonor.wave.api.ssp.service.v1.BidResponse
import io.privonor.wave.api.ssp.service.v1.RequestAdResponse
import io.privonor.wave.api.third_party.iab.openrtb.v2.APIFramework
import io.privonor.wave.api.third_party.iab.openrtb.v2.BidExt
import io.privonor.wave.api.third_party.iab.openrtb.v2.PrivonorExt
import io.privonor.wave.dsp.ads.PrivonorAds
import io.privonor.wave.dsp.ads.PrivonorAdsAdLoadFailureException
import io.privonor.wave.dsp.ads.PrivonorAdsRewardedAd
import io.privonor.wave.dsp.ads.PrivonorAdsRewardedAdLoadListener
import io.privonor.wave.repo.BillingRepository
import okio.ByteString.Companion.decodeHex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["io.privonor.wave.trackers"])
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class TrackersTest {
    companion object {
        private const val NOTIFY = "/billing_tracker.service.v1.BillingTrackerService/Notify"
        private const val REFUSED = "$NOTIFY (refused)"
        private const val SDK_LOG = "/sdk_logs.service.v3.SDKLogService/LogEvent"
        private const val S2S_VIEW = "/s2s_wrapper.service.v1.S2SWrapperService/View"
        private const val S2S_CLICK = "/s2s_wrapper.service.v1.S2SWrapperService/Click"
        private const val PENDING_NOTICES = "io.privonor.wave.BILLING_REQUEST"
        private val TOKEN = AuctionBillingEncrypted("0a057365616c73".decodeHex()) // field 1: "seals"

        // The config asks for server logs, but trace and debug ones, from the SDK's first config fetch on.
        private val servers by lazy {
            SdkServers(emptyList()).apply { start(); sendLogsToServer(listOf(LogLevel.TRACE, LogLevel.DEBUG)) }
        }
        private val files by lazy { servers.startFiles() }

        /**
         * Starts the SDK once, as a bidding host does, and waits for its config to arrive; in later
         * tests gives the SDK's app back the device that Robolectric resets between tests.
         */
        fun startSdk() {
            if (SdkInitializer2.isInitialized()) {
                val app = AppContainer.application()
                Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5eaf1a7d0c3b2e41")
                AppStart.giveInternet(app)
                return
            }
            Environment.SANDBOX.url = servers.url()
            Environment.current = Environment.SANDBOX
            AppStart.runProviders(RuntimeEnvironment.getApplication())
            var initialized = false
            PrivonorAds.initialize(RuntimeEnvironment.getApplication(), "SeaPlayground2024") { initialized = true }
            waitFor { initialized && AppContainer.preferences().contains2("SERVER_LOGGING_CONFIG") }
        }
    }

    private fun ad(auction: String, type: PlacementType, ext: BidExt? = null) = RequestAdResponse(
        bid_response = BidResponse(
            id = auction, adm = "<html><body>Sail</body></html>", exp = 600, bid_id = "bid-$auction",
            imp_id = "imp-$auction", bidder = BidderInfo("privonor", AdvancedBidding.PRIVONOR),
            billing = TOKEN, api = APIFramework.MRAID_2, ext = ext
        ),
        request_id = "request-$auction",
        placement = Placement("reward", type)
    )

    private fun auctions(path: String) = servers.calls(path).map { (it.message as NotifyRequest).tracking.auction.id }

    @Test
    fun a_sdkLogItemReachesTheLogServiceWhenTheConfigAsksForServerLogs() {
        startSdk()
        Logger2.debug(Logger2.LogCategory.Network, "Calm sea logged") // a disabled level: not sent
        Logger2.warn(Logger2.LogCategory.Network, Logger2.LogCategory.Load, "Sea state logged", "Wind" to 7)
        fun logs() = servers.calls(SDK_LOG).map { it.message as SDKLogRequest }
        waitFor { logs().any { it.message == "Sea state logged" } }

        assertTrue(logs().none { it.message == "Calm sea logged" }) // items are sent in their order
        val log = logs().single { it.message == "Sea state logged" }
        assertEquals(LogLevel.WARN, log.level)
        assertEquals(listOf("Network", "Load"), listOf(log.tag_1, log.tag_2))
        assertEquals("7", log.extra?.extra?.get("Wind")?.shared_extra_v1_string)
        assertEquals(AppContainer.preferences().getString2("io.privonor.wave.TRACKING_ID"), log.tracking?.user?.id)
    }

    @Test
    fun b_rewardedImpressionAndClickReachTheS2sServiceAndImpressionTrackersOnce() {
        startSdk()
        val ext = BidExt(
            privonor_ext = PrivonorExt(view_url = "https://s2s.example/view", click_url = "https://s2s.example/click"),
            imptrackers = listOf("$files/imp/1", "$files/imp/2")
        )
        servers.serveAd("s2s", ad("s2s", PlacementType.VIDEO_REWARDED, ext))
        val load = object : PrivonorAdsRewardedAdLoadListener {
            var ad: PrivonorAdsRewardedAd? = null
            var error: PrivonorAdsAdLoadFailureException? = null
            override fun onAdLoaded(ad: PrivonorAdsRewardedAd) { this.ad = ad }
            override fun onAdLoadFailed(error: PrivonorAdsAdLoadFailureException) { this.error = error }
        }
        PrivonorAds.loadRewardedAdFromToken("s2s", "reward", load)
        waitFor { load.ad != null || load.error != null }
        assertEquals(null, load.error)
        val ad = ServiceLocator.encoder.get("request-s2s")!!
        val registry = ServiceLocator.listenerRegistry
        val rewards = Collections.synchronizedList(mutableListOf<S2SClickEvent>())
        registry.addRewardCallback(ad.adUnitId) { rewards += it }

        registry.dispatchEvent(AdEvent2(ad, AdEvent2.EventType2.IMPRESSION, AdSlot.MAIN))
        val click = AdEvent2.AdState(clickState = AdEvent2.AdState.ClickState(AdEvent2.AdState.ClickLocation.CREATIVE))
        registry.dispatchEvent(AdEvent2(ad, AdEvent2.EventType2.CLICK, AdSlot.MAIN, click))
        waitFor { rewards.isNotEmpty() && servers.calls(S2S_VIEW).isNotEmpty() && servers.fileRequests("/imp/").size == 2 }
        Thread.sleep(200) // a second send of any of them would have arrived by now

        assertEquals(listOf("https://s2s.example/view"), servers.calls(S2S_VIEW).map { (it.message as ViewRequest).url })
        assertEquals(listOf("s2s"), servers.calls(S2S_VIEW).map { (it.message as ViewRequest).tracking.auction.id })
        assertEquals(listOf("https://s2s.example/click"), servers.calls(S2S_CLICK).map { (it.message as ClickRequest).url })
        assertEquals(listOf(S2SClickEvent("https://s2s.example/click", false)), rewards)
        assertEquals(listOf("/imp/1", "/imp/2"), servers.fileRequests("/imp/").sorted())
    }

    @Test
    fun c_billingNoticesReachTheTrackerAndRefusedOnesAreResentAtMostThreeTimes() {
        startSdk()
        val hub = AppContainer.analytics()
        val prefs = AppContainer.preferences()
        fun display(auction: String) = hub.notifyFirst(WaveEvent(RetrievedAd(ad(auction, PlacementType.VIDEO_INTERSTITIAL), System.currentTimeMillis())))
        // The billing service of the app's next start, over the same parts.
        fun nextStart() = BillingRepository(
            AppContainer.application(), TrackingParamsFactory(AppContainer.loader(), AppContainer.parser(), AppContainer.storage()),
            GrpcCallFactory(AppContainer.grpcClient()), prefs, hub, AppContainer.networkClient(), AppContainer.sdk(), JsonSerializer()
        ).initialize()
        fun pending() = if (prefs.contains2(PENDING_NOTICES)) prefs.getStringSet2(PENDING_NOTICES, emptySet()).size else -1

        display("paid")
        waitFor { servers.calls(NOTIFY).isNotEmpty() }
        assertEquals(listOf("paid"), auctions(NOTIFY))

        // Two notices refused on every live try (four each) are kept.
        servers.failBilling(8)
        display("first")
        waitFor { servers.calls(REFUSED).isNotEmpty() }
        Thread.sleep(300) // their last tries are saved apart
        display("second")
        waitFor(12_000) { pending() == 2 }
        assertEquals(listOf(4, 4), listOf("first", "second").map { id -> auctions(REFUSED).count { it == id } })
        assertEquals(2, pending())

        // Two next starts resend both and both are refused: they stay kept.
        for (round in 1..2) {
            servers.failBilling(2)
            nextStart()
            waitFor { auctions(REFUSED).size == 8 + 2 * round && pending() == 2 }
            assertEquals(listOf(8 + 2 * round, 2), listOf(auctions(REFUSED).size, pending()))
        }
        // On the third resend one is taken and one refused: neither is kept any more.
        servers.failBilling(1)
        nextStart()
        waitFor { auctions(REFUSED).size == 13 && auctions(NOTIFY).size == 2 && pending() == 0 }
        assertEquals(setOf("first", "second"), setOf(auctions(REFUSED).last(), auctions(NOTIFY).last()))
        assertEquals(0, pending())
        assertFalse(prefs.contains2("first") || prefs.contains2("second"))

        nextStart()
        waitFor { !prefs.contains2(PENDING_NOTICES) }
        Thread.sleep(300)
        assertEquals(13, auctions(REFUSED).size)
        assertEquals(2, auctions(NOTIFY).size)
        assertTrue(servers.calls(NOTIFY).all { it.sdkHash == "SeaPlayground2024" })
        assertEquals(listOf(TOKEN), (servers.calls(NOTIFY) + servers.calls(REFUSED)).map { (it.message as NotifyRequest).billing }.distinct())
    }
}
