package com.moloco.sdk

import coil.ComponentRegistry
import coil.disk.DiskLruCache
import com.dralanix.uniwebview.TemplateBridge
import com.moloco.sdk.internal.error.ErrorReporter
import com.moloco.sdk.internal.error.crash.CrashHandlerHolder
import com.moloco.sdk.internal.ilrd.IlrdProvider
import com.moloco.sdk.internal.ilrd.IlrdState
import com.moloco.sdk.internal.ilrd.IlrdStateFailure
import com.moloco.sdk.internal.ilrd.IlrdStateIdle
import com.moloco.sdk.internal.ilrd.IlrdStateSuccess
import com.moloco.sdk.internal.services.ClientBridge
import com.moloco.sdk.internal.services.init.InitConfigStore
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.CreativeType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AggregatedFullscreenAd
import io.bidmachine.InitialRequestLoader
import io.bidmachine.nativead.AssetLoader
import io.bidmachine.nativead.tasks.DownloadImageTask
import io.bidmachine.nativead.tasks.DownloadVastVideoTask
import io.bidmachine.nativead.tasks.DownloadVideoTask
import io.bidmachine.rendering.internal.MethodBinding
import io.bidmachine.rendering.internal.RenderTask
import io.bidmachine.rendering.internal.adform.AnimationParams2
import io.bidmachine.rendering.internal.animation.AnimationState
import io.bidmachine.rendering.internal.controller.AdPhaseController
import io.bidmachine.rendering.model.MethodParams
import io.bidmachine.util.Tag
import io.bidmachine.util.download.DownloadManagerImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File
import java.nio.file.Files
import java.util.concurrent.Callable
import com.moloco.sdk.internal.ortb.model.BidExt
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdAssets
import com.moloco.sdk.internal.publisher.nativead.parser.AssetLoadLambda
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoad
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdLoaderImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RenderOptions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.VastAdLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdLoadError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastRenderAd
import io.bidmachine.util.taskmanager.coroutine.CoroutineTaskManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import android.util.Base64
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.moloco.sdk.acm.http.HttpClientHolder
import com.moloco.sdk.acm.services.AcmLogger
import com.moloco.sdk.acm.services.AnimationRunner
import com.moloco.sdk.acm.services.ApplicationLifecycleObserver
import com.moloco.sdk.acm.services.DispatchingSuspendLambda
import com.moloco.sdk.host.SdkApiServer
import com.moloco.sdk.internal.ErrorInfo
import com.moloco.sdk.internal.ExpiryParseResult
import com.moloco.sdk.internal.bidtoken.BidTokenExpiry
import com.moloco.sdk.internal.ortb.PriceMacroReplacer
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.ortb.model.BidResponse
import com.moloco.sdk.internal.ortb.model.SeatBid
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.service_locator.AppServicesLocator
import com.moloco.sdk.service_locator.EventLocator
import com.moloco.sdk.service_locator.PreferencesLocator
import com.moloco.sdk.service_locator.TransportLocator
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class MolocoSdkTest {

    private fun <T> body(target: Any?, id: Int): T =
        @Suppress("UNCHECKED_CAST")
        runBlocking(block = DispatchingSuspendLambda(target, null, id) as suspend CoroutineScope.() -> Any?) as T

    /** The logger reads the property once, when first used by any test. */
    @Before
    fun enableLogs() {
        ShadowSystemProperties.override("debug.moloco.enable_logs", "true")
    }

    @Test
    fun loggerPrefixesTagAndCallerWhenEnabled() {
        AcmLogger.logInfo("Init", "ready")
        val line = ShadowLog.getLogsForTag("ACMInit").single()
        assertEquals(Log.INFO, line.type)
        assertEquals("[loggerPrefixesTagAndCallerWhenEnabled] ready", line.msg)
    }

    @Test
    fun httpClientSendsTheInfoHeadersToTheServer() = runBlocking {
        Moloco.appKey = "KEY1"
        SdkApiServer().use { server ->
            HttpClientHolder.baseUrl = server.baseUrl()
            val echo = TransportLocator.provideHttpClient().get(HttpClientHolder.baseUrl + "/v1/init").bodyAsText()
            val app = RuntimeEnvironment.getApplication()
            assertTrue(echo, echo.startsWith("GET /v1/init"))
            assertTrue(echo, echo.contains("X-moloco-app-info: AppBundle/${app.packageName}; AppVersion/"))
            assertTrue(echo, echo.contains("; AppKey/KEY1;"))
            assertTrue(echo, echo.contains("X-moloco-device-info: make/"))
            assertTrue(echo, echo.contains("; OS/Android;"))
            assertTrue(echo, echo.contains("X-moloco-sdk-info: SdkVersion/4.4.0"))
        }
    }

    @Test
    fun acmClientLazyIsBuiltOnce() {
        val client = HttpClientHolder.clientLazy.value
        assertTrue(client is HttpClient)
        assertSame(client, HttpClientHolder.clientLazy.value)
    }

    @Test
    fun auctionPriceMacroTakesEachBidsPrice() {
        val bid = Bid("<img src='w?p=\${AUCTION_PRICE}'>", 1.5f, "https://n?p=\${AUCTION_PRICE}&q=\${AUCTION_PRICE}", null, "c", "k")
        val out = PriceMacroReplacer.replaceAuctionPrices(BidResponse(listOf(SeatBid(listOf(bid)))))
        val copy = out.seatBids.single().bids.single()
        assertEquals("<img src='w?p=1.5'>", copy.adm)
        assertEquals("https://n?p=1.5&q=1.5", copy.notificationUrl)
    }

    @Test
    fun bidTokenExpiryIsReadFromTheJwtPayload() {
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        val payload = Base64.encodeToString("{\"exp\":1766000000,\"s\":\"??>>\"}".toByteArray(), flags)
        assertTrue(payload.contains('_') || payload.contains('-'))
        val token = "v2:" + Base64.encodeToString("{}".toByteArray(), flags) + "." + payload + ".sig"
        assertEquals(ExpiryParseResult.ExpiryParseSuccess(BidTokenExpiry(1766000000)), body(token, 5))
        val failure = body<ExpiryParseResult.ExpiryParseFailure<ErrorInfo>>("no-colon", 5)
        assertEquals(-1, failure.value.code)
    }

    @Test
    fun lifecycleObservingStartsOnceAndForwardsEvents() {
        var events = 0
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        val observer = ApplicationLifecycleObserver(object : ApplicationLifecycleObserver.Tracker {
            override fun onLifecycleEvent() {
                events++
            }
        })
        val runner = AnimationRunner(owner.lifecycle, observer)
        body<Any?>(runner, 0)
        body<Any?>(runner, 0)
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
        assertEquals(1, events)
        body<Any?>(observer, 4)
        assertEquals(2, events)
    }

    @Test
    fun mrefIsCreatedOnceAndReadBack() = runBlocking {
        val mref = EventLocator.eventTrackerLazy.value.loadOrCreateMref()
        assertEquals(mref, EventLocator.eventTrackerLazy.value.loadOrCreateMref())
        assertEquals(mref, PreferencesLocator.preferencesLazy.value.getString("com.moloco.sdk.mref"))
    }

    @Test
    fun locatorsHandOutSharedServicesAndNewTrackers() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.packageName, AppServicesLocator.provideAppService().invoke().appBundle)
        assertSame(PreferencesLocator.preferencesLazy.value, EventLocator.userTrackerLazy.value.preferenceStore)
        assertNotSame(EventLocator.provideEventTracker(), EventLocator.provideEventTracker())
        assertSame(TransportLocator.provideTransport().storage, TransportLocator.persistentLazy.value)
    }
    @Test
    fun bodiesRunTheirTargetsWork() {
        assertEquals(42, body(Callable { 42 }, 1))
        val bridge = TemplateBridge(null, null)
        body<Any?>(InitialRequestLoader(bridge), 3)
        assertTrue(bridge.isStarted)
        val ad = AggregatedFullscreenAd(AggregatedFullscreenAd.AdSource("<script src=\"mraid.js\"></script>"))
        assertEquals(CreativeType.MRAID, body(ad, 9))
        assertEquals(CreativeType.MRAID, ad.creativeType)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("init", 0)
        prefs.edit().putString("k", "v").commit()
        body<Any?>(InitConfigStore(prefs), 8)
        assertTrue(prefs.all.isEmpty())
        val task = RenderTask().apply { result = "done" }
        assertEquals("done", body(task, 15))
        assertEquals(mapOf("alpha" to 1), body(AnimationParams2().set("alpha", 1), 14))
    }

    @Test
    fun crashHandlerIsInstalledOnceAndForwards() {
        val seen = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> seen.add(e) }
        try {
            val holder = CrashHandlerHolder()
            body<Any?>(holder, 6)
            val installed = Thread.getDefaultUncaughtExceptionHandler()
            body<Any?>(holder, 6)
            assertSame(installed, Thread.getDefaultUncaughtExceptionHandler())
            val boom = IllegalStateException("boom")
            installed!!.uncaughtException(Thread.currentThread(), boom)
            assertEquals(listOf(boom), seen)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }

    @Test
    fun ilrdProvidersInSuccessStateAreSubscribed() = runBlocking {
        fun provider(name: String, state: IlrdState, result: Result<Unit>) = object : IlrdProvider {
            override val state = MutableStateFlow(state)
            override fun sourceName() = name
            override fun subscribe() = result
            override fun events() = MutableSharedFlow<Any?>()
        }
        val ok = provider("ok", IlrdStateSuccess, Result.success(Unit))
        val refused = provider("refused", IlrdStateSuccess, Result.failure(IllegalStateException("no")))
        val failed = provider("failed", IlrdStateFailure("down"), Result.success(Unit))
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val service = ComponentRegistry.Builder(lazyOf(listOf(ok, refused, failed, provider("idle", IlrdStateIdle, Result.success(Unit)))), mutableSetOf(), scope)
        body<Any?>(service, 7)
        assertEquals(setOf<Any>(ok), service.fetcherFactories)
        assertTrue(ShadowLog.getLogsForTag("IlrdService").any { it.msg == "Failed to subscribe to failed ILRD: down" })
        scope.cancel()
    }

    @Test
    fun diskCacheCleanupTrimsAndRewritesTheJournal() {
        val dir = Files.createTempDirectory("cache").toFile()
        File(dir, "a").writeBytes(ByteArray(60))
        File(dir, "b").apply { writeBytes(ByteArray(60)); setLastModified(System.currentTimeMillis() + 5000) }
        val cache = DiskLruCache(dir, 100).apply { initialized = true; operationsSinceRewrite = 2000 }
        body<Any?>(cache, 2)
        assertTrue(!File(dir, "a").exists() && File(dir, "b").exists())
        assertEquals("CLEAN b 60\n", File(dir, "journal").readText())
        assertEquals(0, cache.operationsSinceRewrite)
    }

    @Test
    fun adPhaseLoadBuildsPartsAndBindings() {
        val params = AdPhaseController.Params(mutableListOf<Any>(mapOf("type" to "web"), "unsupported"), mutableListOf<Any>(mapOf("type" to "close")), listOf(MethodParams("close")))
        var loaded = 0
        val controller = AdPhaseController(AdPhaseController.Phase(params), mapOf("close" to "closeFn")) { loaded++ }
        body<Any?>(controller, 17)
        assertEquals(1, controller.adParts.size)
        assertEquals(1, controller.overlayParts.size)
        assertEquals("closeFn", (controller.methodBindings.single() as MethodBinding).method)
        controller.loadState.setLoaded()
        body<Any?>(controller, 17)
        assertEquals(1, loaded)
        val empty = AdPhaseController(AdPhaseController.Phase(AdPhaseController.Params(mutableListOf(), mutableListOf(), listOf())), mapOf()) { loaded++ }
        body<Any?>(empty, 17)
        assertEquals(11, empty.error.code)
    }

    @Test
    fun downloadTasksAndTempFilesAreCleanedUp() {
        var allLoaded = 0
        val loader = AssetLoader { allLoaded++ }
        val task = DownloadImageTask(Tag(loader))
        loader.pendingTasks.add(task)
        body<Any?>(task, 11)
        assertEquals(1, allLoaded)
        val failed = mutableListOf<Any?>()
        val listener = DownloadVideoTask.OnLoadedListener { failed.add(it) }
        val vastTask = DownloadVastVideoTask(listener)
        body<Any?>(vastTask, 12)
        assertEquals(listOf<Any?>(vastTask), failed)
        val runner = AnimationRunner(ClientBridge(), ErrorReporter(), HttpClientHolder.clientLazy.value as HttpClient)
        val animation = AnimationState()
        @Suppress("UNCHECKED_CAST")
        (runner.state as MutableMap<Any, Any>)["fade"] = animation
        body<Any?>(runner, 16)
        assertTrue(animation.isCancelled && (runner.state as Map<*, *>).isEmpty())
        val dir = Files.createTempDirectory("tmp").toFile()
        File(dir, "x.part").writeText("x")
        File(dir, "y.part").writeText("y")
        body<Any?>(DownloadManagerImpl(dir), 19)
        assertEquals(0, dir.listFiles()!!.size)
        assertTrue(ShadowLog.getLogsForTag("DownloadManager").any { it.msg == "Removed 2 temporary files" })
    }
    private fun <T> load(first: Any?, second: Any?, id: Int, timeout: Long = 5000): T =
        @Suppress("UNCHECKED_CAST")
        runBlocking(block = AssetLoadLambda(first, second, timeout, null, id) as suspend CoroutineScope.() -> Any?) as T

    @Test
    fun nativeAssetsLoadInParallelThroughTheClient() {
        SdkApiServer().use { server ->
            val image = NativeAdAssets.Asset.Image(1, server.baseUrl() + "/img.png")
            val title = NativeAdAssets.Asset.Title(2, "Sea")
            val client = lazyOf(HttpClientHolder.clientLazy.value)
            val loaded = load<List<Pair<Any?, Any?>>>(listOf(image, title), client, 0)
            assertEquals(listOf<Any?>(image, title), loaded.map { it.first })
            assertTrue(String(loaded[0].second as ByteArray).startsWith("GET /img.png"))
            assertEquals("Sea", loaded[1].second)
            val viaIlrdBlock = load<List<Pair<Any?, Any?>>>(listOf(image, title), client, 2)
            assertEquals(listOf<Any?>(image, title), viaIlrdBlock.map { it.first })
            assertTrue(String(viaIlrdBlock[0].second as ByteArray).startsWith("GET /img.png"))
        }
    }

    private class Listener : AdLoad.Listener {
        val events = mutableListOf<String>()
        override fun onLoaded() { events.add("loaded") }
        override fun onLoadFailed(error: AdLoadError) { events.add("failed: $error") }
    }

    @Test
    fun vastAdLoadsWithItsRenderOptions() {
        val vast = "<VAST version=\"3.0\"><Ad><InLine><Creatives><Creative><Linear><MediaFiles>" +
            "<MediaFile type=\"video/mp4\"> https://cdn.example/v.mp4 </MediaFile></MediaFiles></Linear></Creative></Creatives></InLine></Ad></VAST>"
        val loader = VastAdLoader(VastAdLoader.Ad(Bid(vast, 1f, null, BidExt(mapOf("skip" to 5)), null, null)))
        val listener = Listener()
        load<Any?>(loader, listener, 3)
        assertEquals(listOf("loaded"), listener.events)
        assertTrue(loader.isLoaded.value)
        val ad = VastRenderAd("https://cdn.example/v.mp4", RenderOptions(mapOf("skip" to 5)))
        assertEquals(ExpiryParseResult.ExpiryParseSuccess(ad), loader.loadResult)
        load<Any?>(loader, listener, 3)
        assertEquals(listOf("loaded", "loaded"), listener.events)

        val empty = VastAdLoader(VastAdLoader.Ad(Bid("<VAST/>", 1f, null, null, null, null)))
        load<Any?>(empty, listener, 3)
        assertEquals("failed: VAST document has no media file", listener.events.last())
    }

    @Test
    fun loadTimeoutIsScheduledOnceTheSessionIsReady() {
        val scheduled = mutableListOf<Pair<Long, Runnable>>()
        val loader = AdLoaderImpl { ms, task -> scheduled.add(ms to task) }
        val session = AdLoaderImpl.Session()
        val listener = Listener()
        runBlocking {
            @Suppress("UNCHECKED_CAST")
            val job = launch(block = AssetLoadLambda(session, loader, 3000, listener, null) as suspend CoroutineScope.() -> Unit)
            yield()
            assertTrue(scheduled.isEmpty())
            session.ready.complete(Unit)
            job.join()
        }
        assertEquals(3000L, scheduled.single().first)
        scheduled.single().second.run()
        assertEquals(listOf("failed: ad load timed out"), listener.events)
    }

    @Test
    fun delayedTaskRunsOnceThroughTheTaskManager() = runBlocking {
        val ran = CompletableDeferred<Unit>()
        val manager = CoroutineTaskManager(coroutineContext)
        manager.schedule({ ran.complete(Unit) }, 20)
        withTimeout(5000) { ran.await() }
    }
}
