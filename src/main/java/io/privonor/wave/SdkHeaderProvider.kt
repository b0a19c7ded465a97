/*
 * Builds ordered header maps from SdkInfo2 for outgoing requests. collectHeaders adds the user
 * agent, the top-level hash and the publisher id, while collectHashHeaders adds the user agent and
 * the nested sdk hash. Both use LinkedHashMap, so headers keep their insertion order. An exception
 * while reading a hash is logged, and only that header is left out.
 */
package io.privonor.wave

/**
 * Collects SDK-level headers (user agent, SDK hash, publisher id).
 */
internal class SdkHeaderProvider(
    private val sdkConfig: SdkInfo2
) {
    /**
     * Build SDK headers map.
     */
    fun collectHeaders(): Map<String, String> {
        val headers: MutableMap<String, String> = LinkedHashMap()

        // Both methods send the same fixed user agent value.
        headers["x-privonor-ua"] = "Android/108000"
        val hash = try {
            sdkConfig.hash2
        } catch (e: Exception) {
            Logger2.logError(Logger2.LogCategory.Unknown, "Unknown error happened", e)
            null
        }

        if (hash != null) {
            headers["x-privonor-sdk-hash"] = hash
        }

        // The publisher id comes from platformInfo, and its header is left out when that is null.
        val publisherId = sdkConfig.publisherId
        if (publisherId != null) {
            headers["x-privonor-publisher-id"] = publisherId
        }

        return headers
    }

    /**
     * Build headers map with the user agent and the hash of the SDK info.
     */
    fun collectHashHeaders(): Map<String, String> {
        val headers: MutableMap<String, String> = LinkedHashMap()

        headers["x-privonor-ua"] = "Android/108000"
        val hash = try {
            sdkConfig.sdk.hash
        } catch (e: Exception) {
            Logger2.logError(Logger2.LogCategory.Unknown, "Unknown error happened", e)
            null
        }

        if (hash != null) {
            headers["x-privonor-sdk-hash"] = hash
        }

        return headers
    }

    private fun addExtraHeaders(headers: MutableMap<String, String>) {
    }

    companion object
}
