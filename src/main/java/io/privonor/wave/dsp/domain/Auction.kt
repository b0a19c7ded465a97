/*
 * Identifies an auction result by id, bid and impression; the exchange name is optional.
 */
package io.privonor.wave.dsp.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Auction(
    val id: String,
    val bidId: String,
    val impressionId: String,
    val exchangeName: String? = null,
)
