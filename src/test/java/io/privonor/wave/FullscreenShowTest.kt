/*
 * Showing fullscreen ads loaded through the bidding facade, against the SDK servers' stand-in: a
 * rewarded video played to its end and closed hands the placement's reward to the listener; an
 * MRAID ad opens the ad screen with its markup in the creative's WebView, its display reaches the
 * listener and the creative's close releases it; an expired ad fails its show as expired and a
 * second show of it finds nothing; the PRIVONOR mediation adapter loads the ad response its load
 * configuration carries and shows it in the ad screen; the game's facade PrivonorWave loads a
 * placement's bid, tells it available and shows it, its listener hearing shown, rewarded, closed. Each test has its own Robolectric sandbox (its own
 * instrumentedPackages), so each initializes fresh SDK singletons with the app it shows in.
 */
package io.privonor.wave

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.VideoView
import com.gameoverflow.seaplayground.AppStart
import host.privonor.SdkServers
import io.privonor.wave.api.shared.advanced_bidding.v1.AdvancedBidding
import io.privonor.wave.api.shared.bidding.v1.BidderInfo
import io.privonor.wave.api.shared.billing.v1.AuctionBillingEncrypted
import io.privonor.wave.api.shared.placement.v1.Placement
import io.privonor.wave.api.shared.placement.v1.PlacementType
import io.privonor.wave.api.shared.reward.v1.Reward
import io.privonor.wave.api.ssp.service.v1.BidResponse
import io.privonor.wave.api.ssp.service.v1.RequestAdResponse
import io.privonor.wave.api.third_party.iab.openrtb.v2.APIFramework
import io.privonor.wave.dsp.ads.PrivonorAds
import io.privonor.wave.dsp.ads.PrivonorAdsAdDisplayFailureException
import io.privonor.wave.dsp.ads.PrivonorAdsAdLoadFailureException
import io.privonor.wave.dsp.ads.PrivonorAdsFullscreenAd
import io.privonor.wave.dsp.ads.PrivonorAdsInterstitialAd
import io.privonor.wave.dsp.ads.PrivonorAdsInterstitialAdListener
import io.privonor.wave.dsp.ads.PrivonorAdsInterstitialAdLoadListener
import io.privonor.wave.dsp.ads.PrivonorAdsReward
import io.privonor.wave.dsp.ads.PrivonorAdsRewardedAd
import io.privonor.wave.dsp.ads.PrivonorAdsRewardedAdListener
import io.privonor.wave.dsp.ads.PrivonorAdsRewardedAdLoadListener
import io.privonor.wave.dsp.domain.fullscreen.show.ui.WaveAdViewActivity
import io.privonor.wave.mediation.AdapterAdLoadFailureException
import io.privonor.wave.mediation.AdapterAdShowFailureException
import io.privonor.wave.mediation.MediationAdLoadConfiguration
import io.privonor.wave.mediation.MediationAdLoadListener
import io.privonor.wave.mediation.MediationAdStateListener
import io.privonor.wave.sdk.PrivonorRewardedAdShowListener
import io.privonor.wave.sdk.PrivonorWave
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.util.Collections
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FullscreenShowTest {
    companion object {
        /**
         * lazy starts the servers the first time a test touches them. files starts the file server
         * on the same object and holds its base URL, which the VAST markup and media paths use.
         */
        private val servers by lazy { SdkServers(emptyList()).apply { start() } }
        private val files by lazy { servers.startFiles() }
    }

    /** Everything the show listener hears, in order: event names, display errors and rewards. */
    private class Heard : PrivonorAdsRewardedAdListener, PrivonorAdsInterstitialAdListener {
        /**
         * The list is synchronized because SDK callbacks may add events from other threads while
         * the test thread reads it.
         */
        val events: MutableList<Any> = Collections.synchronizedList(mutableListOf())
        override fun onAdDisplayed() { events += "displayed" }
        /**
         * Display errors are stored as the exceptions themselves, so tests can check their
         * subtype.
         */
        override fun onAdDisplayFailed(error: PrivonorAdsAdDisplayFailureException) { events += error }
        override fun onAdClicked() { events += "clicked" }
        override fun onAdClosed() { events += "closed" }
        override fun onUserRewarded(reward: PrivonorAdsReward) { events += reward }
    }

    private fun initialize() {
        // The environment must point at the servers before the SDK initializes, or initialization
        // would use another URL.
        Environment.SANDBOX.url = servers.url()
        Environment.current = Environment.SANDBOX
        AppStart.runProviders(RuntimeEnvironment.getApplication())
        var initialized = false
        // The Kotlin lambda can assign the captured local directly; the callback sets it once
        // initialization is done.
        PrivonorAds.initialize(RuntimeEnvironment.getApplication(), "SeaPlayground2024") { initialized = true }
        waitFor { initialized }
    }

    private fun app() = RuntimeEnvironment.getApplication()

    /**
     * The ad is served under its auction token, with a default expiry of 600 and no API framework
     * unless a test asks for one.
     */
    private fun serve(auction: String, type: PlacementType, adm: String, exp: Int = 600, api: APIFramework? = null) =
        servers.serveAd(auction, response(auction, type, adm, exp, api))

    /**
     * All ids derive from the auction string: "mraid-token" gives request id
     * "request-mraid-token", which the MRAID test later looks up. Every placement carries a reward
     * of 25 "pearls".
     */
    private fun response(auction: String, type: PlacementType, adm: String, exp: Int = 600, api: APIFramework? = null, placement: String = "level_end") =
        RequestAdResponse(
            bid_response = BidResponse(
                id = auction, adm = adm, exp = exp, bid_id = "bid-$auction", imp_id = "imp-$auction",
                bidder = BidderInfo("privonor", AdvancedBidding.PRIVONOR), billing = AuctionBillingEncrypted(), api = api
            ),
            request_id = "request-$auction",
            placement = Placement(placement, type, reward = Reward(25f, "pearls"))
        )

    private fun loadRewarded(token: String): PrivonorAdsRewardedAd {
        // loaded holds either the ad or the load error; if the load failed, the cast on return
        // throws and the test fails at this point.
        var loaded: Any? = null
        PrivonorAds.loadRewardedAdFromToken(token, "level_end", object : PrivonorAdsRewardedAdLoadListener {
            override fun onAdLoaded(ad: PrivonorAdsRewardedAd) { loaded = ad }
            override fun onAdLoadFailed(error: PrivonorAdsAdLoadFailureException) { loaded = error }
        })
        waitFor { loaded != null }
        return loaded as PrivonorAdsRewardedAd
    }

    /** Shows the ad and builds the ad screen it starts. */
    private fun showScreen(ad: PrivonorAdsFullscreenAd, type: String): ActivityController<WaveAdViewActivity> {
        ad.show()
        return startedScreen(type)
    }

    /** The ad screen that a show started, once the ad's controller (posted at load) is in place. */
    private fun startedScreen(type: String): ActivityController<WaveAdViewActivity> {
        waitFor { shadowOf(app()).peekNextStartedActivity() != null }
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity consumes the intent, so a later peek finds nothing unless another
        // show started a screen.
        val started: Intent = shadowOf(app()).nextStartedActivity
        assertEquals(WaveAdViewActivity::class.java.name, started.component?.className)
        assertEquals(type, started.getStringExtra("adViewType"))
        // The screen is built from the started intent itself, so its extras, such as adViewType,
        // reach the activity.
        return Robolectric.buildActivity(WaveAdViewActivity::class.java, started).setup()
    }

    /** The MRAID creative's WebView, once the ad screen has added it. */
    private fun ActivityController<WaveAdViewActivity>.creativeWebView(): WebView {
        val container = get().requireViewById<android.view.ViewGroup>(R.id.ad_container)
        waitFor { container.childCount > 0 }
        return container.getChildAt(0) as WebView
    }

    private fun ActivityController<WaveAdViewActivity>.closeAndWait(closed: () -> Boolean) {
        // The screen finishes itself after a close. Driving it to destroyed lets its lifecycle
        // callbacks run before the listener's closing event is awaited.
        waitFor { get().isFinishing }
        pause().stop().destroy()
        waitFor(condition = closed)
    }

    @Test
    @Config(instrumentedPackages = ["io.privonor.wave.fullscreenshow.reward"])
    fun rewardedVideoPlayedToItsEndRewardsTheUserWithThePlacementsReward() {
        initialize()
        servers.serve("/media/reward.mp4", "video/mp4", ByteArray(4096) { it.toByte() })
        // The VAST duration of 00:00:08 matches the 8000 ms the player is run through, and its
        // media file is the 4096 bytes served just above.
        serve("reward-token", PlacementType.VIDEO_REWARDED, """<VAST version="4.0"><Ad id="ad-r"><InLine><AdSystem>Sea</AdSystem>
            <Impression>$files/imp</Impression><Creatives><Creative><Linear><Duration>00:00:08</Duration>
            <MediaFiles><MediaFile delivery="progressive" type="video/mp4" width="1080" height="1920">$files/media/reward.mp4</MediaFile></MediaFiles>
            </Linear></Creative></Creatives></InLine></Ad></VAST>""")
        val ad = loadRewarded("reward-token")
        val heard = Heard()
        ad.listener = heard

        val screen = showScreen(ad, "VAST")
        val player = screen.get().requireViewById<VideoView>(R.id.privonor_videoView)
        playThrough(player, 8000)
        // The close icon sits inside the close view; clicking it ends the ad after the reward.
        screen.get().requireViewById<View>(R.id.close).requireViewById<View>(R.id.close_icon).performClick()
        screen.closeAndWait { heard.events.contains("closed") }

        // The reward arrives between displayed and closed, equal to the placement's reward from
        // the response.
        assertEquals(listOf("displayed", PrivonorAdsReward(25f, "pearls"), "closed"), heard.events)
    }

    @Test
    @Config(instrumentedPackages = ["io.privonor.wave.fullscreenshow.mraid"])
    fun mraidAdShowsItsMarkupInTheCreativeWebViewAndItsCloseReleasesIt() {
        initialize()
        // With the MRAID_2 API and HTML markup, the ad opens an "MRAID" screen; the rewarded test,
        // with VAST markup and no API, opens "VAST".
        serve("mraid-token", PlacementType.VIDEO_INTERSTITIAL, "<html><body>Sail away</body></html>", api = APIFramework.MRAID_2)
        var loaded: PrivonorAdsInterstitialAd? = null
        PrivonorAds.loadInterstitialAdFromToken("mraid-token", "level_end", object : PrivonorAdsInterstitialAdLoadListener {
            override fun onAdLoaded(ad: PrivonorAdsInterstitialAd) { loaded = ad }
            // A load failure is rethrown, so it fails the test instead of leaving loaded null.
            override fun onAdLoadFailed(error: PrivonorAdsAdLoadFailureException) = throw error
        })
        waitFor { loaded != null }
        val heard = Heard()
        loaded!!.listener = heard

        val screen = showScreen(loaded!!, "MRAID")
        val webView = screen.creativeWebView()
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("<body>Sail away</body>"))

        // The page finishing opens the creative's show; its mraid close ends the ad.
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://mraid.sdk.example")
        waitFor { heard.events.contains("displayed") }
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "mraid://close")
        screen.closeAndWait { heard.events.contains("closed") }

        assertEquals(listOf("displayed", "closed"), heard.events)
        // After the close, the entry keyed by this ad's request id is gone, which shows the ad was
        // released.
        assertEquals(null, ServiceLocator.encoder.get("request-mraid-token"))
    }

    @Test
    @Config(instrumentedPackages = ["io.privonor.wave.fullscreenshow.expiry"])
    fun expiredAdFailsItsShowAsExpiredAndASecondShowFindsNoAd() {
        initialize()
        // An expiry of one second; the sleep of 1100 ms below passes it, and idling two seconds
        // runs any looper timers due within that span.
        serve("expiring-token", PlacementType.VIDEO_REWARDED, "<html><body>Soon gone</body></html>", exp = 1, api = APIFramework.MRAID_2)
        val ad = loadRewarded("expiring-token")
        val heard = Heard()
        ad.listener = heard
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)

        // The first show finds the ad expired and reports AdExpired. The ad is not shown
        // afterwards, so the second show reports NotAvailable.
        ad.show()
        waitFor { heard.events.size == 1 }
        ad.show()
        waitFor { heard.events.size == 2 }

        assertTrue(heard.events[0] is PrivonorAdsAdDisplayFailureException.AdExpired)
        assertTrue(heard.events[1] is PrivonorAdsAdDisplayFailureException.NotAvailable)
        // No ad screen was started by either show.
        assertEquals(null, shadowOf(app()).peekNextStartedActivity())
    }

    @Test
    @Config(instrumentedPackages = ["io.privonor.wave.fullscreenshow.mediation"])
    fun privonorMediationAdapterLoadsTheResponseOfItsConfigurationAndShowsIt() {
        initialize()
        // The load configuration is built straight from an ad response, without going through a
        // token.
        val configuration = AdResponseMapperKt.createLoadConfiguration(
            response("mediated", PlacementType.VIDEO_INTERSTITIAL, "<html><body>Mediated</body></html>", api = APIFramework.MRAID_2),
            null, false
        ) as MediationAdLoadConfiguration.Interstitial
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val heard = mutableListOf<String>()
        // Before the load the adapter reports nothing for the placement, so the availability seen
        // after the load comes from this load.
        assertFalse(ServiceLocator.interstitialAdapter.isAdAvailable("level_end"))
        ServiceLocator.interstitialAdapter.loadAd("level_end", configuration, activity, object : MediationAdLoadListener.Preloading {
            override fun onAdLoaded() { heard += "loaded" }
            override fun onAdLoadFailed(e: AdapterAdLoadFailureException) { heard += "failed" }
        })
        waitFor { heard.isNotEmpty() }
        assertTrue(ServiceLocator.interstitialAdapter.isAdAvailable("level_end"))
        ServiceLocator.interstitialAdapter.showAd("level_end", activity, object : MediationAdStateListener.Interstitial {
            override fun onAdShown() { heard += "shown" }
            override fun onAdClosed() { heard += "closed" }
            override fun onAdShowFailed(exception: AdapterAdShowFailureException) { heard += "show failed" }
            override fun onAdClicked() { heard += "clicked" }
        })
        waitFor { shadowOf(app()).peekNextStartedActivity() != null }

        // Only "loaded" is heard, because the screen is never built here; the started intent with
        // type "MRAID" shows the show reached the ad screen.
        assertEquals(listOf("loaded"), heard)
        assertEquals("MRAID", shadowOf(app()).nextStartedActivity.getStringExtra("adViewType"))
    }

    @Test
    @Config(instrumentedPackages = ["io.privonor.wave.fullscreenshow.facade"])
    fun facadeLoadsAPlacementsBidAndShowsItToTheGamesListener() {
        initialize()
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // One rewarded and one interstitial placement run through the same steps; each gets a
        // response served under its own placement name.
        for ((placement, type) in listOf("bonus" to PlacementType.VIDEO_REWARDED, "level_end" to PlacementType.VIDEO_INTERSTITIAL)) {
            servers.serveFullscreen(placement, response(placement, type, "<html><body>Ahoy</body></html>", api = APIFramework.MRAID_2, placement = placement))
            val rewarded = type == PlacementType.VIDEO_REWARDED
            // The same availability check is used before the show, to wait for the load, and after
            // it, where it must be false.
            val available = { if (rewarded) PrivonorWave.isRewardedAdAvailable(placement) else PrivonorWave.isInterstitialAdAvailable(placement) }
            if (rewarded) PrivonorWave.loadRewardedAd(placement) else PrivonorWave.loadInterstitialAd(placement)
            waitFor(condition = available)
            assertTrue(available())
            val heard = Collections.synchronizedList(mutableListOf<Any>())
            val listener = object : PrivonorRewardedAdShowListener {
                override fun onShow() { heard += "shown" }
                override fun onError(e: Exception) { heard += e }
                override fun onClose() { heard += "closed" }
                override fun onAdRewarded(amount: Float) { heard += amount }
            }
            if (rewarded) PrivonorWave.showRewardedAd(activity, placement, listener) else PrivonorWave.showInterstitialAd(activity, placement, listener)

            val screen = startedScreen("MRAID")
            val webView = screen.creativeWebView()
            shadowOf(webView).webViewClient.onPageFinished(webView, "https://mraid.sdk.example")
            waitFor { heard.contains("shown") }
            shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "mraid://close")
            // Only the rewarded placement hears the reward, 25 as a Float, between shown and
            // closed.
            val expected = if (rewarded) listOf("shown", 25f, "closed") else listOf("shown", "closed")
            screen.closeAndWait { heard.size == expected.size }

            assertEquals(expected, heard)
            // Showing consumes the loaded ad, so the placement is no longer available.
            assertFalse(available())
        }
    }
}
