/*
 * Wraps a bid-info request so that only the first of a bid, a failure or the timeout reaches the
 * subclass. Construction starts the timer, and once active is cleared every later callback is
 * dropped.
 */
package io.privonor.wave.mediation

import io.privonor.wave.mediation.adapter.AdapterBidInfoFailureException
import io.privonor.wave.mediation.adapter.AdapterBidInfoListener
import io.privonor.wave.mediation.adapter.BidInfo
import io.privonor.wave.threading.cpuExecutor
import java.util.concurrent.atomic.AtomicBoolean

internal abstract class StateFullAdapterBidInfoListener(timeout: Long) :
    AdapterBidInfoListener {
    /**
     * Cleared by the first forwarded callback or by deactivate.
     */
    private val active = AtomicBoolean(true)

    init {
        // Reports a timeout failure unless a result arrived first
        cpuExecutor(timeout) {
            onFailure(AdapterBidInfoFailureException.Timeout)
        }
    }

    fun deactivate() {
        active.set(false)
    }

    fun isActive() = active.get()

    abstract fun success(bidInfo: BidInfo)

    abstract fun failure(exception: AdapterBidInfoFailureException)

    override fun onAvailable(bidInfo: BidInfo) {
        if (!active.compareAndSet(true, false)) return
        success(bidInfo)
    }

    override fun onFailure(exception: AdapterBidInfoFailureException) {
        if (!active.compareAndSet(true, false)) return
        failure(exception)
    }
}
