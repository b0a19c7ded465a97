/*
 * Hears an adapter's bid info for one request: available, or the failure that kept it back.
 */
package io.privonor.wave.mediation.adapter

interface AdapterBidInfoListener {
    fun onAvailable(bidInfo: BidInfo)

    fun onFailure(e: AdapterBidInfoFailureException)
}
