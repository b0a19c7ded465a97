/*
 * The io.bidmachine jobs run through their own entry points under Robolectric: the analytics
 * stores over SQLite, the monitor upload against a local server, the rule reader, the ad-state
 * counter, purchase parsing, the proto/JSON/SQL helpers, the calendar, bmlink and storePicture
 * deeplinks, broken-creative detection, mean background extraction, the element animation values
 * and the GAM adapter.
 */
package io.bidmachine

import android.app.Activity
import android.app.DownloadManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.Color as AndroidColor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.google.protobuf.Struct
import com.sun.net.httpserver.HttpServer
import coil.util._Bitmaps
import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingFullscreenAd
import io.bidmachine.ads.networks.gam_dynamic.GAMNetworkImpl
import io.bidmachine.ads.networks.gam_dynamic.GAMRewardedAd
import io.bidmachine.ads.networks.gam_dynamic.InternalInterstitialAd
import io.bidmachine.ads.networks.gam_dynamic.InternalRewardedAd
import io.bidmachine.analytics.BidMachineAnalytics
import io.bidmachine.analytics.ReaderConfig
import io.bidmachine.analytics.internal.core.RuleResult
import io.bidmachine.analytics.internal.encryption.EncryptionManager
import io.bidmachine.analytics.internal.event.AdEvent
import io.bidmachine.analytics.internal.event.Event
import io.bidmachine.analytics.internal.event.Event2
import io.bidmachine.analytics.internal.model.Config
import io.bidmachine.analytics.internal.monitor.MonitorSender
import io.bidmachine.analytics.internal.proto.BundleJsonUtils
import io.bidmachine.analytics.internal.proto.ProtoConverter
import io.bidmachine.analytics.internal.proto.SqlUtils
import io.bidmachine.analytics.internal.purchases.Purchase
import io.bidmachine.analytics.internal.purchases.PurchaseParser
import io.bidmachine.analytics.internal.reader.RuleLoader
import io.bidmachine.analytics.internal.stats.EventStatsTracker
import io.bidmachine.analytics.internal.storage.ConfigStore
import io.bidmachine.analytics.internal.storage.EventStore
import io.bidmachine.analytics.internal.summary.Summary
import io.bidmachine.iab.mraid.MraidCalendarEventParser
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.protobuf.sdk.Event as EventProto
import io.bidmachine.rendering.ad.fullscreen.FullScreenActivity
import io.bidmachine.rendering.model.CacheType
import io.bidmachine.rendering.model.EventType
import io.bidmachine.unified.AdObjectMediationParams
import io.bidmachine.unified.DataConverter
import io.bidmachine.rendering.internal.animation.AnimationValues
import io.bidmachine.rendering.internal.controller.ElementController
import io.bidmachine.rendering.internal.deeplinkprocessor.CalendarDeeplinkProcessor
import io.bidmachine.rendering.internal.deeplinkprocessor.DeeplinkProcessor
import io.bidmachine.rendering.internal.detector.brokencreative.BrokenCreativeDetector
import io.bidmachine.rendering.internal.detector.brokencreative.CaptureTask
import io.bidmachine.rendering.internal.detector.brokencreative.algorithm.BrokenCreativeAlgorithm
import io.bidmachine.rendering.internal.meanbackground.BackgroundConfig
import io.bidmachine.rendering.internal.meanbackground.DefaultHelperFactory
import io.bidmachine.rendering.internal.meanbackground.MeanBackgroundTask
import io.bidmachine.rendering.internal.meanbackground.RenderingLoggerFactory
import io.bidmachine.rendering.internal.meanbackground.ServiceFactory
import io.bidmachine.rendering.internal.meanbackground.TaskRunner
import io.bidmachine.rendering.model.AdElementParams
import io.bidmachine.rendering.model.AnimationDirectionType
import io.bidmachine.rendering.model.AnimationEventType
import io.bidmachine.rendering.model.AnimationParams
import io.bidmachine.rendering.model.AppearanceParams
import io.bidmachine.rendering.model.BrokenCreativeAlgorithmParams
import io.bidmachine.rendering.model.BrokenCreativeDetectorParams
import io.bidmachine.rendering.model.Color
import io.bidmachine.rendering.model.ElementLayoutParams
import io.bidmachine.unified.UnifiedFullscreenAdCallback
import io.bidmachine.unified.UnifiedFullscreenAdRequestParams
import io.bidmachine.util.dpToPx
import io.bidmachine.util.taskmanager.coroutine.CoroutineTaskManager
import io.bidmachine.utils.BMError
import java.io.FileNotFoundException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import androidx.work.impl.model.WorkSpecDao_Impl
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BidMachineJobsTest {

    /**
     * The Robolectric application context, shared by every test for databases, package manager
     * shadows, broadcasts and started activities.
     */
    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * A null name gives an in-memory SQLite database, so each call hands a store a fresh, empty
     * database at version 1. The empty callbacks leave any schema work to the store that receives
     * the helper.
     */
    private fun helper() = object : SQLiteOpenHelper(app, null, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {}
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    /**
     * BidMachineAnalytics.encryptionManager is global state. The monitor test sets it, and
     * clearing it after every test keeps that key out of tests that expect no encryption manager.
     */
    @After
    fun clearKey() {
        BidMachineAnalytics.encryptionManager = null
    }

    /** Waits for a value another thread hands over, running the main looper meanwhile. */
    private fun <T> awaitOnMain(ref: AtomicReference<T>): T? {
        // Gives up after 20 seconds and returns whatever is set. A callback that never fires then
        // ends as a null in the caller's assertEquals instead of a hung test.
        val end = System.currentTimeMillis() + 20000
        while (ref.get() == null && System.currentTimeMillis() < end) {
            // Idling the main looper runs posted callbacks. Without it, results delivered through
            // the main thread would never arrive while this thread sleeps.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return ref.get()
    }

    @Test
    fun eventStoreKeepsEventsInSqlite() {
        val store = EventStore(helper())
        val error = AdEvent("reader", AdEvent.ReaderErrorType.READER_NO_ACCESS, "denied")
        val first = Event("open", "session-1", "service-a", 1000L, mapOf("n" to 1, "tags" to listOf("x")), error)
        val second = Event("close", "session-1", "service-a", 2000L, emptyMap(), null)
        val other = Event("open", "session-2", "service-a", 3000L, emptyMap(), null)
        // Three events over two sessions of one service; insertAll reports success through its
        // Result.
        assertTrue(store.insertAll(listOf(first, second, other)).isSuccess)

        // find filters by both service and session and returns rows in insertion order, so the
        // session-2 event is left out.
        assertEquals(listOf(first, second), store.find("service-a", "session-1").getOrThrow())
        // With a limit of 1, only the earliest matching row, first, comes back.
        assertEquals(listOf(first), store.findLimited("service-a", "session-1", 1).getOrThrow())

        // Only the attributes change, so updateAll has to find the stored row by its other fields.
        // The test expects the new attributes to replace the old ones.
        val changed = second.copy(attributes = mapOf("k" to "v"))
        store.updateAll(listOf(changed))
        // Deletes every row whose name column is "open", so both first and other go, one from each
        // session.
        store.deleteByIds("name", listOf("open"))
        assertEquals(listOf(changed), store.find("service-a", "session-1").getOrThrow())
        // After the delete the table holds only the updated close event, so loadAll sees one row.
        assertEquals(1, store.loadAll().getOrThrow().size)
    }

    @Test
    fun configStoreMatchesEntriesByTheirText() {
        val store = ConfigStore(helper())
        val a = Config.ConfigEntry("k", "1")
        val b = Config.ConfigEntry("k", "2")
        // One Config holding two entries under the same key "k".
        store.insertOne(Config("k", listOf(a, b)))
        assertEquals(listOf(Config("k", listOf(a, b))), store.get("k").getOrThrow())
        // find matches an entry by its text. b is found, while an entry with the same key but
        // value "3" yields null rather than a failed Result.
        assertNotNull(store.find("k", b).getOrThrow())
        assertNull(store.find("k", Config.ConfigEntry("k", "3")).getOrThrow())

        // updateValues replaces the whole value list for "k", so entry a disappears.
        store.updateValues("k", listOf(b))
        assertEquals(listOf(Config("k", listOf(b))), store.get("k").getOrThrow())
        // replaceEntries drops the listed keys and inserts the new entries under their own key,
        // which get then groups into a Config for "m".
        store.replaceEntries(listOf("k"), listOf(Config.ConfigEntry("m", "9")))
        assertTrue(store.get("k").getOrThrow().isEmpty())
        assertEquals(listOf(Config("m", listOf(Config.ConfigEntry("m", "9")))), store.get("m").getOrThrow())
    }

    @Test
    fun monitorUploadReachesTheServerEncrypted() {
        // A fixed 16-byte AES-128 key of bytes 0 through 15, so the test can decrypt what the
        // sender produced.
        val key = ByteArray(16) { it.toByte() }
        // The handler thread queues the bm-data header and the body of each request that reaches
        // /monitor, for the test thread to take.
        val bodies = LinkedBlockingQueue<Pair<String?, ByteArray>>()
        // Port 0 asks the system for a free port, which is read back from server.address.
        val server = HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes()
            when (exchange.requestURI.path) {
                "/moved" -> {
                    exchange.responseHeaders.add("Location", "http://127.0.0.1:${server.address.port}/monitor")
                    // A 307 keeps the method and body, so a sender that follows Location resends
                    // the same encrypted body to /monitor. Length -1 means the response has no
                    // body.
                    exchange.sendResponseHeaders(307, -1)
                }
                "/monitor" -> {
                    bodies += exchange.requestHeaders.getFirst("bm-data") to body
                    exchange.sendResponseHeaders(204, -1)
                }
                else -> exchange.sendResponseHeaders(500, -1)
            }
            // Closing the exchange ends each response. Any other path answers 500, so a sender
            // aimed there has to report failure.
            exchange.close()
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            // Two records: one with fields at 1500 ms, and one with no fields that carries a
            // reader error.
            val records = listOf(
                Event2(mapOf("screen" to "main", "count" to 2), 1500L),
                Event2(emptyMap(), 2500L, Event2.Error("rules", AdEvent.ReaderErrorType.READER_NO_CONTENT, "no file"))
            )
            // The extras go through the same Struct conversion that protoJsonAndSqlHelpers checks.
            val extras = ProtoConverter.toStruct(mapOf("app" to "sea"))

            // No encryption manager: nothing is sent, and the send still succeeds.
            assertTrue(runBlocking { MonitorSender("$base/monitor", "m", extras, records).send() }.isSuccess)
            assertTrue(bodies.isEmpty())

            // From here the sender has a key, plus the key id "key-7" for the header.
            BidMachineAnalytics.encryptionManager = EncryptionManager(key, "key-7")
            assertTrue(runBlocking { MonitorSender("$base/moved", "m", extras, records).send() }.isSuccess)
            // Waits at most five seconds for the redirected request; the !! fails the test if none
            // arrived.
            val (header, body) = bodies.poll(5, TimeUnit.SECONDS)!!
            // The bm-data header carries the key id, Base64 encoded without line breaks, not the
            // key itself.
            assertEquals(android.util.Base64.encodeToString("key-7".toByteArray(), android.util.Base64.NO_WRAP), header)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // The body is a 12-byte GCM nonce followed by the ciphertext and a 128-bit tag, so the
            // nonce is taken from the body's first 12 bytes.
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, body, 0, 12))
            // Decrypting the rest and parsing it as the SDK Event proto proves the payload is that
            // message and was not altered.
            val event = EventProto.parseFrom(cipher.doFinal(body, 12, body.size - 12))
            assertEquals("m", event.monitor.name)
            assertEquals("sea", event.extrasPrivate.fieldsMap["app"]!!.stringValue)
            assertEquals("main", event.monitor.getRecords(0).fields.fieldsMap["screen"]!!.stringValue)
            // The 1500 ms record becomes a Timestamp of 1 second; the 500 ms remainder goes into
            // nanos, as the helpers test checks.
            assertEquals(1, event.monitor.getRecords(0).timestamp.seconds)
            // The second record's READER_NO_CONTENT error is expected to carry code 2201 in the
            // proto.
            assertEquals(2201, event.monitor.getRecords(1).error.error.code)

            // The 500 answer for /fails has to surface as a failed Result, not as an exception out
            // of runBlocking.
            assertTrue(runBlocking { MonitorSender("$base/fails", "m", extras, records).send() }.isFailure)
        } finally {
            // Stopping with delay 0 in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }

    @Test
    fun ruleLoaderPublishesOneOutcomePerRule() {
        // Each publish delivers one list, and the test expects a single list that covers all four
        // rules.
        val published = LinkedBlockingQueue<List<RuleResult.RuleOutcome>>()
        val loader = object : RuleLoader() {
            // Stub loader with one rule path for each kind of outcome: text, two exceptions and
            // null.
            override suspend fun loadRule(rule: ReaderConfig.Rule): String? = when (rule.path) {
                "ok" -> "{\"a\":1}"
                "missing" -> throw FileNotFoundException(rule.path)
                "denied" -> throw SecurityException("no access")
                else -> null
            }
        }
        // Each rule's name and path are the same string. The order here is the order the outcomes
        // list must keep.
        val rules = listOf("ok", "missing", "denied", "empty").map { ReaderConfig.Rule(it, it) }
        // The result callback runs on whatever thread the loader publishes from, hence the
        // blocking queue.
        loader.assignConfig(RuleLoader.LoadConfig(10_000, rules, RuleResult { published += it }))
        // onStart triggers the load; onStop runs only after the outcomes have been taken.
        loader.onStart(app)
        val outcomes = published.poll(5, TimeUnit.SECONDS)!!
        loader.onStop(app)
        // The successful rule's text passes through unchanged as json.
        assertEquals("{\"a\":1}", outcomes[0].json)
        // A FileNotFoundException maps to READER_NO_CONTENT, a SecurityException to
        // READER_NO_ACCESS with the exception's toString as its reason, and a null body to
        // READER_INVALID.
        assertEquals(AdEvent.ReaderErrorType.READER_NO_CONTENT, outcomes[1].event!!.type)
        assertEquals(AdEvent.ReaderErrorType.READER_NO_ACCESS, outcomes[2].event!!.type)
        assertEquals("java.lang.SecurityException: no access", outcomes[2].event!!.reason)
        assertEquals(AdEvent.ReaderErrorType.READER_INVALID, outcomes[3].event!!.type)
    }

    @Test
    fun eventStatsTrackerCountsDistinctStates() {
        val forwarded = ArrayList<Map<String, Any?>>()
        // buildState turns the "state" value into a CounterState, and resolveAdType turns the
        // "type" value into an AdType. A missing value gives null for either.
        val tracker = object : EventStatsTracker() {
            override fun buildState(details: Map<String, Any?>) = (details["state"] as String?)?.let { CounterState(id = it) }
            override fun resolveAdType(details: Map<String, Any?>) =
                (details["type"] as String?)?.let { EventStatsTracker.AdType.valueOf(it) }
        }
        // The delegate factory returns a listener whose recordEvent collects what the tracker
        // forwards.
        tracker.attachDelegate {
            object : io.bidmachine.analytics.internal.listener.EventListener {
                override fun forwardEvent(event: AdEvent) {}
                override fun recordEvent(details: Map<String, Any?>) { forwarded += details }
            }
        }
        // Five events: A twice and B as BANNER, C as REWARDED, and D with no type.
        listOf("A" to "BANNER", "A" to "BANNER", "B" to "BANNER", "C" to "REWARDED", "D" to null).forEach { (state, type) ->
            tracker.recordEvent(mapOf("state" to state, "type" to type))
        }
        // Every event is forwarded, including the duplicate and the untyped one.
        assertEquals(5, forwarded.size)
        // Worked count: A, B and C are distinct, the repeated A counts once, and D has no ad type
        // and is not counted, giving 3.
        assertEquals(3, tracker.getCurrentState()!!.count)
        // BANNER holds A and B, so its count is 2; REWARDED holds only C.
        assertEquals(2, tracker.countFor(EventStatsTracker.AdType.BANNER)!!.count)
        assertEquals(1, tracker.countFor(EventStatsTracker.AdType.REWARDED)!!.count)
        // reset clears the current state, so getCurrentState returns null.
        tracker.reset(app)
        assertNull(tracker.getCurrentState())
    }

    @Test
    fun purchasesAreParsedPerUnitAndSorted() {
        // Builds one purchase record with the fields the parser reads.
        fun json(id: String, time: Long, quantity: Int = 1, renew: Boolean = false) =
            JSONObject().put("productId", id).put("purchaseTime", time).put("quantity", quantity)
                .put("autoRenewing", renew).toString()
        // The first IdSet's first list holds coins with quantity 2 and a line that is not JSON,
        // and its second list holds gems. vip, auto-renewing, sits in the second IdSet.
        val summary = Summary(
            Summary.IdSet(listOf(json("coins", 300, quantity = 2), "not json"), listOf(json("gems", 100))),
            Summary.IdSet(listOf(json("vip", 200, renew = true)), emptyList())
        )
        // The unparseable line is dropped, and coins expands to one Purchase per unit. The result
        // is ordered by purchaseTime: gems at 100, vip at 200, then both coins at 300.
        val purchases = PurchaseParser.sortPurchases(summary)
        assertEquals(listOf("gems", "vip", "coins", "coins"), purchases.map { it.productId })
        // The test expects vip, from the second IdSet with autoRenewing set, to be
        // SUBS_AUTO_RENEWABLE, and coins, from the first IdSet's first list, to be
        // INAPP_CONSUMABLE.
        assertEquals(Purchase.Type.SUBS_AUTO_RENEWABLE, purchases[1].type)
        assertEquals(Purchase.Type.INAPP_CONSUMABLE, purchases[2].type)
    }

    @Test
    fun protoJsonAndSqlHelpers() {
        // Lists become ListValue and nested maps become Struct. Numbers become doubles, so 1 reads
        // back as 1.0.
        val struct: Struct = ProtoConverter.toStruct(mapOf("a" to listOf(1, true, mapOf("b" to "c"))))
        val list = struct.fieldsMap["a"]!!.listValue
        assertEquals(1.0, list.getValues(0).numberValue, 0.0)
        assertTrue(list.getValues(1).boolValue)
        assertEquals("c", list.getValues(2).structValue.fieldsMap["b"]!!.stringValue)
        // toTimestamp takes milliseconds: 1500 ms splits into 1 second and 500 ms, which is
        // 500,000,000 nanos.
        assertEquals(500_000_000, ProtoConverter.toTimestamp(1500).nanos)

        val bundle = Bundle().apply {
            putByte("b", 7)
            putBundle("inner", Bundle().apply { putString("s", "t") })
        }
        // The Byte 7 has to come back as an Int, because a map holding a Byte would not equal
        // mapOf("b" to 7). The nested Bundle becomes a nested map.
        assertEquals(mapOf("b" to 7, "inner" to mapOf("s" to "t")), BundleJsonUtils.bundleToMap(bundle))
        // The null value under "skip" is left out of the JSON, so reading it back yields only "x".
        val json = BundleJsonUtils.mapToJsonObject(mapOf("x" to listOf(1, 2), "skip" to null))
        assertEquals(mapOf("x" to listOf(1, 2)), BundleJsonUtils.jsonToMap(json))
        // One placeholder per value, separated by commas with no spaces; the values themselves are
        // bound separately.
        assertEquals("id IN (?,?)", SqlUtils.buildInClause(listOf("1", "2"), "id"))
    }

    @Test
    fun calendarDeeplinkStartsTheInsertScreen() {
        // start and end are ISO 8601 with offsets. Status "confirmed" is expected to become
        // CalendarContract's STATUS_CONFIRMED.
        val json = JSONObject().put("summary", "Launch").put("start", "2025-03-24T09:00:00+00:00")
            .put("end", "2025-03-24T10:00:00+00:00").put("status", "confirmed").toString()
        val result = AtomicReference<Boolean>()
        val processor = CalendarDeeplinkProcessor(`AdView$1`(MraidCalendarEventParser()), null)
        // The event JSON travels URI-encoded in the eventJson query parameter.
        val uri = Uri.parse("calendar://add?eventJson=" + Uri.encode(json))
        assertTrue(processor.canHandle(uri))
        // The callback can arrive through the main looper, so awaitOnMain idles the looper until a
        // value appears.
        processor.process(app, uri) { result.set(it) }
        assertEquals(true, awaitOnMain(result))

        // The processor starts a chooser rather than the insert intent itself; the insert intent
        // rides in EXTRA_INTENT.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val insert = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("Launch", insert.getStringExtra(CalendarContract.Events.TITLE))
        // The begin time is the start string converted to epoch milliseconds.
        assertEquals(1742806800000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(CalendarContract.Events.STATUS_CONFIRMED, insert.getIntExtra(CalendarContract.Events.STATUS, -1))

        val failed = AtomicReference<Boolean>()
        // "%7Bbad" decodes to "{bad", which is not valid JSON, so the callback has to report false
        // rather than throw.
        processor.process(app, Uri.parse("calendar://add?eventJson=%7Bbad"), { failed.set(it) })
        assertEquals(false, awaitOnMain(failed))
    }

    @Test
    fun bmlinkDeeplinkOpensThePrimaryUrl() {
        val processor = DeeplinkProcessor()
        // primaryUrl has no scheme, and the opened URI is expected to gain https.
        val uri = Uri.parse("bmlink://open?primaryUrl=" + Uri.encode("example.com/offer"))
        assertTrue(processor.canHandle(uri))
        val result = AtomicReference<Boolean>()
        processor.process(app, uri) { result.set(it) }
        assertEquals(true, awaitOnMain(result))
        val browser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse("https://example.com/offer"), browser.data)

        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=x")).setPackage("com.android.vending")
        val storeActivity = ComponentName("com.android.vending", "Store")
        // Registering an activity with a market-scheme filter lets the shadow package manager
        // resolve the store intent for the inlineinstalls path.
        shadowOf(app.packageManager).addActivityIfNotPresent(storeActivity)
        shadowOf(app.packageManager).addIntentFilterForActivity(storeActivity,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") })
        val inline = AtomicReference<Boolean>()
        // inlineinstalls runs against a real Activity, and the launch is read back as a
        // started-for-result intent from that activity's shadow.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        processor.process(activity, Uri.parse("bmlink://inlineinstalls?primaryUrl=" + Uri.encode(store.dataString)), { inline.set(it) })
        assertEquals(true, awaitOnMain(inline))
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.android.vending", started.`package`)
        // The started intent targets the store package and carries the app's own package name as
        // callerId.
        assertEquals(app.packageName, started.getStringExtra("callerId"))
    }

    @Test
    fun storePictureDeeplinkDownloadsAndReportsTheCompletion() {
        val processor = DeeplinkProcessor(`AdView$1`(Any()), null)
        val uri = Uri.parse("storePicture://save?url=" + Uri.encode("https://example.com/p.png"))
        assertTrue(processor.canHandle(uri))
        val result = AtomicReference<Boolean>()
        processor.process(app, uri) { result.set(it) }
        val downloads = app.getSystemService(DownloadManager::class.java)!!
        // Reads the id of the single download the processor enqueued, from the first row of an
        // unfiltered query.
        val id = downloads.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
        // The enqueued request must point at the decoded url parameter.
        assertEquals(Uri.parse("https://example.com/p.png"), shadowOf(shadowOf(downloads).getRequest(id)).uri)
        // Enqueuing alone does not call back; the result waits for completion.
        assertNull(result.get())

        // Stands in for the system's completion broadcast for that download id.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        assertEquals(true, awaitOnMain(result))
        // After reporting, the receiver for ACTION_DOWNLOAD_COMPLETE is unregistered, so none
        // remain.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty())
    }

    /**
     * Builds an ARGB_8888 bitmap row by row. Each row array needs width entries, and array y is
     * copied to line y.
     */
    private fun bitmap(width: Int, height: Int, vararg rows: IntArray): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            rows.forEachIndexed { y, row -> setPixels(row, 0, width, 0, y, width, 1) }
        }

    @Test
    fun brokenCreativeAlgorithmsJudgeBitmaps() {
        val w = AndroidColor.WHITE
        val k = AndroidColor.BLACK
        // A 4x2 all-black bitmap and a 4x2 checkerboard of black and white.
        val flat = bitmap(4, 2, IntArray(4) { k }, IntArray(4) { k })
        val striped = bitmap(4, 2, intArrayOf(w, k, w, k), intArrayOf(k, w, k, w))
        // The mode index picks both the type from Type.values() and the second constructor
        // argument. Index 0 pairs LuminanceDeviation with 0 and index 1 pairs DominantColor with
        // 1, as the detector test below does.
        fun check(mode: Int, threshold: Float, bmp: Bitmap) =
            BrokenCreativeAlgorithm(BrokenCreativeAlgorithmParams(BrokenCreativeAlgorithmParams.Type.values()[mode], threshold), mode).detect(bmp)
        // One colour has no luminance spread, so flat is judged broken; the checkerboard's spread
        // exceeds 0.1.
        assertEquals(true, check(0, 0.1F, flat))
        assertEquals(false, check(0, 0.1F, striped))
        // One colour covers all of flat, above 0.9. The checkerboard's dominant colour covers only
        // half, below 0.6, so it is not broken.
        assertEquals(true, check(1, 0.9F, flat))
        assertEquals(false, check(1, 0.6F, striped))
        // Mode 2 returns no verdict, null, for the flat bitmap.
        assertNull(check(2, 0.5F, flat))
        // One interior row: a horizontal edge, a pixel counted for its vertical edge, then a flat
        // pixel whose left distance must not be taken from the pixel two steps back.
        val edges = bitmap(5, 3, intArrayOf(w, w, w, k, k), intArrayOf(w, w, k, k, k), intArrayOf(w, w, w, k, k))
        assertEquals(true, check(2, 0.7F, edges))
    }

    @Test
    fun brokenCreativeDetectorReportsItsVerdict() {
        val verdict = AtomicReference<Boolean>()
        // Detector params 0, and a callback that keeps only the isBroken flag.
        val detector = BrokenCreativeDetector(
            1, "creative", BrokenCreativeDetectorParams(0),
            ElementController.DetectorCallback { isBroken, _ -> verdict.set(isBroken) }
        )
        // Laying the view out at 20 by 20 gives it a size to capture, and its solid blue fill is
        // what both algorithms should flag.
        val view = View(app).apply {
            setBackgroundColor(AndroidColor.BLUE)
            layout(0, 0, 20, 20)
        }
        // The same two algorithms as modes 0 and 1 above; on a single colour, both judged a bitmap
        // broken there.
        val algorithms = arrayListOf(
            BrokenCreativeAlgorithm(BrokenCreativeAlgorithmParams(BrokenCreativeAlgorithmParams.Type.LuminanceDeviation, 0.05F), 0),
            BrokenCreativeAlgorithm(BrokenCreativeAlgorithmParams(BrokenCreativeAlgorithmParams.Type.DominantColor, 0.9F), 1)
        )
        // The task posts through a main-looper Handler, so awaitOnMain has to idle the looper for
        // the capture to run. The detector's callback is added as a listener to receive the
        // verdict.
        detector.task = CaptureTask(view, Handler(Looper.getMainLooper()), 0.5, algorithms, null)
            .apply { listeners += detector.callback }
        // The running flag is set directly before reschedule instead of through a start call.
        detector.isRunning.set(true)
        detector.reschedule()
        assertEquals(true, awaitOnMain(verdict))
        detector.stop()
    }

    @Test
    fun meanBackgroundTaskHandsBackTheColour() {
        val background = AndroidColor.rgb(10, 120, 200)
        // Index % 4 == 0 makes the first column of each 4-pixel row transparent; the other 12
        // pixels carry the background.
        val pixels = IntArray(16) { if (it % 4 == 0) AndroidColor.TRANSPARENT else background }
        val source = Bitmap.createBitmap(pixels, 4, 4, Bitmap.Config.ARGB_8888)
        // Both ServiceFactory calls below read from this WorkSpecDao_Impl holder, built from a
        // default dispatcher, a BackgroundConfig and two lazies.
        val holder = WorkSpecDao_Impl(Dispatchers.Default, BackgroundConfig(), lazy { Unit }, lazy(RenderingLoggerFactory))
        val result = AtomicReference<Any>()
        // The source lambda returns a fresh copy on each call, and the last lambda stores the
        // task's result.
        val task = MeanBackgroundTask(
            View(app), DefaultHelperFactory(), ServiceFactory(holder, 0)() as TaskRunner,
            { source.copy(Bitmap.Config.ARGB_8888, false) }
        ) { result.set(it) }
        (ServiceFactory(holder, 2)() as CoroutineTaskManager).execute(task)
        // Worked case: the mean equals the background only if the four transparent pixels are left
        // out. Averaging them in would lower every channel.
        assertEquals(background, awaitOnMain(result))
        // After delivering its colour, the task is marked canceled.
        assertTrue(task.isCanceled.get())
    }

    @Test
    fun elementAnimationValues() {
        // Bound on the left, with marginLeft 16, width 100 and offsets of 4 and 6 dp.
        val layout = ElementLayoutParams(offsetX = 4F, offsetY = 6F, marginLeft = 16F, width = 100F, height = 50F,
            leftBind = ElementLayoutParams.Bind(1))
        // Show has direction Right, Hide has no direction, and the appearance alpha is 0.5.
        val element = AdElementParams(
            "close", layout, AppearanceParams(0.5F),
            mapOf(AnimationEventType.Show to AnimationParams(2, AnimationDirectionType.Right),
                AnimationEventType.Hide to AnimationParams(1, null))
        )
        val view = View(app)
        // This Color is the rendering model class wrapping the element, not
        // android.graphics.Color, which is imported as AndroidColor.
        val color = Color(element)
        // The Show start uses the appearance alpha 0.5 and the layout offsets converted from dp.
        assertEquals(AnimationValues(0.5F, app.dpToPx(4F), app.dpToPx(6F)), color.createAnimation(view, AnimationEventType.Show))
        // The Show target for direction Right: alpha 1, x = -(marginLeft 16 + width 100) = -116
        // dp, and y kept at the 6 dp offset.
        assertEquals(AnimationValues(1F, -app.dpToPx(116F), app.dpToPx(6F)), color.createEventAnimation(view, AnimationEventType.Show))
        // Hide without a direction yields zero offsets on both sides, with alpha 0 from
        // createAnimation and 1 from createEventAnimation.
        assertEquals(AnimationValues(0F, 0F, 0F), color.createAnimation(view, AnimationEventType.Hide))
        assertEquals(AnimationValues(1F, 0F, 0F), color.createEventAnimation(view, AnimationEventType.Hide))
    }

    @Test
    fun gamAdapterShowsTheReservedAd() {
        val events = ArrayList<String>()
        // Records only the callbacks this test checks, in order.
        val callback = object : UnifiedFullscreenAdCallback {
            override fun onAdLoaded() { events += "loaded" }
            override fun onAdLoadFailed(error: BMError) { events += "loadFailed:" + error.message }
            override fun onAdShowFailed(error: BMError) { events += "showFailed:" + error.message }
            override fun onAdShown() { events += "shown" }
            override fun onAdClicked() {}
            override fun onAdExpired() {}
            override fun onAdClosed() {}
            override fun onAdFinished() {}
            override fun onAdRewarded() { events += "rewarded" }
        }
        val activity = org.robolectric.Robolectric.buildActivity(Activity::class.java).setup().get()
        val provider = object : ContextProvider {
            override fun getApplicationContext() = app
            override fun getActivity() = activity
        }
        val network = GAMNetworkImpl()
        val unit = NetworkAdUnit("gam_dynamic", "unit-1")
        val rewardedAd = InternalRewardedAd(mapOf("price" to 1.5))
        // The rewarded ad is reserved for the unit before load, and load finds it there and
        // exposes its map as customParams.
        network.gamAdManager.reserveAd(unit, rewardedAd)
        val adapter = GAMRewardedAd(network, 0)
        val params = UnifiedFullscreenAdRequestParams(false, true)
        adapter.load(provider, callback, params, io.bidmachine.unified.AdObjectMediationParams(emptyMap(), null), unit)
        assertEquals(mapOf("price" to 1.5), adapter.customParams)
        // show can post to the main thread, so the looper is idled before the reward fires.
        adapter.show(provider, callback, RendererConfiguration(null))
        shadowOf(Looper.getMainLooper()).idle()
        // Fires the reward on the reserved ad itself; the adapter has to pass it on as
        // onAdRewarded after shown.
        rewardedAd.onUserEarnedReward()
        assertEquals(listOf("loaded", "shown", "rewarded"), events)

        // An interstitial reserved under the same unit does not suit GAMRewardedAd, so load
        // reports the incompatible-type error.
        network.gamAdManager.reserveAd(unit, InternalInterstitialAd(emptyMap()))
        GAMRewardedAd(network, 0).load(provider, callback, params, io.bidmachine.unified.AdObjectMediationParams(emptyMap(), null), unit)
        assertEquals("loadFailed:InternalAd object has an incompatible ad type", events.last())
    }

    /**
     * Collects callback names in order for the adaptive rendering test; onAdExpired is not
     * recorded.
     */
    private class RecordingCallback : UnifiedFullscreenAdCallback {
        val events = ArrayList<String>()
        override fun onAdLoaded() { events += "loaded" }
        override fun onAdLoadFailed(error: BMError) { events += "loadFailed:" + error.message }
        override fun onAdShowFailed(error: BMError) { events += "showFailed:" + error.message }
        override fun onAdShown() { events += "shown" }
        override fun onAdClicked() { events += "clicked" }
        override fun onAdExpired() {}
        override fun onAdClosed() { events += "closed" }
        override fun onAdFinished() { events += "finished" }
        override fun onAdRewarded() { events += "rewarded" }
    }

    @Test
    fun adaptiveRenderingAdapterBuildsTheAdAndShowsIt() {
        // A task aimed at the "video" component.
        fun task(name: Rendering.Phase.Event.Task.TaskName) =
            Rendering.Phase.Event.Task.newBuilder().setName(name).setTarget("video").build()
        // Each phase has one "video" view, an on-click event from "btn" with TRACK, COLLAPSE and
        // an unknown task value 99, and a "pause" method.
        fun phase(sequence: Int) = Rendering.Phase.newBuilder().setSequence(sequence)
            .addAds(Rendering.Phase.ViewComponent.newBuilder().setName("video").setWidth(100F))
            .addEvents(Rendering.Phase.Event.newBuilder().setName(Rendering.Phase.Event.EventName.EVENT_NAME_ON_CLICK)
                .setSource("btn").addTasks(task(Rendering.Phase.Event.Task.TaskName.TASK_NAME_TRACK))
                .addTasks(task(Rendering.Phase.Event.Task.TaskName.TASK_NAME_COLLAPSE))
                .addTasks(Rendering.Phase.Event.Task.newBuilder().setNameValue(99)))
            .addMethods(Rendering.Phase.MethodComponent.newBuilder().setName("pause"))
            .build()
        // Phases arrive out of order as 2, -1 and 1, and only phase 1 gets a background colour.
        val rendering = Rendering.newBuilder().setCacheType(Rendering.CacheType.CACHE_TYPE_INVALID)
            .setOrientation(Rendering.Orientation.ORIENTATION_LANDSCAPE)
            .addPhases(phase(2)).addPhases(phase(-1)).addPhases(phase(1).toBuilder().setBackgroundColor("#ff000080"))
            .build()
        // With no activity, show has to start FullScreenActivity from the application context.
        val provider = object : ContextProvider {
            override fun getApplicationContext() = app
            override fun getActivity(): Activity? = null
        }
        val callback = RecordingCallback()
        val adapter = AdaptiveRenderingFullscreenAd()
        val params = UnifiedFullscreenAdRequestParams(false, true)
        // The rendering proto and the threshold string travel in the mediation params map under
        // these keys.
        adapter.load(provider, callback, params,
            AdObjectMediationParams(mapOf("rendering_configuration" to rendering, "viewability_pixel_threshold" to "0.7"), DataConverter()),
            NetworkAdUnit("adaptive_rendering", "unit"))
        // Loading completes through the main looper, so the looper is idled before checking for
        // "loaded".
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loaded"), callback.events)

        val ad = adapter.fullScreenAd.adParams
        // CACHE_TYPE_INVALID is expected to become FullLoad.
        assertEquals(CacheType.FullLoad, ad.cacheType)
        // The string "0.7" is parsed to a float.
        assertEquals(0.7F, ad.visibilityParams.pixelThreshold)
        // Phases are sorted by sequence, and the one with -1 is held apart as defaultPhase.
        assertEquals(listOf(1, 2), ad.phases.map { it.sequence })
        assertEquals(-1, ad.defaultPhase!!.sequence)
        // "#ff000080" is read as RRGGBBAA: red ff, green 00, blue 00 and alpha 80, giving
        // argb(0x80, 0xff, 0, 0).
        assertEquals(AndroidColor.argb(0x80, 0xff, 0, 0), ad.phases[0].backgroundColor)
        // A phase with no colour gets black.
        assertEquals(AndroidColor.BLACK, ad.phases[1].backgroundColor)
        // TRACK maps to task code 1 and COLLAPSE to 20. The task with value 99 has no mapping and
        // is dropped.
        assertEquals(listOf(1, 20), ad.phases[0].events["btn"]!![EventType.OnClick]!!.map { it.taskCode })
        assertEquals("video", ad.phases[0].adParts[0].name)
        assertEquals("pause", ad.phases[0].methods[0].method)

        adapter.show(provider, callback, RendererConfiguration(null))
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(FullScreenActivity::class.java.name, started.component!!.className)
        // Creating and then destroying the started activity runs the whole show, producing shown,
        // finished, rewarded and closed in that order.
        val activity = org.robolectric.Robolectric.buildActivity(FullScreenActivity::class.java, started).setup()
        activity.destroy()
        assertEquals(listOf("loaded", "shown", "finished", "rewarded", "closed"), callback.events)
        // A finished ad cannot be shown again; show reports the failure through the callback.
        adapter.show(provider, callback, RendererConfiguration(null))
        assertEquals("showFailed:AdaptiveRendering fullscreen object already is finished", callback.events.last())
        adapter.onDestroy()

        val missing = RecordingCallback()
        // Without rendering_configuration, load fails with that message and never reports
        // "loaded".
        AdaptiveRenderingFullscreenAd().load(provider, missing, params, AdObjectMediationParams(emptyMap(), DataConverter()),
            NetworkAdUnit("adaptive_rendering", "unit"))
        assertEquals(listOf("loadFailed:rendering_configuration not found"), missing.events)
    }
}
