/*
 * Gives an adapter's bid info for an ad type to a listener.
 */
package io.privonor.wave.mediation.adapter

import io.privonor.wave.ad.AdType

fun interface AdapterBidInfoProvider {
    fun provide(type: AdType, listener: AdapterBidInfoListener)
}
