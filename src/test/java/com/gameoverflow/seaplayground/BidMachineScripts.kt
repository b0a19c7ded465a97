/*
 * The io.bidmachine part of the engine scripts' example: runs each of its jobs once on input made
 * here and prints what comes back. The monitor upload goes to a server stand-in on 127.0.0.1,
 * with a key the example makes for this run.
 */
package com.gameoverflow.seaplayground

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.Color as AndroidColor
import android.net.Uri
import android.os.Looper
import android.view.View
import com.sun.net.httpserver.HttpServer
import io.bidmachine.ContextProvider
import io.bidmachine.NetworkAdUnit
import io.bidmachine.RendererConfiguration
import io.bidmachine.`AdView$1`
import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingFullscreenAd
import io.bidmachine.ads.networks.gam_dynamic.GAMNetworkImpl
import io.bidmachine.ads.networks.gam_dynamic.GAMRewardedAd
import io.bidmachine.ads.networks.gam_dynamic.InternalRewardedAd
import io.bidmachine.analytics.BidMachineAnalytics
import io.bidmachine.analytics.ReaderConfig
import io.bidmachine.analytics.internal.core.RuleResult
import io.bidmachine.analytics.internal.encryption.EncryptionManager
import io.bidmachine.analytics.internal.event.Event
import io.bidmachine.analytics.internal.event.Event2
import io.bidmachine.analytics.internal.model.Config
import io.bidmachine.analytics.internal.monitor.MonitorSender
import io.bidmachine.analytics.internal.proto.ProtoConverter
import io.bidmachine.analytics.internal.purchases.PurchaseParser
import io.bidmachine.analytics.internal.reader.RuleLoader
import io.bidmachine.analytics.internal.storage.ConfigStore
import io.bidmachine.analytics.internal.storage.EventStore
import io.bidmachine.analytics.internal.summary.Summary
import io.bidmachine.iab.mraid.MraidCalendarEventParser
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.rendering.internal.deeplinkprocessor.CalendarDeeplinkProcessor
import io.bidmachine.rendering.internal.detector.brokencreative.algorithm.BrokenCreativeAlgorithm
import io.bidmachine.rendering.internal.meanbackground.DefaultHelper
import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.AnimationDirectionType
import io.bidmachine.rendering.model.AnimationEventType
import io.bidmachine.rendering.model.AnimationParams
import io.bidmachine.rendering.model.AppearanceParams
import io.bidmachine.rendering.model.BrokenCreativeAlgorithmParams
import io.bidmachine.rendering.model.Color
import io.bidmachine.rendering.model.ElementLayoutParams
import io.bidmachine.unified.AdObjectMediationParams
import io.bidmachine.unified.DataConverter
import io.bidmachine.unified.UnifiedFullscreenAdCallback
import io.bidmachine.unified.UnifiedFullscreenAdRequestParams
import io.bidmachine.utils.BMError
import java.io.PrintStream
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * Runs a series of io.bidmachine components once each for the given activity and prints every
 * result to the stream. Inputs are made locally: a SQLite helper backs the event and config
 * stores, a loopback HTTP server receives the monitor upload, a file in the app's files directory
 * feeds the rule loader, and a one-colour bitmap feeds the rendering helpers.
 * BidMachineAnalytics.encryptionManager is global state; it is set just before the upload and
 * cleared just after. Steps that post work to the main thread are followed by an idle of
 * Robolectric's main looper, so their effects exist before they are printed.
 */
object BidMachineScripts {

