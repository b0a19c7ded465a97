/*
 * The parts the SDK's start reaches, each on its own: crash and log reporting, the executors,
 * activity lifecycle fan-out, the advertising-id step, the device snapshot and data, consent and wrapper stores, the config
 * cache rule, the video file store, the Brotli/gzip interceptor, the debug environment listener,
 * the native library's failure path and the small public values.
 */
package io.privonor.wave

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import com.squareup.wire.GrpcClient
import host.privonor.SdkServers
import io.privonor.wave.api.config.service.v1.Config
import io.privonor.wave.api.config.service.v1.LocalLogsConfig
import io.privonor.wave.api.shared.logs.v1.LogLevel
import io.privonor.wave.debug.PrivonorWaveDebug
import io.privonor.wave.sdk.PrivonorAdImpression
import io.privonor.wave.sdk.PrivonorGender
import io.privonor.wave.sdk.banner.PrivonorBannerSize
import io.privonor.wave.threading.cpuExecutor
import io.privonor.wave.threading.ioExecutor
import io.privonor.wave.threading.uiExecutor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import okio.GzipSink
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.Collections

/**
 * Exercises the SDK's components one at a time, each test building its own objects around the
 * Robolectric application and a PreferenceStore. No test depends on another's order. Most
 * components finish their work on executors or the main looper, so each test polls with waitFor
 * before it asserts. The tests that read log output subscribe to Logger2 through logItems() before
 * they trigger anything. hub is a single AdIdCallback that the logging, ad-id, config and device
 * tests share as their callback point.
 */
