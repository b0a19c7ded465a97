/*
 * Keeps one AdapterState per (manifest, ad type) pair and answers lookups from it.
 * registerEnabledAdapters runs first and marks every ad type as AdTypeAdapterNotAvailable.
 * adapterInitialized then overwrites only the supplied ad types with Available, or
 * adapterInitializationFailed overwrites all of them with InitializationError. Adapter, credential
 * and bid-info lookups succeed only for Available entries.
 */
package io.privonor.wave.mediation.adapter

import io.privonor.wave.ad.AdType
import io.privonor.wave.mediation.AdapterManifest
import io.privonor.wave.mediation.adapter.init.AdapterInitializationException
import io.privonor.wave.mediation.adapter.init.AdapterRegistry

/**
 * A helper class that holds and provides the current state of adapters.
 */
internal class AdapterStateHolder {

    /**
     * Keyed by manifest and ad type together, so one ad type of a manifest can be Available while
     * another is not; a later write for a key replaces the earlier one.
     */
    private val adaptersState = mutableMapOf<Pair<AdapterManifest, AdType>, AdapterState>()

    /**
     * Updates the internal state to indicate that an adapter failed to initialize.
     *
     * @param manifest The manifest of the adapter that failed to initialize.
     * @param exception The exception that occurred during initialization.
     */
    internal fun adapterInitializationFailed(
        manifest: AdapterManifest,
        exception: AdapterInitializationException,
    ) {
        // Every ad type is overwritten, so no Available or AdTypeAdapterNotAvailable entry for
        // this manifest survives a failure.
        val pairs = AdType.entries.map { adType ->
            (manifest to adType) to AdapterState.InitializationError(exception)
        }
        adaptersState.putAll(pairs)
    }

    /**
     * Updates the internal state to indicate that an adapter has been successfully initialized.
     *
     * @param appId The ID of the application.
     * @param extraKey An optional extra key for the adapter.
     * @param registry The AdapterRegistry containing the initialized adapters.
     */
    internal fun adapterInitialized(appId: String?, extraKey: String?, registry: AdapterRegistry) {
        // Only ad types present in the registry become Available; a registry with just a BANNER
        // adapter leaves INTERSTITIAL as AdTypeAdapterNotAvailable if registered, otherwise absent
        // and reported as NotEnabled.
        val pairs = registry.adapters.map { (adType, adapter) ->
            (registry.adapterManifest to adType) to AdapterState.Available(
                appId = appId,
                extraKey = extraKey,
                adapter = adapter,
                bidInfoProvider = registry.bidInfoProvider,
            )
        }
        adaptersState.putAll(pairs)
    }

    /**
     * Retrieves a specific adapter if it's available.
     *
     * @param manifest The manifest of the adapter.
     * @param adType The type of the adapter.
     * @return The [Adapter] if found, or null otherwise.
     */
    internal fun getAdapter(manifest: AdapterManifest, adType: AdType): Adapter? {
        // A missing entry and any non-Available state both give null.
        return adaptersState[manifest to adType]
            .asAvailable()
            ?.adapter
    }

    /**
     * Retrieves the bid information for a specific adapter.
     *
     * @param manifest The manifest of the adapter.
     * @param adType The ad type for which to retrieve bid info.
     * @param listener The listener to be notified of success or failure.
     */
    internal fun getAdapterBidInfo(
        manifest: AdapterManifest,
        adType: AdType,
        listener: AdapterBidInfoListener,
    ) {
        // The elvis branch runs only when the entry is missing or not Available, because bidInfo
        // returns Unit, which is never null; the failure reaches the listener synchronously.
        adaptersState[manifest to adType]
            .asAvailable()
            ?.bidInfo(listener)
            ?: run {
                listener.onFailure(AdapterBidInfoFailureException.AdapterNotAvailable)
            }
    }

    /**
     * Retrieves the credentials (appId and extraKey) for a specific adapter.
     *
     * @param manifest The manifest of the adapter.
     * @param adType The ad type for which to retrieve credentials.
     * @return A Pair containing the appId and extraKey, or null if not available.
     */
    internal fun getAdapterCredentials(
        manifest: AdapterManifest,
        adType: AdType,
    ): Pair<String?, String?>? {
        // A null result means unavailable, while a pair of nulls means Available without
        // credentials.
        return adaptersState[manifest to adType]
            .asAvailable()
            ?.let { it.appId to it.extraKey }
    }

    /**
     * Retrieves the current state of a specific adapter.
     *
     * @param manifest The manifest of the adapter.
     * @param adType The ad type of the adapter.
     * @return The current [AdapterState].
     */
    internal fun getAdapterState(manifest: AdapterManifest, adType: AdType): AdapterState {
        // Pairs that were never written report NotEnabled instead of null.
        return adaptersState[manifest to adType] ?: AdapterState.NotEnabled
    }

    /**
     * Returns a list of all adapters that are currently available.
     *
     * @return A list of pairs, each containing an [AdapterManifest] and an [AdType].
     */
    internal fun getAvailableAdapters(): List<Pair<AdapterManifest, AdType>> {
        // Map keys are unique, so the result has one element per Available pair, in the map's
        // insertion order.
        return adaptersState
            .mapNotNull {
                if (it.value is AdapterState.Available) {
                    it.key to it.value
                } else {
                    null
                }
            }
            .associate { it.first to it.second }
            .keys
            .toList()
    }

    /**
     * Registers a list of enabled adapter manifests, initializing their state to [AdapterState.AdTypeAdapterNotAvailable].
     *
     * @param adapters The list of adapter manifests to register.
     */
    internal fun registerEnabledAdapters(adapters: List<AdapterManifest>) {
        // Calling this after initialization resets these manifests' Available or
        // InitializationError entries, so it must come before the initialization callbacks.
        adapters.forEach { adapterManifest ->
            AdType.entries.forEach { adType ->
                adaptersState[adapterManifest to adType] = AdapterState.AdTypeAdapterNotAvailable
            }
        }
    }

}

/**
 * A helper function to safely cast an [AdapterState] to [AdapterState.Available].
 */
private inline fun AdapterState?.asAvailable(): AdapterState.Available? {
    // The safe cast gives null both for a null receiver and for every other state.
    return this as? AdapterState.Available
}
