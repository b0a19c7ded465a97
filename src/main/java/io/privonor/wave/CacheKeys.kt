/*
 * Builds string keys for stored values by joining the given parts with underscores, so
 * retrievedAdKey("x") gives "x_RETRIEVED_AD".
 */
package io.privonor.wave

object CacheKeys {
    fun retrievedAdKey(cacheKey: String): String = joinKey(cacheKey, "RETRIEVED_AD")
    fun adDspKey(adSourceId: String): String = joinKey("PRIVONOR_DSP_AD", adSourceId)
    fun sentryHashKey(id: String): String = joinKey("io.privonor.wave.SENTRY_HASH", id)

    private fun joinKey(vararg parts: String): String = parts.joinToString(separator = "_")
}
