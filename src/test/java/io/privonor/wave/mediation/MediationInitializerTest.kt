/*
 * Mediation start-up under Robolectric: with an adapters config kept in preferences, each
 * configured network's initializer is loaded by name; those not in the app take the NotImplemented
 * path, PRIVONOR's own initializer registers the SDK's ad adapters, and the start-up hub hears
 * that mediation is initialized once every network has answered. Consent changes reach the
 * adapters' privacy listeners.
 */
package io.privonor.wave.mediation

import org.robolectric.RuntimeEnvironment
import host.privonor.SdkServers
import io.privonor.wave.AdIdCallback
import io.privonor.wave.AppContainer
import io.privonor.wave.Environment
import io.privonor.wave.ServiceLocator
import io.privonor.wave.ConsentPreferences
import io.privonor.wave.EventLogger
import io.privonor.wave.JsonSerializer
import io.privonor.wave.LogListener
import io.privonor.wave.Logger2
import io.privonor.wave.PreferenceStore
import io.privonor.wave.ad.AdType
import io.privonor.wave.mediation.adapter.AdapterPrivacyPreference
import io.privonor.wave.mediation.adapter.AdapterState
import io.privonor.wave.mediation.adapter.AdapterStateHolder
import io.privonor.wave.mediation.adapter.config.AdapterConfig
import io.privonor.wave.mediation.adapter.config.AdapterConfigRepository
import io.privonor.wave.mediation.adapter.config.AdaptersConfigWrapper
import io.privonor.wave.mediation.adapter.init.AdapterInitializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Runs MediationInitializer against a stored two-network adapters config and then reads the
 * per-network, per-ad-type results from AdapterStateHolder; a separate test drives the privacy
 * notifier with no servers or container. Completion is observed through the logger: a listener
 * counts down a latch when the "Mediation initialized" item is logged, and the test waits up to
 * five seconds for it before it checks any state. The environment is pointed at the local servers
 * before AppContainer.init, and the config is written to preferences before the initializer is
 * invoked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["io.privonor.wave.mediation.startup"]) // a sandbox of its own: fresh SDK singletons
class MediationInitializerTest {
    @Test
    fun startUpWithStoredConfigReportsEachNetworkAndCompletes() {
        val app = RuntimeEnvironment.getApplication()
        val servers = SdkServers(emptyList())
        Environment.SANDBOX.url = servers.start()
        Environment.current = Environment.SANDBOX
        AppContainer.init(app)
        val prefs = PreferenceStore(app, JsonSerializer())
        // Stores the config before the initializer runs: MINTEGRAL with an app id and PRIVONOR
        // with defaults; no other network is listed.
        prefs.putObject(
            "io.privonor.wave.ADAPTERS_CONFIG_KEY",
            AdaptersConfigWrapper(listOf(AdapterConfig(AdapterManifest.MINTEGRAL, appId = "m-1"), AdapterConfig(AdapterManifest.PRIVONOR))),
            AdaptersConfigWrapper::class.java
        )
        val done = CountDownLatch(1)
        Logger2.addListener(LogListener { item: EventLogger.LogItem -> if (item.message == "Mediation initialized") done.countDown() })
        // Any call that asks this callback for SDK info throws IllegalStateException through
        // error() and fails the test.
        val hub = AdIdCallback { error("no SDK info needed") }
        val consent = ConsentPreferences(prefs)
        val holder = AdapterStateHolder()

        // The trailing () calls the initializer's invoke operator right after it is built.
        MediationInitializer(app, AdapterConfigRepository(hub, prefs), holder, consent, MediationPrivacyPreferenceNotifier(consent), hub)()

        assertTrue(done.await(5, TimeUnit.SECONDS))
        val missing = holder.getAdapterState(AdapterManifest.MINTEGRAL, AdType.INTERSTITIAL)
        // The cast throws ClassCastException if MINTEGRAL ended in any state other than
        // InitializationError.
        assertEquals(AdapterInitializationException.NotImplemented, (missing as AdapterState.InitializationError).exception)
        assertEquals(ServiceLocator.interstitialAdapter, holder.getAdapter(AdapterManifest.PRIVONOR, AdType.INTERSTITIAL))
        assertEquals(ServiceLocator.videoRewardedAdapter, holder.getAdapter(AdapterManifest.PRIVONOR, AdType.VIDEO_REWARDED))
        // VUNGLE is not in the stored config, so its banner slot is expected to stay NotEnabled.
        assertEquals(AdapterState.NotEnabled, holder.getAdapterState(AdapterManifest.VUNGLE, AdType.BANNER))
        servers.close()
    }

    @Test
    fun consentChangesReachRegisteredAdapters() {
        val consent = ConsentPreferences(PreferenceStore(RuntimeEnvironment.getApplication(), JsonSerializer()))
        val notifier = MediationPrivacyPreferenceNotifier(consent)
        val heard = mutableListOf<AdapterPrivacyPreference>()
        // initialize is called before the listener is registered, and each consent setter below is
        // expected to yield exactly one notification.
        notifier.initialize()
        notifier.registerListener { heard += it }

        consent.setCoppa(true)
        consent.setDoNotSell(false)

        // The list order follows the order of the two setter calls, and each entry is compared
        // with equals.
        assertEquals(listOf(AdapterPrivacyPreference(coppa = true), AdapterPrivacyPreference(false, true)), heard)
    }
}
