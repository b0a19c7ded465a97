/*
 * The error report: once the log sink is started, an uncaught exception thrown in SDK code (a
 * malformed stored JSON, decoded on a thread of its own) goes through CrashReporter and the SDK's
 * logger to SentryReporter, whose POST reaches the crash-report server's stand-in with the SDK
 * hash header, the exception and the app's build in its JSON; the server's answer is stored, and
 * the same exception is not reported again within the answer's timeout.
 */
package io.privonor.wave

import com.gameoverflow.seaplayground.AppStart
import host.privonor.SdkServers
import io.privonor.wave.api.shared.logs.v1.LogLevel
import io.privonor.wave.sentry.model.SentryResponse
import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SentryReportTest {
    @Test
    fun uncaughtSdkExceptionIsReportedToTheServer() {
        SdkServers(listOf(LogLevel.ERROR)).use { servers ->
            Environment.SANDBOX.url = servers.start()
            Environment.current = Environment.SANDBOX
            val app = RuntimeEnvironment.getApplication()
            AppStart.runProviders(app)
            val json = JsonSerializer()
            val prefs = PreferenceStore(app, json)
            val requestInfo = RequestInfoProvider(prefs)
            val sdkInfo = SdkInfo2(PackageInfoProvider(app), requestInfo, prefs, Identity(ManifestMetadataReader(app)))
            sdkInfo.setSdkHash("hash-1")
            val http = OkHttpClient.Builder().protocols(listOf(Protocol.H2_PRIOR_KNOWLEDGE)).build()
            val reporter = SentryReporter(app, sdkInfo, requestInfo, GpsAdIdProvider(app, prefs, AdIdCallback { sdkInfo }), HttpClient2(app, http), prefs, json)
            SentryLogSink(reporter).start()
            CrashReporter.INSTANCE.install()

            fun crash() = Thread { json.fromJson2(SentryResponse::class.java, "{\"Enabled\":") }.apply { start(); join() }
            crash()
            waitFor { prefs.preferences.all.keys.any { it.startsWith("io.privonor.wave.SENTRY_HASH") } }
            // The same exception again, within the server's timeout: not sent a second time.
            crash()
            Logger2.error(LogCategory.Network, "after the second crash")
            waitFor { servers.calls().any { it.sdkHash == "hash-1" && it.message.toString().contains("after the second crash") } }
            Thread.sleep(200)

            // The reports of this reporter (its SDK hash); the SDK's own start, which the init
            // provider runs, reports through the container's sink beside it.
            val reports = servers.calls().filter { it.sdkHash == "hash-1" }
            assertEquals(reports.toString(), 2, reports.size)
            val report = reports.first()
            assertEquals("hash-1", report.sdkHash)
            assertTrue(report.message.toString(), report.message.toString().contains("\"function\":\"fromJson2\""))
            assertTrue(report.message.toString(), report.message.toString().contains("\"app_build\":\""))
            assertTrue(prefs.getString2("io.privonor.wave.SENTRY_RESPONSE")!!.contains("\"Enabled\":true"))
        }
    }
}