    /**
     * The steps run in order on the caller's thread. Each queue poll waits at most 5 seconds, so
     * an answer that never comes prints as null and the run goes on.
     */
    fun run(activity: Activity, out: PrintStream) {
        val app = activity.application
        // Both hooks are empty, so opening this helper creates no tables of its own. The file name
        // is fixed, so a later run in the same app data opens the same file.
        val db = object : SQLiteOpenHelper(app, "bidmachine-example.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {}
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        val events = EventStore(db)
        // Both events have source "sdk" and session "s1", with times 1 and 2. Only the first has
        // attributes ("level" to 3). The find on the next line asks for exactly that source and
        // session, and prints the names it returns.
        events.insertAll(listOf(Event("open", "s1", "sdk", 1L, mapOf("level" to 3), null), Event("close", "s1", "sdk", 2L, emptyMap(), null)))
        // getOrThrow turns a failed read into an exception out of run, instead of a printed
        // failure.
        out.println("BidMachine events stored and read back: " + events.find("sdk", "s1").getOrThrow().map { it.name })
        val configs = ConfigStore(db)
        // One config named "ads" with a single entry, "ads" to "on". The get below reads it back
        // by the same name.
        configs.insertOne(Config("ads", listOf(Config.ConfigEntry("ads", "on"))))
        out.println("BidMachine config read back: " + configs.get("ads").getOrThrow())

        // The server's handler thread adds to this queue and the main flow takes from it, so the
        // single upload can be awaited with a timeout.
        val received = LinkedBlockingQueue<String>()
        // Port 0 lets the system pick a free port; the URL below reads the real one from
        // server.address. A backlog of 0 means the system default.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/monitor") {
                // Only the body's length and the bm-data header are recorded, since the body is
                // encrypted.
                received += "${it.requestBody.readBytes().size} encrypted bytes, bm-data ${it.requestHeaders.getFirst("bm-data")}"
                // A response length of -1 sends 204 with no body at all.
                it.sendResponseHeaders(204, -1)
                it.close()
            }
            start()
        }
        // A fresh random 16-byte key for each run, installed globally so the sender can use it.
        BidMachineAnalytics.encryptionManager = EncryptionManager(ByteArray(16).also { SecureRandom().nextBytes(it) }, "example-key")
        // runBlocking waits for the suspending send. Its Result prints as "sent", or as the
        // exception it holds.
        val sent = runBlocking {
            MonitorSender("http://127.0.0.1:${server.address.port}/monitor", "example", ProtoConverter.toStruct(mapOf("app" to "sea")),
                listOf(Event2(mapOf("fps" to 60), System.currentTimeMillis()))).send()
        }
        out.println("BidMachine monitor upload: ${if (sent.isSuccess) "sent" else sent.exceptionOrNull()}, server got " + received.poll(5, TimeUnit.SECONDS))
        server.stop(0)
        // Cleared so that later steps do not keep this run's key.
        BidMachineAnalytics.encryptionManager = null

        val outcomes = LinkedBlockingQueue<List<RuleResult.RuleOutcome>>()
        // Each rule's text is the content of the file at the rule's path, read with readText.
        val reader = object : RuleLoader() {
            override suspend fun loadRule(rule: ReaderConfig.Rule) = java.io.File(rule.path).readText()
        }
        val rules = java.io.File(app.filesDir, "bidmachine-rules.json").apply { writeText("{\"sampling\":0.5}") }
        // The second rule's path is the first with ".missing" appended. That file is never
        // written, so readText fails for it, and the printed outcomes show how the loader reports
        // that beside the good rule.
        val ruleList = listOf(ReaderConfig.Rule("rules", rules.path), ReaderConfig.Rule("gone", rules.path + ".missing"))
        // The callback pushes every list of outcomes into the queue that the poll below reads.
        reader.assignConfig(RuleLoader.LoadConfig(60_000, ruleList, RuleResult { outcomes += it }))
        reader.onStart(app)
        // Only the first batch of outcomes is printed. Each outcome shows its json, or its event
        // when json is null.
        out.println("BidMachine rule reader: " + outcomes.poll(5, TimeUnit.SECONDS)?.map { it.json ?: it.event })
        reader.onStop(app)

        // One purchase with productId, purchaseTime and quantity. It is the only entry of the
        // first id set, and every other list is empty.
        val purchase = JSONObject().put("productId", "coins").put("purchaseTime", 1000).put("quantity", 2).toString()
        out.println("BidMachine purchases: " + PurchaseParser.sortPurchases(Summary(Summary.IdSet(listOf(purchase), emptyList()), Summary.IdSet(emptyList(), emptyList()))))

        val eventJson = JSONObject().put("summary", "Regatta").put("start", "2026-07-01T10:00:00+00:00").toString()
        CalendarDeeplinkProcessor(`AdView$1`(MraidCalendarEventParser()), null)
            .process(activity, Uri.parse("calendar://add?eventJson=" + Uri.encode(eventJson))) { out.println("BidMachine calendar deeplink handled: $it") }
        // The idle runs the work the processor posted. nextStartedActivity then returns the intent
        // it started, or null if none.
        shadowOf(Looper.getMainLooper()).idle()
        out.println("BidMachine calendar deeplink started: " + shadowOf(app).nextStartedActivity)

