/*
 * Converts Campaign objects to and from JSON objects with keys id, creativeId, appBundle and
 * language, all optional strings. fromJson reads matching keys into locals, skips unknown ones and
 * builds the Campaign directly, so a missing key and an explicit null both yield null.
 * writeCampaign, reached through toJson, writes all four names in a fixed order.
 */
package io.privonor.wave.dsp.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CampaignJsonAdapter(moshi: Moshi) : JsonAdapter<Campaign>() {
    override fun fromJson(reader: JsonReader): Campaign {
        var id: String? = null
        var creativeId: String? = null
        var appBundle: String? = null
        var language: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the order of names in options. -1 means an unrecognized key, whose
            // name and value are both skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                1 -> creativeId = stringAdapter.fromJson(reader)
                2 -> appBundle = stringAdapter.fromJson(reader)
                3 -> language = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Campaign(
            id = id,
            creativeId = creativeId,
            appBundle = appBundle,
            language = language,
        )
    }

    override fun toJson(writer: JsonWriter, campaign: Campaign?) {
        writeCampaign(writer, campaign)
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "creativeId", "appBundle", "language")

    /**
     * One adapter serves all four fields, since each is a nullable String.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Capacity 30 equals the result's length: 21 for the prefix with its parenthesis, 8 for
     * Campaign and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Campaign").append(')')
    }

    fun writeCampaign(writer: JsonWriter, value: Campaign?) {
        // A null Campaign throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("creativeId")
        stringAdapter.toJson(writer, value.creativeId)
        writer.name("appBundle")
        stringAdapter.toJson(writer, value.appBundle)
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.endObject()
    }
}
