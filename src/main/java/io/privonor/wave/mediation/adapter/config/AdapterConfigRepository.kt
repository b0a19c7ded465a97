/*
 * Supplies the list of mediation adapter configs, taken first from a persisted copy and otherwise
 * from the first remote config that arrives. Callers register through onAdaptersConfigReady and
 * are either served at once or queued until the config callback fills currentConfig. Every loaded
 * remote config is saved for the next start, and an privonor entry is always appended to the list.
 */
package io.privonor.wave.mediation.adapter.config

import io.privonor.wave.ConfigCallback
import io.privonor.wave.PreferenceStore
import io.privonor.wave.api.shared.advanced_bidding.v1.AdvancedBidding
import io.privonor.wave.mediation.AdapterManifest

private const val ADAPTERS_CONFIG_KEY = "io.privonor.wave.ADAPTERS_CONFIG_KEY"

class AdapterConfigRepository internal constructor(
    private val waveLifecycle: ConfigCallback,
    private val sharedPref: PreferenceStore
) {

    /**
     * Restored at construction; when a saved copy exists, it stays the in-memory config even after
     * a newer remote config loads.
     */
    private var currentConfig: AdaptersConfigWrapper? = sharedPref.getObjectOrNull(
        key = ADAPTERS_CONFIG_KEY,
        type = AdaptersConfigWrapper::class.java
    ) as? AdaptersConfigWrapper

    private val adaptersConfigListeners = mutableListOf<(List<AdapterConfig>) -> Unit>()

    init {
        fetchLatestConfig()
    }

    private fun fetchLatestConfig() {
        waveLifecycle.onConfigLoaded { config ->
            val adapterConfigsWrapper = config?.let {
                AdaptersConfigWrapper(
                    configs = it.adapter_configs
                        .filter { adapterConfig -> adapterConfig.name != null }
                        .map { adapterConfig ->
                            AdapterConfig(
                                manifest = adapterConfig.name!!.toAdapterManifest(),
                                appId = adapterConfig.app_id,
                                extra = adapterConfig.extra,
                                timeout = adapterConfig.init_timeout ?: AdapterConfig.DEFAULT_INIT_TIMEOUT
                            )
                        }
                        .plus(AdapterConfig(manifest = AdapterManifest.PRIVONOR))
                ).also { wrapper ->
                    sharedPref.putObject(
                        ADAPTERS_CONFIG_KEY,
                        wrapper,
                        AdaptersConfigWrapper::class.java
                    )
                }
            } ?: AdaptersConfigWrapper(
                configs = listOf(
                    AdapterConfig(manifest = AdapterManifest.PRIVONOR)
                )
            )

            // Only the first config is published; the queued listeners run once and are then
            // cleared so they never run again.
            if (currentConfig == null) {
                currentConfig = adapterConfigsWrapper
                adaptersConfigListeners.forEach {
                    it.invoke(adapterConfigsWrapper.configs)
                }
                adaptersConfigListeners.clear()
            }
        }
    }

    /**
     * Any bidding network without its own case maps to the privonor manifest.
     */
    private fun AdvancedBidding.toAdapterManifest() = when (this) {
        AdvancedBidding.MINTEGRAL -> AdapterManifest.MINTEGRAL
        AdvancedBidding.VUNGLE -> AdapterManifest.VUNGLE
        AdvancedBidding.META -> AdapterManifest.META
        AdvancedBidding.PANGLE -> AdapterManifest.PANGLE
        else -> AdapterManifest.PRIVONOR
    }

    /**
     * Runs action at once with the current list, or queues it until the first config load.
     */
    internal fun onAdaptersConfigReady(action: (List<AdapterConfig>) -> Unit) {
        if (currentConfig != null) {
            action.invoke(currentConfig!!.configs)
        } else {
            adaptersConfigListeners += action
        }
    }
}
