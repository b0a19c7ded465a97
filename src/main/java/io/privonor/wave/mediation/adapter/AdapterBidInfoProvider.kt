/*
 * Answers a bid-info request of an initialized ad network for one ad type through the listener.
 */
package io.privonor.wave.mediation.adapter

import io.privonor.wave.ad.AdType

fun interface AdapterBidInfoProvider {
    fun provide(type: AdType, listener: AdapterBidInfoListener)
}
