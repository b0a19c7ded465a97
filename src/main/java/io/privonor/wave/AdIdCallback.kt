/*
 * The SDK's start-up state hub. It holds three things the start-up hands on: the end of the
 * advertising-id step (work queued with withAdId, and the completion listeners, waits for it), the
 * remote config (each answer, or null when none came, goes to the config observers; the first one
 * also to those that asked for it once) and the activity pause/stop timestamps (to their
 * observers). The files call it AdIdCallback and ConfigCallback.
 */
package io.privonor.wave

import io.privonor.wave.api.config.service.v1.Config

class AdIdCallback internal constructor(private val sdkInfo: () -> SdkInfo2) {
    private val adIdStep = DeliverOnceValue()
    private val firstConfig = DeliverOnceValue()
    private val configObservers = mutableListOf<(Config?) -> Unit>()
    private val timestampObservers = mutableListOf<(Long) -> Unit>()

    @Volatile
    var adId: String? = null
        private set

    /** The advertising-id step has ended, with an id or without one. */
    @Synchronized
    fun onAdIdReceived(id: String?) {
        if (id != null) adId = id
        adIdStep.setValue(id)
    }

    @Synchronized
    fun whenAdIdReady(block: () -> Unit) {
        adIdStep.subscribe { block() }
    }

    fun onMediationInitialized() {
        Logger2.info(LogCategory.Init, "Mediation initialized")
    }

    fun onConfig(config: Config?) {
        val observers = synchronized(this) {
            firstConfig.setValue(config)
            configObservers.toList()
        }
        observers.forEach { it(config) }
    }

    /** [callback] gets the first config answer (null when none came), once. */
    @Synchronized
    fun requestConfig(callback: (Config?) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        firstConfig.subscribe { callback(it as Config?) }
    }

    fun onConfigLoaded(callback: (Config?) -> Unit) = requestConfig(callback)

    /** [callback] gets every config answer from now on. */
    @Synchronized
    fun observeConfig(callback: (Config?) -> Unit) {
        configObservers += callback
    }

    fun subscribe(callback: (Config?) -> Unit) = observeConfig(callback)

    /** [callback] gets the SDK hash that the start-up set. */
    fun requestHash(callback: (String) -> Unit) {
        callback(sdkInfo().sdk.hash)
    }

    fun saveTimestamp(millis: Long) {
        synchronized(this) { timestampObservers.toList() }.forEach { it(millis) }
    }

    @Synchronized
    fun observe(callback: (Long) -> Unit) {
        timestampObservers += callback
    }

    companion object {
        /** Runs [block] once the advertising-id step of [scope] has ended. */
        fun execute(scope: AdIdCallback, block: () -> Unit) = scope.whenAdIdReady(block)
    }
}

typealias ConfigCallback = AdIdCallback

/** Runs [block] once the advertising-id step has ended (at once when it has). */
fun AdIdCallback.withAdId(block: () -> Unit) = whenAdIdReady(block)
