/*
 * The bidding facade as a mediation host drives it, against the SDK servers' stand-in: its calls
 * before initialization take their error paths; once initialized it hands out a bid token, loads
 * a VAST ad (a wrapper followed to its inline ad, the video downloaded) and an MRAID ad from their
 * ad tokens, and shows a loaded ad in the SDK's ad activity, where its video plays, its trackers
 * and billing notice are sent once and close releases it; a token for another placement or for no
 * ad fails its load. Its own Robolectric sandbox gives it fresh SDK singletons.
 */
package io.privonor.wave

import android.os.Looper
import android.view.View
import android.widget.VideoView
import android.util.Base64
import com.gameoverflow.seaplayground.AppStart
import host.privonor.SdkServers
import io.privonor.wave.api.billing_tracker.service.v1.NotifyRequest
import io.privonor.wave.api.shared.advanced_bidding.v1.AdvancedBidding
import io.privonor.wave.api.shared.bidding.v1.BidderInfo
import io.privonor.wave.api.shared.billing.v1.AuctionBillingEncrypted
import io.privonor.wave.api.shared.placement.v1.Placement
import io.privonor.wave.api.shared.placement.v1.PlacementType
import io.privonor.wave.api.ssp.service.v1.BidResponse
import io.privonor.wave.api.ssp.service.v1.RequestAdRequest
import io.privonor.wave.api.ssp.service.v1.RequestAdResponse
import io.privonor.wave.api.third_party.iab.openrtb.v2.APIFramework
import io.privonor.wave.dsp.ads.PrivonorAds
import io.privonor.wave.dsp.ads.PrivonorAdsAdLoadFailureException
import io.privonor.wave.dsp.ads.PrivonorAdsAdDisplayFailureException
import io.privonor.wave.dsp.ads.PrivonorAdsInterstitialAd
import io.privonor.wave.dsp.ads.PrivonorAdsInterstitialAdListener
import io.privonor.wave.dsp.ads.PrivonorAdsInterstitialAdLoadListener
import io.privonor.wave.dsp.domain.fullscreen.show.ui.WaveAdViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Collections
import java.util.zip.GZIPInputStream

