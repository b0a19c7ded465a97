/*
 * Bid data an adapter supplies; the token may be null.
 */
package io.privonor.wave.mediation.adapter

public data class BidInfo(
    val bidToken: String?,
)
