/*
 * Counts distinct ad states reported through recordEvent, keeping one running state overall and
 * one per ad type. Subclasses turn each detail map into an ad type and a CounterState, and every
 * event is first passed to the optional delegate set by attachDelegate. Reads, updates and reset
 * all go through one lock, so callers see consistent snapshots.
 */
package io.bidmachine.analytics.internal.stats

import android.content.Context
import io.bidmachine.analytics.internal.event.AdEvent
import io.bidmachine.analytics.internal.listener.EventListener
import io.bidmachine.analytics.internal.source.AbstractEventSource
import io.bidmachine.analytics.internal.source.AbstractEventSource.ListenerProvider
import java.util.UUID

internal abstract class EventStatsTracker : AbstractEventSource(), EventListener {

    data class CounterState(
        val id: String = UUID.randomUUID().toString(),
        val count: Int = 0,
        val rate: Float? = null,
        val label: String? = null,
        val source: String? = null,
        val enabled: Boolean = false
    ) {
        /**
         * Derived from rate at construction, so each copy recomputes it: rate 1.5 gives 1500.0,
         * and a null rate gives null.
         */
        val millis: Float? = rate?.times(1000)

        // Keeps the default object representation instead of listing the fields.
        override fun toString(): String = super.toString()
    }

    /**
     * Guards currentState and countsByAdType together.
     */
    private val lock = Any()
    private var delegate: EventListener? = null
    private var currentState: CounterState? = null
    private val countsByAdType = mutableMapOf<AdType, CounterState?>()

    abstract fun buildState(details: Map<String, Any?>): CounterState?

    abstract fun resolveAdType(details: Map<String, Any?>): AdType?

    @Throws(ClassNotFoundException::class)
    open fun attachDelegate(source: ListenerProvider) {
        delegate = source.provide()
    }

    fun getCurrentState(): CounterState? = synchronized(lock) {
        currentState
    }

    fun countFor(adType: AdType): CounterState? = synchronized(lock) {
        countsByAdType[adType]
    }

    override fun reset(applicationContext: Context) {
        synchronized(lock) {
            countsByAdType.clear()
            currentState = null
        }
    }

    override fun forwardEvent(event: AdEvent) {
        delegate?.forwardEvent(event)
    }

    override fun recordEvent(details: Map<String, Any?>) {
        // The delegate receives the details even when the ad type or state cannot be resolved, in
        // which case no count changes.
        delegate?.recordEvent(details)
        val adType = resolveAdType(details) ?: return
        val incomingState = buildState(details) ?: return

        synchronized(lock) {
            // The count grows only when a state with a new id arrives.
            val previous = currentState
            // Incoming states with ids A, A, B give overall counts 1, 1, 2, with the newest fields
            // kept each time.
            currentState = if (previous?.id == incomingState.id) {
                incomingState.copy(count = previous?.count ?: 0)
            } else {
                incomingState.copy(count = (previous?.count ?: 0) + 1)
            }

            val stored = countsByAdType[adType]
            // Each ad type counts separately, starting at 1 for its first state.
            countsByAdType[adType] = when {
                stored == null -> incomingState.copy(count = 1)
                incomingState.id != stored.id -> incomingState.copy(count = stored.count + 1)
                else -> incomingState.copy(count = stored.count)
            }
        }
    }

    enum class AdType {
        UNSPECIFIED,
        BANNER,
        INTERSTITIAL,
        REWARDED,
        NATIVE,
    }
}
