/*
 * Pairs a fetched ad response with the time it was stored, derives its cache key from the response
 * and reports whether the bid has expired.
 */
package io.privonor.wave.ad

import com.squareup.moshi.JsonClass
import io.privonor.wave.api.ssp.service.v1.RequestAdResponse

@JsonClass(generateAdapter = true)
data class RetrievedAd(val response: RequestAdResponse, val createdAt: Long) {
    @Transient
    val cacheKey: String = response.request_id

    fun isExpired(): Boolean {
        // exp is read as seconds of lifetime after createdAt; exp 30 means expired once more than
        // 30000 ms have passed, and a null or zero exp never expires.
        val expiresAt = response.bid_response.exp?.toLong()?.times(1000)
        if (expiresAt != null && expiresAt > 0 ) {
            if (System.currentTimeMillis() - createdAt > expiresAt) {
                return true
            }
        }
        return false
    }
}
