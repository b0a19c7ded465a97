/*
 * Converts RetrievedAd to and from a JSON object holding the keys response and createdAt, handing
 * each value to the adapter obtained for its type. fromJson matches each key against the options
 * list and keeps the last value seen for each field. It builds the object only after the whole
 * object has been read. toJson writes the two keys in a fixed order. cacheKey is never written or
 * read, because the constructor recomputes it from the response.
 */
package io.privonor.wave.ad

import com.squareup.moshi.internal.Util
import io.privonor.wave.api.ssp.service.v1.RequestAdResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class RetrievedAdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RetrievedAd>() {
    /**
     * The option index follows this order: 0 is response and 1 is createdAt, matching the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("response", "createdAt")

    private val responseAdapter: JsonAdapter<RequestAdResponse> =
            moshi.adapter(RequestAdResponse::class.java, emptySet(), "response")

    private val createdAtAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "createdAt")

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("RetrievedAd").append(')')
        }

    override fun fromJson(reader: JsonReader): RetrievedAd {
        var response: RequestAdResponse? = null
        var createdAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null result from a field adapter throws at once, separately from a missing
                // key, which is reported after the loop.
                0 -> response =
                        responseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("response", "response", reader)
                1 -> createdAt =
                        createdAtAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                                "createdAt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared in the input are reported here as missing properties.
        return RetrievedAd(
                response = response ?: throw Util.missingProperty("response", "response", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: RetrievedAd?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response")
        responseAdapter.toJson(writer, value.response)
        writer.name("createdAt")
        createdAtAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }
}
