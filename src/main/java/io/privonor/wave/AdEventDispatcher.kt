/*
 * Routes ad events, rewards, show failures and show starts to registered callbacks, either for one
 * ad id or for every ad. The typed helpers wrap a listener in a lambda that checks the event type,
 * then register it in the per-id map or the global set. Dispatch calls per-id listeners before
 * global ones. A DESTROY event empties that id's event and reward listeners after delivery.
 */
package io.privonor.wave

import io.privonor.wave.AdEvent2.EventType2
import io.privonor.wave.Logger2.LogCategory

class AdEventDispatcher {
    private val allEventListeners = mutableSetOf<(AdEvent2) -> Unit>()
    private val anyShowFailureListeners = mutableSetOf<(ShowFailureEvent) -> Unit>()
    private val showStartListeners = mutableSetOf<(ShowCallEvent) -> Unit>()

    /// Map <AdId, Listener>
    private val eventListenersById = mutableMapOf<String, MutableSet<(AdEvent2) -> Unit>>()

    /// Map <AdId, Listener>
    private val showFailureListenersById = mutableMapOf<String, MutableSet<(ShowFailureEvent) -> Unit>>()

    /// Map <AdId, RewardListener>
    private val rewardListenersById = mutableMapOf<String, MutableSet<(S2SClickEvent) -> Unit>>()

    fun onEvent(adId: String, type: EventType2, listener: (AdEvent2) -> Unit) {
        // Each call registers a new wrapping lambda, so registering the same listener twice
        // delivers the event twice.
        addIdListener(adId) { event ->
            if (event.type == type) listener(event)
        }
    }

    fun onUserRewarded(adId: String, handler: (AdEvent2) -> Unit) = onEvent(adId, EventType2.USER_REWARDED, handler)

    fun onImpression(adId: String, listener: (AdEvent2) -> Unit) = onEvent(adId, EventType2.IMPRESSION, listener)
    fun onAnyImpression(listener: (AdEvent2) -> Unit) = addFilteredListener(EventType2.IMPRESSION, listener)

    fun onClick(adId: String, listener: (AdEvent2) -> Unit) = onEvent(adId, EventType2.CLICK, listener)
    fun onAnyClick(listener: (AdEvent2) -> Unit) = addFilteredListener(EventType2.CLICK, listener)

    fun addAnyEventListener(listener: (AdEvent2) -> Unit) {
        allEventListeners += listener
    }

    fun addShowFailureListener(listener: (ShowFailureEvent) -> Unit) {
        anyShowFailureListeners += listener
    }

    fun addShowStartListener(listener: (ShowCallEvent) -> Unit) {
        showStartListeners += listener
    }

    fun addRewardCallback(adId: String, callback: (S2SClickEvent) -> Unit) {
        addToSet(rewardListenersById, adId, callback)
    }

    fun addShowFailureCallback(adId: String, listener: (ShowFailureEvent) -> Unit) {
        addToSet(showFailureListenersById, adId, listener)
    }

    fun addIdListener(adId: String, listener: (AdEvent2) -> Unit) {
        addToSet(eventListenersById, adId, listener)
    }

    /**
     * Drops only reward callbacks; event and show-failure callbacks for the id stay registered.
     */
    fun removeRewardListeners(adId: String) {
        rewardListenersById.remove(adId)
    }

    fun addFilteredListener(type: EventType2, listener: (AdEvent2) -> Unit) {
        addAnyEventListener { event ->
            if (event.type == type) listener(event)
        }
    }

    fun dispatchEvent(event: AdEvent2) {
        Logger2.d(
            LogCategory.AdState, "Triggering ad event",
            AnalyticsKey.Event to event.type.name,
            *event.origin.toPairs(),
            AnalyticsKey.EventState to event.state.toString()
        )
        // Per-id listeners are looked up by the event origin's adUnitId, so they must have been
        // registered under that value.
        eventListenersById[event.origin.adUnitId]?.forEach { it(event) }
        allEventListeners.forEach { it(event) }
        // Clearing happens after both loops, so DESTROY itself still reaches listeners registered
        // for the id; show-failure callbacks for the id are not cleared.
        if (event.type == EventType2.DESTROY) clearListeners(event.origin.adUnitId)
    }

    fun dispatchReward(adId: String, event: S2SClickEvent) {
        rewardListenersById[adId]?.forEach { it(event) }
    }

    fun dispatchShowFailure(adId: String, event: ShowFailureEvent) {
        Logger2.d(
            LogCategory.AdState, "Triggering ad show failure",
            AnalyticsKey.AdId to adId,
            *(event.retrievedAd?.toPairs() ?: emptyArray()),
            AnalyticsKey.EventState to event.state.toString()
        )

        showFailureListenersById[adId]?.forEach { it(event) }
        anyShowFailureListeners.forEach { it(event) }
    }

    fun dispatchShowStart(adId: String, event: ShowCallEvent) {
        Logger2.d(LogCategory.AdState, "Triggering ad show start", AnalyticsKey.AdId to adId, AnalyticsKey.AdToken to event.adToken)
        // adId is only logged; every show-start listener receives the event regardless of id.
        showStartListeners.forEach { it(event) }
    }

    private fun clearListeners(adId: String) {
        // The sets are emptied rather than removed, so the map keeps an entry for the id.
        rewardListenersById[adId]?.clear()
        eventListenersById[adId]?.clear()
    }
}

/**
 * Adds [value] to the set kept under [key], creating the set on first use.
 */
private fun <T> addToSet(map: MutableMap<String, MutableSet<T>>, key: String, value: T) {
    map.getOrPut(key) { mutableSetOf() }.add(value)
}
