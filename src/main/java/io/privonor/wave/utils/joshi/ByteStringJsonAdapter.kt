/*
 * Converts ByteString values to and from JSON strings through ISO-8859-1. That charset maps each
 * byte value from 0 to 255 to exactly one char, so every byte survives the round trip unchanged.
 */
package io.privonor.wave.utils.joshi

import com.squareup.moshi.FromJson as FromJsonMarker
import com.squareup.moshi.ToJson as ToJsonMarker
import okio.ByteString
import okio.ByteString.Companion.encode
import kotlin.text.Charsets

internal class ByteStringJsonAdapter {

    @FromJsonMarker
    fun fromJson(json: String): ByteString {
        return json.encode(Charsets.ISO_8859_1)
    }

    @ToJsonMarker
    fun toJson(byteString: ByteString): String {
        return byteString.string(Charsets.ISO_8859_1)
    }

}
