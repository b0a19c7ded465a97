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

internal abstract class StateFullAdapterBidInfoListener(timeout: Long) :
    AdapterBidInfoListener {
    /**
     * Cleared by the first forwarded callback or by deactivate.
     */
    @Volatile
    private var active = true

    private fun claim(): Boolean = synchronized(this) {
        if (!active) return@synchronized false
        active = false
        true
    }

    init {
        // Reports a timeout failure unless a result arrived first
        cpuExecutor(timeout) {
            onFailure(AdapterBidInfoFailureException.Timeout)
        }
    }

    fun deactivate() {
        active = false
    }

    fun isActive() = active

    abstract fun success(bidInfo: BidInfo)

    abstract fun failure(exception: AdapterBidInfoFailureException)

    override fun onAvailable(bidInfo: BidInfo) {
        if (!claim()) return
        success(bidInfo)
    }

    override fun onFailure(exception: AdapterBidInfoFailureException) {
        if (!claim()) return
        failure(exception)
    }
}