/**
 * Drives the interstitial bidding facade end to end, with tests that run in name order because
 * they share state. The a_ test runs before anything is initialized. The b_ test points the SDK at
 * the local SdkServers, initializes it, and then loads and shows a VAST ad in that same app. The
 * d_ and e_ tests rely on that initialization having already happened. Every load goes through
 * load(), which registers a Load listener and pumps the main looper until one callback arrives.
 * The ad() function builds the server answer for a token, and that answer's auction id also keys
 * the request and bid ids.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["io.privonor.wave.bidding"])
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class PrivonorAdsTest {
    /**
     * Shared by every test in the class, so file requests and recorded calls build up across
     * tests, and each count assertion depends on its path being used by one test only.
     */
    companion object {
        /**
         * gRPC path of the billing tracker's Notify method, used to pick out the billing calls
         * among everything the servers recorded.
         */
        private const val NOTIFY = "/billing_tracker.service.v1.BillingTrackerService/Notify"
        /**
         * Lazy, so the servers start on first use and then stay up for the whole class; the empty
         * list is the log-level list that the start tests fill in.
         */
        private val servers by lazy { SdkServers(emptyList()).apply { start() } }
        /**
         * Base address that the VAST XML interpolates as $files, so the impression, tracker and
         * media URLs all resolve against these servers and show up in fileRequests.
         */
        private val files by lazy { servers.startFiles() }
    }

    /**
     * Holds whichever callback arrives; both fields stay null until then.
     */
    private class Load : PrivonorAdsInterstitialAdLoadListener {
        var ad: PrivonorAdsInterstitialAd? = null
        var error: PrivonorAdsAdLoadFailureException? = null
        override fun onAdLoaded(ad: PrivonorAdsInterstitialAd) { this.ad = ad }
        override fun onAdLoadFailed(error: PrivonorAdsAdLoadFailureException) { this.error = error }
    }

    /**
     * Starts a token load and waits up to waitFor's default 10 s for either callback; if neither
     * arrives in time, both fields come back null.
     */
    private fun load(token: String, placement: String): Load {
        val load = Load()
        PrivonorAds.loadInterstitialAdFromToken(token, placement, load)
        waitFor { load.ad != null || load.error != null }
        return load
    }

    /**
     * Every id derives from auction: for "vast-token" the bid id is "bid-vast-token" and the
     * request id is "request-vast-token", which is the key the VAST test later expects gone from
     * ServiceLocator.encoder. The api argument is left null for VAST and set to MRAID_2 for HTML
     * ads.
     */
    private fun ad(auction: String, placement: String, adm: String, api: APIFramework? = null) = RequestAdResponse(
        bid_response = BidResponse(
            id = auction, adm = adm, exp = 600, bid_id = "bid-$auction", imp_id = "imp-$auction",
            bidder = BidderInfo("privonor", AdvancedBidding.PRIVONOR), billing = AuctionBillingEncrypted(), api = api
        ),
        request_id = "request-$auction",
        placement = Placement(placement, PlacementType.VIDEO_INTERSTITIAL)
    )

    @Test
    fun a_callsBeforeInitializationTakeTheirErrorPaths() {
        // The token is asserted right after the call with no wait, so before initialization the
        // callback runs before getBidToken returns, and it runs with a single empty token.
        val tokens = mutableListOf<String>()
        PrivonorAds.getBidToken { tokens += it }
        assertEquals(listOf(""), tokens)

        // Fails through NotInitialized; load() returns as soon as the error field is set.
        val load = load("token", "level_end")
        assertTrue(load.error is PrivonorAdsAdLoadFailureException.NotInitialized)
    }

    @Test
    fun b_initializedFacadeGivesABidTokenThenLoadsAndShowsAVastAd() {
        // The URL has to be set before initialize, so that every request the SDK makes goes to
        // these servers.
        Environment.SANDBOX.url = servers.url()
        Environment.current = Environment.SANDBOX
        AppStart.runProviders(RuntimeEnvironment.getApplication()) // the device, as the app's start makes it
        var initialized = false
        // The listener only flips a flag, and waitFor idles the main looper so that a callback
        // posted there can run.
        PrivonorAds.initialize(RuntimeEnvironment.getApplication(), "SeaPlayground2024") { initialized = true }
        waitFor { initialized }
        val tokens = mutableListOf<String>()
        PrivonorAds.getBidToken { tokens += it }
        waitFor { tokens.isNotEmpty() }

        // The token is URL-safe Base64 without line wraps, over gzip, over a protobuf
        // RequestAdRequest; each layer is undone in that order and its request id length is
        // checked.
        val bytes = GZIPInputStream(Base64.decode(tokens.single(), Base64.URL_SAFE or Base64.NO_WRAP).inputStream()).readBytes()
        assertEquals(36, RequestAdRequest.ADAPTER.decode(bytes).request_id?.length)

        // In the same test, so that the app the SDK started with is the one whose activities show.
        vastAdLoadsFromItsTokenThroughItsWrapperAndShows()
    }

    /**
     * Registers the media file and the inline VAST, then serves a wrapper ad for the token, so a
     * load has to follow the wrapper, fetch the inline ad and download its video.
     */
    private fun vastAdLoadsFromItsTokenThroughItsWrapperAndShows() {
        // Bytes count up and wrap through toByte, so entry 256 becomes 0 again; all that matters
        // is that the file can be downloaded and cached.
        servers.serve("/media/ad.mp4", "video/mp4", ByteArray(4096) { it.toByte() })
        servers.serve(
            "/vast/inline.xml", "application/xml", """<VAST version="4.0"><Ad id="ad-1"><InLine><AdSystem>Sea</AdSystem>
            <Impression>$files/imp</Impression><Creatives><Creative><Linear><Duration>00:00:08</Duration>
            <TrackingEvents><Tracking event="start">$files/start</Tracking></TrackingEvents>
            <MediaFiles><MediaFile delivery="progressive" type="video/mp4" width="1080" height="1920">$files/media/ad.mp4</MediaFile></MediaFiles>
            </Linear></Creative></Creatives></InLine></Ad></VAST>""".toByteArray()
        )
        // The wrapper carries no media of its own; its VASTAdTagURI sends the loader to
        // inline.xml, which is why that path must be requested exactly once.
        val wrapper = """<VAST version="4.0"><Ad id="w-1"><Wrapper><AdSystem>Sea</AdSystem>
            <VASTAdTagURI>$files/vast/inline.xml</VASTAdTagURI></Wrapper></Ad></VAST>"""
        servers.serveAd("vast-token", ad("vast-token", "level_end", wrapper))

        // The load callback may come before the download ends, so the test waits for the media
        // request before counting fetches.
        val load = load("vast-token", "level_end")
        assertEquals(null, load.error)
        waitFor { servers.fileRequests("/media/ad.mp4").isNotEmpty() }
        assertEquals(1, servers.fileRequests("/vast/inline.xml").size)
        assertEquals(1, servers.fileRequests("/media/ad.mp4").size)
        val loaded = load.ad!!
        // Synchronized, because the listener's callbacks may run on threads other than the test's.
        val events = Collections.synchronizedList(mutableListOf<String>())

        loaded.listener = object : PrivonorAdsInterstitialAdListener {
            override fun onAdDisplayed() { events += "displayed" }
            override fun onAdDisplayFailed(error: PrivonorAdsAdDisplayFailureException) { events += "failed" }
            override fun onAdClicked() { events += "clicked" }
            override fun onAdClosed() { events += "closed" }
        }
        // show() starts an activity through an intent; the shadow application records it, peek
        // leaves it in place for the check, and nextStartedActivity then consumes it.
        loaded.show()
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WaveAdViewActivity::class.java.name, started.component?.className)
        assertEquals("VAST", started.getStringExtra("adViewType"))

        // The ad screen plays the cached video; its playback reaches the VAST trackers once each,
        // the display reaches the listener and the billing tracker, and close releases the ad.
        val screen = Robolectric.buildActivity(WaveAdViewActivity::class.java, started).setup()
        // The URI ends in the cached file's path, so playback uses the downloaded copy and not the
        // remote URL.
        val player = screen.get().requireViewById<VideoView>(R.id.privonor_videoView)
        assertTrue(shadowOf(player).videoURIString.endsWith("/privonor/media/ad.mp4"))
        // 8000 ms matches the inline ad's 00:00:08 duration, so playThrough seeks to nine
        // positions, 0 through 8000.
        playThrough(player, 8000)
        // Waits until all three have arrived: the start tracker, the impression and the billing
        // notice.
        waitFor { servers.fileRequests("/start").isNotEmpty() && servers.fileRequests("/imp").isNotEmpty() && servers.calls(NOTIFY).isNotEmpty() }
        // Exactly one request each even after nine seeks, so the trackers fire only once per
        // playback.
        assertEquals(listOf("/start"), servers.fileRequests("/start"))
        assertEquals(listOf("/imp"), servers.fileRequests("/imp"))
        assertEquals("vast-token", (servers.calls(NOTIFY).single().message as NotifyRequest).tracking.auction.id)

        // The clickable icon sits inside the close container, so it is found through that
        // container.
        screen.get().requireViewById<View>(R.id.close).requireViewById<View>(R.id.close_icon).performClick()
        waitFor { screen.get().isFinishing }
        // Drives the activity to destroyed; the closed callback is awaited only after this step.
        screen.pause().stop().destroy()
        waitFor { events.contains("closed") }
        // No "clicked" or "failed" in between: only display and close were reported, in that
        // order.
        assertEquals(listOf("displayed", "closed"), events)
        assertEquals(null, ServiceLocator.encoder.get("request-vast-token"))
    }

    @Test
    fun d_mraidAdLoadsFromItsToken() {
        // An HTML adm with api MRAID_2 for the "menu" placement.
        servers.serveAd("mraid-token", ad("mraid-token", "menu", "<html><body>Sail</body></html>", APIFramework.MRAID_2))
        val load = load("mraid-token", "menu")
        assertEquals(null, load.error)
        assertEquals("menu", load.ad?.placementId)
    }

    @Test
    fun e_tokenOfAnotherPlacementOrOfNoAdFailsItsLoad() {
        // Served for "menu" but loaded for "level_end", so the placement check rejects it;
        // "no-such-token" was never served, so retrieval itself fails.
        servers.serveAd("other-token", ad("other-token", "menu", "<html></html>", APIFramework.MRAID_2))
        assertTrue(load("other-token", "level_end").error is PrivonorAdsAdLoadFailureException.PlacementIdMismatch)
        assertTrue(load("no-such-token", "level_end").error is PrivonorAdsAdLoadFailureException.RetrievalError)
    }
}
