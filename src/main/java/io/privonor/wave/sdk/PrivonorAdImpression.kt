/*
 * Describes one ad impression and copies its fields into a JSONObject. currency is "USD" only when
 * revenue is known, appId is always empty, and type and bidderName repeat adUnit and adNetwork.
 */
package io.privonor.wave.sdk

import org.json.JSONException
import org.json.JSONObject

public data class PrivonorAdImpression(
    val userId: String,
    val placementId: String,
    val adUnit: String,
    val adNetwork: String,
    val revenue: Double?,
) {
    public val currency: String? = if (revenue != null) "USD" else null
    public val appId: String = ""
    public val type: String = adUnit
    public val bidderName: String = adNetwork

    @Throws(JSONException::class)
    public fun getAllData(): JSONObject {
        return JSONObject().apply {
            put("appId", appId)
            put("userId", userId)
            put("placementId", placementId)
            put("adUnit", adUnit)
            put("adNetwork", adNetwork)
            // JSONObject.put with a null value removes the key, so when revenue is null both
            // revenue and currency are left out of the result.
            put("revenue", revenue)
            put("currency", currency)
        }
    }

}
