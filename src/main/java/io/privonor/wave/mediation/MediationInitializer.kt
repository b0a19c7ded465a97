/*
 * Starts every configured mediation adapter and tells the lifecycle callback once each one has
 * either succeeded or failed. Invoking the instance first hooks the privacy notifier to consent
 * changes and then waits for the adapter configs. For each config, its initializer class is
 * created by reflection and given the app id, the extra value and the current privacy flags. Every
 * manifest is tracked in a pending list that shrinks on each outcome, and onMediationInitialized
 * fires when that list becomes empty. A per-adapter listener with a timeout forwards at most one
 * outcome per adapter.
 */
package io.privonor.wave.mediation

import android.content.Context
import io.privonor.wave.AdIdCallback
import io.privonor.wave.ConsentPreferences
import io.privonor.wave.mediation.adapter.AdapterPrivacyPreference
import io.privonor.wave.mediation.adapter.AdapterStateHolder
import io.privonor.wave.mediation.adapter.config.AdapterConfig
import io.privonor.wave.mediation.adapter.config.AdapterConfigRepository
import io.privonor.wave.mediation.adapter.init.AdapterInitializationConfig
import io.privonor.wave.mediation.adapter.init.AdapterInitializationException
import io.privonor.wave.mediation.adapter.init.AdapterInitializationListener
import io.privonor.wave.mediation.adapter.init.AdapterInitializer
import io.privonor.wave.mediation.adapter.init.AdapterRegistry
import io.privonor.wave.threading.cpuExecutor
import java.util.concurrent.atomic.AtomicBoolean

internal class MediationInitializer(
    private val context: Context,
    private val adapterConfigRepository: AdapterConfigRepository,
    private val adapterStateHolder: AdapterStateHolder,
    private val privacyPreferenceProvider: ConsentPreferences,
    private val mediationPrivacyPreferenceNotifier: MediationPrivacyPreferenceNotifier,
    private val waveLifecycle: AdIdCallback
) {

    /**
     * Holds manifests still awaiting an outcome. It is a list, so duplicate manifests each need
     * their own result before it empties.
     */
    private val pendingInitializationAdapters = mutableListOf<AdapterManifest>()

    private fun checkForInitializationCompletion() {
        // Runs after every removal, so the callback fires on the outcome that empties the list.
        // For example, with three adapters it fires on the third result, whichever order they
        // arrive in.
        if (pendingInitializationAdapters.isEmpty()) {
            waveLifecycle.onMediationInitialized()
        }
    }

    private fun createAdapterInitializerInstance(adapterManifest: AdapterManifest): AdapterInitializer? {
        return try {
            // Any exception, such as an unknown class name or a class without a no-argument
            // constructor, yields null. A class that is not an AdapterInitializer also yields null
            // through the safe cast.
            val adapterClass = Class.forName(adapterManifest.initializerClass)
            adapterClass.newInstance() as? AdapterInitializer
        } catch (exception: Exception) {
            null
        }
    }

    private fun initializeAdapters() {
        adapterConfigRepository.onAdaptersConfigReady { adapterConfigs ->
            adapterStateHolder.registerEnabledAdapters(
                adapterConfigs.map { adapterConfig -> adapterConfig.manifest }
            )
            // All manifests are added before any initializer runs. Otherwise an adapter that fails
            // synchronously could empty the list and signal completion while others have not
            // started.
            pendingInitializationAdapters.addAll(adapterConfigs.map { it.manifest })
            if (adapterConfigs.isEmpty()) {
                checkForInitializationCompletion()
            }
            for (config in adapterConfigs) {
                val initializer = createAdapterInitializerInstance(config.manifest)
                if (initializer == null) {
                    // A missing initializer counts as a failure and removes the manifest from
                    // pending, like any other outcome.
                    onFailedAdapterInitialization(
                        config.manifest,
                        AdapterInitializationException.NotImplemented
                    )
                } else {
                    val initializationConfig = toInitializationConfig(config)
                    initializer.initialize(
                        context,
                        initializationConfig,
                        object : StateFullAdapterInitializationListener(config.timeout) {
                            override fun failure(exception: AdapterInitializationException) {
                                onFailedAdapterInitialization(config.manifest, exception)
                            }

                            override fun success(registry: AdapterRegistry) {
                                onSuccessFullAdapterInitialization(
                                    config.appId,
                                    config.extra,
                                    registry
                                )
                            }
                        }
                    )
                }
            }
        }
    }

    private fun onFailedAdapterInitialization(
        manifest: AdapterManifest,
        exception: AdapterInitializationException
    ) {
        adapterStateHolder.adapterInitializationFailed(manifest, exception)
        pendingInitializationAdapters.remove(manifest)
        checkForInitializationCompletion()
    }

    private fun onSuccessFullAdapterInitialization(
        appId: String?,
        extra: String?,
        registry: AdapterRegistry
    ) {
        adapterStateHolder.adapterInitialized(appId, extra, registry)
        // The registry's listener receives later consent changes; the current values were already
        // passed in the initialization config.
        mediationPrivacyPreferenceNotifier.registerListener(registry.privacyPreferenceListener)
        // Removal depends on registry.adapterManifest being equal to the manifest added from the
        // config.
        pendingInitializationAdapters.remove(registry.adapterManifest)
        checkForInitializationCompletion()
    }

    private fun toInitializationConfig(config: AdapterConfig): AdapterInitializationConfig {
        return AdapterInitializationConfig(
            config.appId,
            config.extra,
            AdapterPrivacyPreference(
                privacyPreferenceProvider.doNotSell,
                privacyPreferenceProvider.coppa,
                privacyPreferenceProvider.hasUserConsent
            )
        )
    }

    operator fun invoke() {
        // Subscribing before adapters start means consent changes are forwarded to each adapter
        // listener from the moment it registers.
        mediationPrivacyPreferenceNotifier.initialize()
        initializeAdapters()
    }


    /**
     * Lets only the first of success, failure or timeout reach the subclass, turning the adapter
     * callbacks into a single outcome.
     */
    internal abstract class StateFullAdapterInitializationListener(
        timeout: Long
    ) : AdapterInitializationListener {
        /**
         * Cleared by the first result or by deactivate. After that, every callback, including the
         * timeout, is ignored.
         */
        private val active = AtomicBoolean(true)

        init {
            // Reports a timeout failure unless a result arrived first
            cpuExecutor(timeout) {
                onFailure(AdapterInitializationException.Timeout)
            }
        }

        /**
         * Silences the listener so that neither a late adapter result nor the timeout is
         * forwarded.
         */
        fun deactivate() {
            active.set(false)
        }

        fun isActive() = active.get()

        abstract fun success(registry: AdapterRegistry)

        abstract fun failure(exception: AdapterInitializationException)

        override fun onSuccess(registry: AdapterRegistry) {
            if (!active.compareAndSet(true, false)) return
            success(registry)
        }

        override fun onFailure(exception: AdapterInitializationException) {
            if (!active.compareAndSet(true, false)) return
            failure(exception)
        }
    }
}
