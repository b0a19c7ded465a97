/*
 * Receives an adapter's bid info for one ad type, or the reason it has none.
 */
package io.privonor.wave.mediation.adapter

interface AdapterBidInfoListener {
    fun onAvailable(bidInfo: BidInfo)

    fun onFailure(exception: AdapterBidInfoFailureException)
}
