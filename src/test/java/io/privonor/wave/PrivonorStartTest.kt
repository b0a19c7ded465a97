/*
 * The SDK's start as the app and the game's scripts make it: the facade before initialization,
 * then the provider with the manifest's meta-data and PrivonorWave.initialize against the local
 * stand-in of the SDK's servers, and the daily app-open event that follows; a show of a placement
 * never loaded tells its listener there is no ad. Its own Robolectric
 * sandbox (a config of its own) gives it fresh SDK singletons.
 */
package io.privonor.wave

import android.app.Activity
import com.gameoverflow.seaplayground.AppStart
import host.privonor.SdkServers
import io.privonor.wave.api.config.service.v1.ConfigRequest
import io.privonor.wave.api.shared.logs.v1.LogLevel
import io.privonor.wave.sdk.PrivonorAdShowListener
import io.privonor.wave.sdk.PrivonorRewardedAdShowListener
import io.privonor.wave.sdk.PrivonorWave
import io.privonor.wave.sdk.UserAcquisitionParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Follows the SDK's start as the app and the game's scripts perform it, with tests that depend on
 * running in name order. The a_ test finds the facade not initialized. The b_ test runs the app's
 * providers, confirms the manifest meta-data does not start the SDK, applies the script settings
 * and initializes it. The c_, d_ and e_ tests then use the SDK that b_ started. All tests share
 * one servers object configured with WARN and ERROR logging, and b_ expects that level list in the
 * stored logcat config.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["io.privonor.wave.startup"])
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class PrivonorStartTest {
    companion object {
        /**
         * gRPC paths used to pick the config requests and the user-statistics log events out of
         * the servers' recorded calls.
         */
        private const val GET_CONFIG = "/config.service.v1.ConfigService/GetConfig"
        private const val LOG_EVENT = "/user_statistics.service.v1.UserStatisticsService/Log"
        /**
         * Lazy and shared, so c_ and d_ count calls that include those made during b_.
         */
        private val servers by lazy { SdkServers(listOf(LogLevel.WARN, LogLevel.ERROR)).apply { start() } }
    }

    @Test
    fun a_facadeCallsBeforeInitializationTakeTheirErrorPaths() {
        val errors = mutableListOf<String?>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PrivonorWave.showInterstitialAd(activity, "level_end", object : PrivonorAdShowListener {
            override fun onShow() = Unit
            override fun onError(e: Exception) { errors += e.message }
            override fun onClose() = Unit
        })
        // The banner call reports nothing, so the single error recorded comes from the
        // interstitial show.
        PrivonorWave.showBannerAd("banner") // dropped before initialization
        waitFor { errors.isNotEmpty() }

        assertEquals(listOf("Not initialized"), errors)
        assertFalse(PrivonorWave.isRewardedAdAvailable("level_end"))
        assertFalse(SdkInitializer2.isInitialized())
    }

    @Test
    fun b_providerAndScriptsStartTheSdkAgainstItsServers() {
        Environment.SANDBOX.url = servers.url()
        Environment.current = Environment.SANDBOX
        val app = RuntimeEnvironment.getApplication()
        AppStart.runProviders(app)
        // The wait ends at the first recorded call or after 1.5 s, whichever comes first.
        val end = System.currentTimeMillis() + 1_500 // longer than an auto-init takes to ask for the config
        waitFor { servers.calls().isNotEmpty() || System.currentTimeMillis() > end }
        assertTrue(servers.calls().isEmpty()) // the meta-data leaves initialization to the scripts

        // These settings are made before initialize, and each is expected in the store under the
        // io.privonor.wave prefix once start finishes.
        PrivonorWave.setHasUserConsent(true)
        PrivonorWave.setCOPPA(false)
        PrivonorWave.setUserId("Captain")
        PrivonorWave.setUAParameters(UserAcquisitionParameters(network = "seaads", channel = "video"))
        var initialized = false
        // A null hash makes initialize use the manifest's hash, which the config request then
        // carries.
        PrivonorWave.initialize(app, null as String?) { initialized = true }
        val prefs = AppContainer.preferences()
        val setByScripts = listOf("HAS_USER_CONSENT_PREFERENCE", "COPPA_PREFERENCE", "USER_ID", "UA_NETWORK")
        // The wait also covers the logcat config and the script settings, which are written after
        // the init callback.
        waitFor { initialized && prefs.contains2("LOGCAT_LOGGING_CONFIG") && setByScripts.all { prefs.contains2("io.privonor.wave.$it") } }

        assertTrue(initialized)
        val configCall = servers.calls(GET_CONFIG).single()
        assertEquals("SeaPlayground2024", configCall.sdkHash) // the manifest's hash
        // The config request identifies the user by the stored tracking id.
        assertEquals(prefs.getString2("io.privonor.wave.TRACKING_ID"), (configCall.message as ConfigRequest).user_id)
        assertEquals(4, prefs.getInt2("io.privonor_PERSISTED_CONFIG_VERSION_KEY", 0))
        // The servers' WARN and ERROR level list is stored as JSON text, in that order.
        assertTrue(prefs.getString2("LOGCAT_LOGGING_CONFIG")!!.contains("\"WARN\",\"ERROR\""))
        assertTrue(prefs.getBoolean2("io.privonor.wave.HAS_USER_CONSENT_PREFERENCE", false))
        assertFalse(prefs.getBoolean2("io.privonor.wave.COPPA_PREFERENCE", true))
        assertEquals("Captain", AppContainer.userManager().user.id)
        assertEquals("seaads", AppContainer.userAcquisitionManager().ua?.network)
    }

    @Test
    fun c_aSecondInitializeOnlyCallsItsListener() {
        var called = false
        // A different hash does not start anything new: the listener runs, but GET_CONFIG stays at
        // one call.
        PrivonorWave.initialize(RuntimeEnvironment.getApplication(), "OtherHash") { called = true }
        waitFor { called }

        assertTrue(called)
        assertEquals(1, servers.calls(GET_CONFIG).size)
    }

    @Test
    fun d_theAppOpenEventIsSentOnceADay() {
        val hub = AppContainer.adIdCallback()
        val prefs = AppContainer.preferences()
        // saveTimestamp sends an app-open event and records LAST_APP_OPEN_EVENT_TIME_KEY.
        hub.saveTimestamp(System.currentTimeMillis())
        waitFor { prefs.contains2("LAST_APP_OPEN_EVENT_TIME_KEY") }
        hub.saveTimestamp(System.currentTimeMillis()) // same day: nothing is sent
        // The pause gives a wrongly sent second event time to reach the servers before the count
        // is checked.
        Thread.sleep(300)
        assertEquals(1, servers.calls(LOG_EVENT).size)

        // Backdating by 86_400_000 ms, which is 24 hours, makes the next saveTimestamp send again.
        prefs.putLong("LAST_APP_OPEN_EVENT_TIME_KEY", System.currentTimeMillis() - 86_400_000L)
        hub.saveTimestamp(System.currentTimeMillis())
        waitFor { servers.calls(LOG_EVENT).size == 2 }
        assertEquals(2, servers.calls(LOG_EVENT).size)
    }

    @Test
    fun e_aShowOfAPlacementNeverLoadedTellsItsListenerThereIsNoAd() {
        val errors = mutableListOf<String?>()
        PrivonorWave.showRewardedAd(Robolectric.buildActivity(Activity::class.java).setup().get(), "never_loaded", object : PrivonorRewardedAdShowListener {
            override fun onShow() = Unit
            override fun onError(e: Exception) { errors += e.message }
            override fun onClose() = Unit
            override fun onAdRewarded(amount: Float) = Unit
        })
        waitFor { errors.isNotEmpty() }

        // The message names the ad type and the placement that was asked for.
        assertEquals(listOf("No VIDEO_REWARDED ad is available for placement never_loaded"), errors)
    }
}