        // All 64 pixels of the 8×8 bitmap have the same colour, so its luminance does not vary
        // across the image. It is checked against the 0.05 threshold given to the algorithm.
        val flat = Bitmap.createBitmap(IntArray(64) { AndroidColor.rgb(20, 80, 160) }, 8, 8, Bitmap.Config.ARGB_8888)
        val luminance = BrokenCreativeAlgorithm(BrokenCreativeAlgorithmParams(BrokenCreativeAlgorithmParams.Type.LuminanceDeviation, 0.05F), 0)
        out.println("BidMachine broken-creative verdict on a flat bitmap: " + luminance.detect(flat))
        // The bitmap supplier always returns the same flat bitmap. The cast below needs a non-null
        // Int result; a null result makes it throw.
        val mean = runBlocking { DefaultHelper().collect(View(app), { flat }, EmptyCoroutineContext) }
        out.println("BidMachine mean background: #" + Integer.toHexString(mean?.result as Int))

        // A close element 40 wide, bound on the left, with a Show animation (2, Right). The
        // rendering model's Color wraps it, and createEventAnimation builds that animation for a
        // fresh View.
        val element = AdElementParams("close", ElementLayoutParams(width = 40F, leftBind = ElementLayoutParams.Bind(1)), AppearanceParams(),
            mapOf(AnimationEventType.Show to AnimationParams(2, AnimationDirectionType.Right)))
        out.println("BidMachine element slides in from " + Color(element).createEventAnimation(View(app), AnimationEventType.Show))

        // Only load, failures, shown and rewarded print. Click, expiry, close and finish are
        // ignored.
        val callback = object : UnifiedFullscreenAdCallback {
            override fun onAdLoaded() = out.println("BidMachine ad loaded")
            override fun onAdLoadFailed(error: BMError) = out.println("BidMachine ad load failed: $error")
            override fun onAdShowFailed(error: BMError) = out.println("BidMachine ad show failed: $error")
            override fun onAdShown() = out.println("BidMachine ad shown")
            override fun onAdClicked() {}
            override fun onAdExpired() {}
            override fun onAdClosed() {}
            override fun onAdFinished() {}
            override fun onAdRewarded() = out.println("BidMachine ad rewarded")
        }
        val provider = object : ContextProvider {
            override fun getApplicationContext() = app
            override fun getActivity() = activity
        }
        val network = GAMNetworkImpl()
        val unit = NetworkAdUnit("gam_dynamic", "rewarded-1")
        val reserved = InternalRewardedAd(emptyMap())
        // The reserved ad is filed in the network's ad manager under this unit, so the load below
        // for the same unit can find it there.
        network.gamAdManager.reserveAd(unit, reserved)
        val gam = GAMRewardedAd(network, 0)
        gam.load(provider, callback, UnifiedFullscreenAdRequestParams(false, true), AdObjectMediationParams(emptyMap(), DataConverter()), unit)
        gam.show(provider, callback, RendererConfiguration(null))
        // The idle runs what show posted. The reward is then played by calling onUserEarnedReward
        // on the reserved ad directly.
        shadowOf(Looper.getMainLooper()).idle()
        reserved.onUserEarnedReward()

        // A rendering description with one phase (sequence 1) holding one view component named
        // "banner". It is handed to the ad under the key "rendering_configuration".
        val rendering = Rendering.newBuilder().addPhases(Rendering.Phase.newBuilder().setSequence(1)
            .addAds(Rendering.Phase.ViewComponent.newBuilder().setName("banner"))).build()
        val adaptive = AdaptiveRenderingFullscreenAd()
        adaptive.load(provider, callback, UnifiedFullscreenAdRequestParams(false, false),
            AdObjectMediationParams(mapOf("rendering_configuration" to rendering), DataConverter()), NetworkAdUnit("adaptive", "1"))
        // The idle between load and show lets the load's posted work finish first.
        shadowOf(Looper.getMainLooper()).idle()
        adaptive.show(provider, callback, RendererConfiguration(null))
        // Prints the class name of the activity that show started, or null when none was started.
        out.println("BidMachine adaptive-rendering ad started: " + shadowOf(app).nextStartedActivity?.component?.className)
        // The ad is destroyed at the end of the run.
        adaptive.onDestroy()
    }
}
