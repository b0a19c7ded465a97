/*
 * Converts ByteString values to and from JSON strings through ISO-8859-1. That charset maps each
 * byte value from 0 to 255 to exactly one char, so every byte survives the round trip unchanged.
 */
package io.privonor.wave.utils.joshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import okio.ByteString
import okio.ByteString.Companion.encode
import kotlin.text.Charsets

internal class ByteStringJsonAdapter {

    @FromJson
    fun fromJson(json: String): ByteString {
        return json.encode(Charsets.ISO_8859_1)
    }

    @ToJson
    fun toJson(byteString: ByteString): String {
        return byteString.string(Charsets.ISO_8859_1)
    }

}