@RunWith(RobolectricTestRunner::class)
class PrivonorPartsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the store is built on first use, inside the running test's sandbox.
     */
    private val prefs by lazy { PreferenceStore(app, JsonSerializer()) }
    /**
     * The lambda throws if it is ever invoked, so any path that reaches it fails the test with
     * this message.
     */
    private val hub = AdIdCallback { error("no SDK info here") }

    /** The log items the SDK's logger emits from now on. */
    private fun logItems(): List<EventLogger.LogItem> =
        Collections.synchronizedList(mutableListOf<EventLogger.LogItem>()).also { items -> Logger2.addListener { items += it } }

    @Test
    fun crashReporterLogsOnlyExceptionsThatPassThroughTheSdk() {
        val items = logItems()
        // Its only frame belongs to the game, so nothing ties this exception to the SDK.
        val foreign = RuntimeException("game").apply { stackTrace = arrayOf(StackTraceElement("com.game.Main", "run", "Main.java", 1)) }
        // The outer exception carries the game's frames while its cause carries an
        // io.privonor.wave frame, so reporting it depends on the reporter searching the cause
        // chain.
        val fromSdk = IllegalStateException("wrapped", RuntimeException("sdk").apply {
            stackTrace = arrayOf(StackTraceElement("io.privonor.wave.Foo", "run", "Foo.kt", 1))
        }).apply { stackTrace = foreign.stackTrace }
        CrashReporter.INSTANCE.report(foreign)
        CrashReporter.INSTANCE.report(fromSdk)
        waitFor(5_000) { items.any { it.throwable === fromSdk } }

        // Only the reporter's own entries are kept, and exactly one, fromSdk at ERROR, is
        // expected; foreign must not show up.
        val reported = items.filter { it.message == "Unhandled exception: UNCAUGHT_EXCEPTION" }
        assertEquals(listOf(fromSdk), reported.map { it.throwable })
        assertEquals(LogLevel2.ERROR, reported.single().level)
    }

    @Test
    fun logcatSinkWritesTheLevelsTheRemoteConfigTurnsOn() {
        // Started before the config arrives, so the ERROR-only level list comes through the hub's
        // onConfig.
        LogcatLogger(prefs, hub).start()
        hub.onConfig(Config(logging_config = Config.LoggingConfig(local = LocalLogsConfig(listOf(LogLevel.ERROR)))))
        Logger2.info(LogCategory.Init, "quiet info")
        Logger2.error(LogCategory.Init, "loud error")
        // After the first line appears, the extra 100 ms gives a wrongly admitted info line time
        // to show up too.
        waitFor(5_000) { ShadowLog.getLogsForTag("PrivonorAds").isNotEmpty() }
        Thread.sleep(100)

        // Only the error passes, written under tag PrivonorAds as "[category] message".
        assertEquals(listOf("[Init] loud error"), ShadowLog.getLogsForTag("PrivonorAds").map { it.msg })
        // The level list is also stored under LOGCAT_LOGGING_CONFIG.
        assertTrue(prefs.getString2("LOGCAT_LOGGING_CONFIG")!!.contains("ERROR"))
    }

    @Test
    fun executorsRunOnTheirOwnPools() {
        // Runs one task through the submitter and returns its thread's name up to the last
        // "-thread", so "name-thread-2" gives "name". The one-slot queue blocks take() until the
        // task has run.
        fun poolOf(submit: (() -> Unit) -> Unit): String {
            val name = java.util.concurrent.ArrayBlockingQueue<String>(1)
            submit { name.put(Thread.currentThread().name.substringBeforeLast("-thread")) }
            return name.take()
        }
        // Asserted as crossed pairs: cpuExecutor runs on ioPool's threads and ioExecutor on
        // cpuPool's.
        assertEquals(poolOf { ThreadPools.ioPool.execute(it) }, poolOf { cpuExecutor(it) })
        assertEquals(poolOf { ThreadPools.cpuPool.execute(it) }, poolOf { ioExecutor(it) })
        // The CPU pool's core size equals the processor count.
        assertEquals(Runtime.getRuntime().availableProcessors(), ThreadPools.cpuPool.corePoolSize)
        var onMain = false
        // uiExecutor posts to the main looper, so the flag turns true only after waitFor idles
        // that looper.
        uiExecutor { onMain = Looper.myLooper() == Looper.getMainLooper() }
        waitFor(5_000) { onMain }
        assertTrue(onMain)
    }

    @Test
    fun activityLifecycleFansOutToItsListeners() {
        val events = Collections.synchronizedSet(mutableSetOf<String>())
        // The tracker registers with the application first, and the listener is added afterwards;
        // events reach the listener through the tracker.
        val tracker = ActivityLifecycleTracker(app)
        tracker.register()
        tracker.addCallback(object : ActivityLifecycleListener {
            override fun onActivityCreated(activity: Activity) { events += "created" }
            override fun onActivityDestroyed(activity: Activity) { events += "destroyed" }
            override fun onActivityPaused(activity: Activity) { events += "paused" }
            override fun onActivityResumed(activity: Activity) { events += "resumed" }
            override fun onActivityStarted(activity: Activity) { events += "started" }
            override fun onActivityStopped(activity: Activity) { events += "stopped" }
        })
        // setup() runs create, start and resume, and pause() adds a fourth event; a set is used,
        // so repeats of the same event cannot inflate the count.
        Robolectric.buildActivity(Activity::class.java).setup().pause()
        waitFor(5_000) { events.size == 4 }

        assertEquals(setOf("created", "started", "resumed", "paused"), events)
    }

    @Test
    fun theAdIdStepEndsWithoutPlayServices() {
        var afterAdId = false
        // The sandbox offers no advertising-id service, so refresh() fails its lookup and still
        // completes.
        GpsAdIdProvider(app, prefs, hub).refresh()
        // The withAdId callback runs even though no id was found.
        hub.withAdId { afterAdId = true }
        waitFor(5_000) { afterAdId && prefs.contains2(GpsAdIdProvider.STORAGE_KEY_GPS_AVAILABLE) }

        assertTrue(afterAdId)
        assertNull(hub.adId)
        // The read default is true, so false proves the provider wrote the flag.
        assertFalse(prefs.getBoolean2(GpsAdIdProvider.STORAGE_KEY_GPS_AVAILABLE, true))
    }

    @Test
    @RobolectricConfig(qualifiers = "sw600dp")
    fun theDeviceSnapshotTellsATabletFromItsResources() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // The sw600dp qualifier is the only tablet signal given here, so the snapshot's type comes
        // from resources.
        val snapshot = DeviceInfoCollector(app, GpsAdIdProvider(app, prefs, hub), RequestInfoProvider(prefs)).collect()

        assertEquals("TABLET", snapshot.deviceType)
        assertTrue(snapshot.isTablet)
        assertEquals(false, snapshot.isRooted())
        assertEquals(app.packageName, snapshot.packageName)
    }

    @Test
    fun deviceDataCountsSystemAndUserAppsApart() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // Adds one system app and two user apps on top of whatever the package manager already
        // lists; installed is read afterwards, so expectations cover all of them.
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = "com.android.systemui"
            applicationInfo = ApplicationInfo().apply { packageName = "com.android.systemui"; flags = ApplicationInfo.FLAG_SYSTEM }
        })
        packages.installPackage(PackageInfo().apply { packageName = "com.game.one"; applicationInfo = ApplicationInfo().apply { packageName = "com.game.one" } })
        packages.installPackage(PackageInfo().apply { packageName = "com.game.two"; applicationInfo = ApplicationInfo().apply { packageName = "com.game.two" } })
        val installed = app.packageManager.getInstalledApplications(0)
        // Gives every package the same install source, so none is set apart by where it came from.
        installed.forEach { packages.setInstallSourceInfo(it.packageName, "com.android.vending", "com.android.vending") }
        // Counts apps with the FLAG_SYSTEM bit set.
        val systemApps = installed.count { it.flags and ApplicationInfo.FLAG_SYSTEM != 0 }
        val provider = DeviceInfoProvider(DeviceInfo2(app, NetworkTypeDetector(app)), GpsAdIdProvider(app, prefs, hub))
        // prefetch() fills in the counts asynchronously, so the test waits until total_apps
        // appears.
        provider.prefetch()
        waitFor(5_000) { provider.getDevice().ext?.deviceInfo?.total_apps != null }

        val counts = provider.getDevice().ext!!.deviceInfo!!
        // With, say, 3 installed apps and 1 of them a system app, the expectation is total 3,
        // system 1 and user 2.
        assertEquals(installed.size to systemApps, counts.total_apps to counts.system_apps)
        assertEquals(installed.size - systemApps, counts.user_apps)
        assertEquals(app.resources.displayMetrics.densityDpi, provider.getDevice().ppi)
    }

    @Test
    fun consentFlagsAreStoredAndAnnouncedOnChange() {
        val announced = mutableListOf<PrivacyPreference>()
        val consent = ConsentPreferences(prefs)
        consent.addListener { announced += it }
        // The second call sets the same value, so listeners hear only the first change.
        consent.setCoppa(true)
        consent.setCoppa(true)

        assertEquals(1, announced.size)
        assertEquals(true, announced.single().coppa)
        // A new instance over the same store reads coppa back; doNotSell was never set, so it
        // reads as null.
        val reread = ConsentPreferences(prefs)
        assertEquals(true, reread.coppa)
        assertNull(reread.doNotSell)
    }

    @Test
    fun aConfigFetchedWithinADayIsNotRequestedAgain() {
        val servers = SdkServers(listOf(LogLevel.ERROR))
        val grpcClient = GrpcClient.Builder().client(OkHttpClient()).baseUrl(servers.start()).build()
        // A fetch 60 s ago falls within a day, so checkSessionConfig should answer from the cache.
        prefs.putLong("io.privonor_LAST_UPDATE_OF_CONFIG", System.currentTimeMillis() - 60_000)
        prefs.putInt("io.privonor_PERSISTED_CONFIG_VERSION_KEY", 4)
        val requestInfo = RequestInfoProvider(prefs)
        val sdkInfo = SdkInfo2(PackageInfoProvider(app), requestInfo, prefs, Identity(ManifestMetadataReader(app)))
        sdkInfo.setSdkHash("Hash1")
        val answers = mutableListOf<Config?>()
        hub.requestConfig { answers += it }
        ConfigManager(SessionStore(grpcClient), prefs, sdkInfo, requestInfo, hub, SdkHeaderProvider(sdkInfo)).checkSessionConfig()

        // The listener gets null in place of a config, and the servers record no call at all.
        assertEquals(listOf<Config?>(null), answers)
        assertTrue(servers.calls().isEmpty())
        // These servers are local to this test, so the test closes them itself.
        servers.close()
    }

    @Test
    fun fileStoreWritesThroughATempFileAndRemovesIt() {
        val store = FileStore(app, "privonor")
        // Files are grouped under filesDir/<dir>/<version>, so clip.mp4 with "v1" lands at
        // filesDir/privonor/v1/clip.mp4.
        val path = store.saveStream("frames".byteInputStream(), "clip.mp4", "v1").getOrThrow()

        assertEquals("${app.filesDir.absolutePath}/privonor/v1/clip.mp4", path)
        assertEquals("frames", File(path).readText())
        // The copy goes through path.tmp, which is gone after a successful save.
        assertFalse(File("$path.tmp").exists())
        // A copy that breaks off leaves the file saved before under that name as it was.
        val broken = object : java.io.InputStream() { override fun read(): Int = throw java.io.IOException("cut") }
        // The stream throws on its first read, and the save returns a failure Result instead of
        // throwing.
        assertTrue(store.saveStream(broken, "clip.mp4", "v1").isFailure)
        assertEquals("frames", File(path).readText())
        store.removeFile(path)
        assertFalse(File(path).exists())
    }

    @Test
    fun brotliGzipInterceptorDecodesGzipBodies() {
        // Builds a gzip body with okio's GzipSink.
        val gzipped = Buffer().also { sink -> GzipSink(sink).buffer().use { it.writeUtf8("<VAST/>") } }
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setHeader("Content-Encoding", "gzip").setBody(gzipped))
            val client = OkHttpClient.Builder().addInterceptor(BrotliGzipInterceptor()).build()
            // Setting Accept-Encoding explicitly stops OkHttp's own transparent gzip handling, so
            // the decoding seen here is the interceptor's.
            val request = Request.Builder().url(server.url("/ad.xml")).header("Accept-Encoding", "gzip").build()
            client.newCall(request).execute().use { response ->
                assertEquals("<VAST/>", response.body!!.string())
                // Once decoded, the body no longer carries a Content-Encoding header.
                assertNull(response.header("Content-Encoding"))
            }
        }
    }

    @Test
    fun debugListenerHearsTheCurrentEnvironment() {
        var heard: Pair<String, String>? = null
        // The value may be delivered later, so the test waits for it; it must be the current
        // environment's name and URL.
        PrivonorWaveDebug.listenToEnvironmentChange { heard = it }
        waitFor(5_000) { heard != null }

        assertEquals(Environment.current.name to Environment.current.url, heard)
    }

    @Test
    fun nativeLibraryFailureIsLogged() {
        val items = logItems()
        // No native library exists in the sandbox, so loading throws UnsatisfiedLinkError, which
        // the loader logs at ERROR.
        NativeLibraryLoader().loadNativeLibrary()
        waitFor(5_000) { items.any { it.level == LogLevel2.ERROR } }

        // single() also checks that exactly one error was logged.
        val error = items.single { it.level == LogLevel2.ERROR }
        assertEquals("Error loading the native library", error.message)
        assertTrue(error.throwable is UnsatisfiedLinkError)
    }

    @Test
    fun wrapperInfoIsKeptInPreferences() {
        // The write happens asynchronously, so the test waits for the version key before
        // rereading.
        WrapperInfo(prefs).update("unity", "2022.3")
        waitFor(5_000) { prefs.getString2("io.privonor.wave.WRAPPER_VERSION") != null }

        val reread = WrapperInfo(prefs)
        assertEquals("unity" to "2022.3", reread.name to reread.version)
    }

    @Test
    fun smallPublicValuesAndHashes() {
        // An impression with null revenue has no currency field, while 0.5 gets "USD".
        assertFalse(PrivonorAdImpression("u", "p", "rewarded", "net", null).getAllData().has("currency"))
        assertEquals("USD", PrivonorAdImpression("u", "p", "rewarded", "net", 0.5).getAllData().getString("currency"))
        assertEquals(PrivonorGender.FEMALE, PrivonorGender.fromValue("F"))
        assertEquals(PrivonorBannerSize.MREC, PrivonorBannerSize.fromStyleableInt(1))
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", HashUtils.sha256("abc"))
        assertEquals("", HashUtils.md5(""))
        // The expected value keeps its leading zeros, so the digest is padded to 32 hex digits.
        assertEquals("0000000018e6137ac2caab16074784a6", HashUtils.md5("jk8ssl"))
    }
}
