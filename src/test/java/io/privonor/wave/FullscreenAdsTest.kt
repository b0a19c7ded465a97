/*
 * The fullscreen ads' jobs that run in this build: a bid token decodes to the ad request it
 * carries; the video player reports start, quartiles and
 * completion as the video plays; ad media is downloaded from the ad server into the media cache
 * and served from there afterwards; a VAST error's tracking URLs reach the server once each, with
 * the error code filled in; the licence page loads the licences and keeps only the vendor's links.
 */
package io.privonor.wave

import android.media.MediaPlayer
import android.util.Base64
import io.privonor.wave.api.ssp.service.v1.RequestAdRequest
import java.util.zip.GZIPInputStream
import android.os.Looper
import android.widget.FrameLayout
import android.widget.VideoView
import host.privonor.SdkServers
import io.privonor.wave.ui.license.LicenseActivity
import io.privonor.wave.utils.media.JPlayer
import io.privonor.wave.utils.media.VideoPlayerController
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import android.webkit.WebView
import android.net.Uri
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FullscreenAdsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val servers = SdkServers(emptyList())

    @After
    fun stop() = servers.close()

    @Test
    fun bidTokenDecodesToTheAdRequestItEncodes() {
        // A fixed ANDROID_ID keeps the device fields of the token stable between runs.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5e1f2a")
        val prefs = PreferenceStore(app, JsonSerializer())
        val packageInfo = PackageInfoProvider(app)
        val sdkInfo = SdkInfo2(packageInfo, RequestInfoProvider(prefs), prefs, Identity(ManifestMetadataReader(app)))
        // The two flags are expected to reach the token as has_user_consent true and do_not_sell
        // false.
        val flags = FlagSet2().apply { setFlagFirst(true); setFlagSecond(false) }
        val device = DeviceInfoProvider(DeviceInfo2(app, NetworkTypeDetector(app)), GpsAdIdProvider(app, prefs, AdIdCallback { sdkInfo }))
        val tokens = mutableListOf<String>()
        // The token arrives through the callback; single() below fails unless exactly one token
        // was produced.
        BidTokenGenerator(sdkInfo, WrapperInfo(prefs), TcfConsentStore(app, packageInfo), flags, device)
            .generateBidToken { tokens += it }

        // Decoding runs in reverse order of encoding: URL-safe Base64 without line wrapping, then
        // gzip, then the RequestAdRequest protobuf.
        val bytes = GZIPInputStream(Base64.decode(tokens.single(), Base64.URL_SAFE or Base64.NO_WRAP).inputStream()).readBytes()
        val request = RequestAdRequest.ADAPTER.decode(bytes)
        assertEquals(sdkInfo.app, request.bid_request?.app)
        assertEquals(device.getDevice(), request.bid_request?.device)
        assertEquals(true, request.consent?.has_user_consent)
        assertEquals(false, request.consent?.do_not_sell)
        assertEquals("native", request.sdk_wrapper?.type)
        // A token is not tied to a placement, so its placement id is empty. The request id has 36
        // characters, the length of a UUID in canonical text form.
        assertEquals("", request.placement_id)
        assertEquals(36, request.request_id?.length)
    }

    @Test
    fun videoPlayerReportsStartQuartilesAndCompletion() {
        val container = FrameLayout(app)
        val seen = mutableListOf<String>()
        // The VideoView kind makes the controller add a VideoView to the container, which is found
        // below by its id.
        val controller = VideoPlayerController.Builder(JPlayer.ViewKind.VideoView, app, container)
            .onStart { seen += "start" }
            .onQuarter { seen += "quarter" }
            .onHalf { seen += "half" }
            .onThreeQuarter { seen += "threeQuarter" }
            .onCompletion { seen += "complete $it" }
            .build()
        controller.sendCustomEvent("file:///data/ad.mp4")
        controller.resume()
        val view = container.requireViewById<VideoView>(R.id.privonor_videoView)
        val video = shadowOf(view)
        assertEquals("file:///data/ad.mp4", video.videoURIString)

        // With an 8000 ms duration, the quartile marks fall at 2000, 4000 and 6000 ms.
        video.setDuration(8000)
        video.onPreparedListener.onPrepared(MediaPlayer())
        // The loop seeks to the nine positions 0, 1000 through 8000. After each it advances the
        // main looper 60 ms, so work posted there can observe the position. Each mark must fire
        // exactly once despite several positions passing it.
        for (position in 0..8000 step 1000) {
            view.seekTo(position)
            shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.MILLISECONDS)
        }
        // The completion callback receives 8000, the duration set above.
        video.onCompletionListener.onCompletion(MediaPlayer())

        assertEquals(listOf("start", "quarter", "half", "threeQuarter", "complete 8000"), seen)
    }

    @Test
    fun mediaIsDownloadedIntoTheCacheOnce() {
        val base = servers.startFiles()
        // Because toByte wraps, the bytes repeat 0 to 255, so any shift or truncation in the file
        // would fail the comparison.
        val bytes = ByteArray(4096) { it.toByte() }
        servers.serve("/media/ad.mp4", "video/mp4", bytes)
        val cache = MediaCacheManager(
            HttpClient2(app, OkHttpClient()),
            FileStore(app, "privonor"),
            PreferenceStore(app, JsonSerializer()),
        )

        val path = cache.fetch("$base/media/ad.mp4").getOrThrow()
        assertArrayEquals(bytes, File(path).readBytes())
        // The second fetch must return the same path without a second download; the request count
        // below confirms the server saw only one.
        assertEquals(path, cache.fetch("$base/media/ad.mp4").getOrThrow())
        assertEquals(1, servers.fileRequests("/media/ad.mp4").size)

        assert(cache.fetch("$base/media/missing.mp4").isFailure)
    }

    @Test
    fun vastErrorUrlsReachTheServerOnceWithTheCode() {
        val base = servers.startFiles()
        // Of the three URLs, only the one with the [ERRORCODE] macro gets the code. "not a url"
        // must be skipped without stopping the other two reports.
        VastErrorReporter(HttpClient2(app, OkHttpClient())).reportErrors(
            VastErrorCode.MEDIA_FILE_DISPLAY_ERROR,
            setOf("$base/error?code=[ERRORCODE]", "$base/error2", "not a url"),
        )
        // fileRequests("/error") is expected to match both "/error" and "/error2" requests, hence
        // a count of two.
        waitFor(5_000) { servers.fileRequests("/error").size == 2 }
        // The extra 200 ms lets a duplicate request arrive before the exact comparison, so "once
        // each" is really checked.
        Thread.sleep(200)
        // MEDIA_FILE_DISPLAY_ERROR replaces the macro with 405. Both lists are sorted because the
        // two requests may arrive in either order.
        assertEquals(listOf("/error2", "/error?code=405").sorted(), servers.fileRequests("/error").sorted())
    }

    @Test
    fun licencePageKeepsVendorLinksAndOpensOthersOutside() {
        // The app container is initialized before the activity is created, since the page needs it
        // when it sets itself up.
        AppContainer.init(app)
        val activity = Robolectric.buildActivity(LicenseActivity::class.java).setup().get()
        val webView = activity.requireViewById<WebView>(R.id.license_webview)
        val page = shadowOf(webView)
        assertEquals("https://legal.vendorco.example/wave/vendorco-android-library-licenses.html", page.lastLoadedUrl)
        assertEquals(true, webView.settings.javaScriptEnabled)

        val client = page.webViewClient
        // false keeps a link on the licence host inside the WebView.
        assertEquals(false, client.shouldOverrideUrlLoading(webView, request("https://legal.vendorco.example/more")))
        // The registered resolve info lets an ACTION_VIEW intent for the other host resolve.
        // Without it, the activity to open would have nothing to start.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/lib")), android.content.pm.ResolveInfo().apply {
                activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" }
            })
        // true means the WebView does not load the link itself; the activity starts a view intent
        // for it instead, as the next line checks.
        assertEquals(true, client.shouldOverrideUrlLoading(webView, request("https://example.org/lib")))
        assertEquals("https://example.org/lib", shadowOf(activity).nextStartedActivity.dataString)
    }

    /**
     * A request for a main-frame GET with a user gesture, where only the URL changes between
     * calls.
     */
    private fun request(url: String) = object : android.webkit.WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
