/*
 * Sealed set of states an adapter can be in for one ad type, each tagged with a fixed reference
 * string. Only Available carries the adapter, its appId and extraKey, and a private bid-info
 * provider.
 */
package io.privonor.wave.mediation.adapter

import io.privonor.wave.mediation.adapter.init.AdapterInitializationException

/**
 * Represents the current state of an ad network adapter.
 */
public sealed class AdapterState(public val reference: String) {
    public data object NotEnabled : AdapterState("NotEnabled")
    public data class Available internal constructor(
        val appId: String?,
        val extraKey: String?,
        val adapter: Adapter,
        private val bidInfoProvider: AdapterBidInfoProvider,
    ) : AdapterState("Available") {
        /**
         * Delegates to the provider with the adapter's own ad type, so callers never pass the type
         * separately.
         */
        public fun bidInfo(listener: AdapterBidInfoListener) {
            bidInfoProvider.provide(adapter.type, listener)
        }
    }

    public data object AdTypeAdapterNotAvailable : AdapterState("AdTypeAdapterNotAvailable")
    public data class InitializationError internal constructor(
        val exception: AdapterInitializationException,
    ) : AdapterState("InitializationError")

}
