/*
 * Stores an AuctionBillingEncrypted, a message that declares no fields and carries its billing token
 * in unknownFields, as its encoded bytes in base64, so the token survives the JSON round trip.
 * JsonSerializer adds it ahead of the Wire message factory, whose JSON form holds declared fields
 * only.
 */
package io.privonor.wave.utils.joshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import io.privonor.wave.api.shared.billing.v1.AuctionBillingEncrypted
import okio.ByteString.Companion.decodeBase64

internal class AuctionBillingJsonAdapter {

    @FromJson
    fun fromJson(json: String): AuctionBillingEncrypted {
        val bytes = json.decodeBase64() ?: throw JsonDataException("Billing token is not base64: $json")
        return AuctionBillingEncrypted.ADAPTER.decode(bytes)
    }

    @ToJson
    fun toJson(billing: AuctionBillingEncrypted): String {
        return billing.encodeByteString().base64()
    }
}
