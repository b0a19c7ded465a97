/*
 * Converts a VideoResource to and from JSON with two string fields, url and adId, both of which
 * are required and non-null. Reading and writing share one String adapter obtained from Moshi.
 * fromJson gathers the fields into locals and builds the object only after the whole JSON object
 * has been read. toJson hands off to writeVideoResource.
 */
package io.privonor.wave.dsp.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoResourceJsonAdapter(moshi: Moshi) : JsonAdapter<VideoResource>() {
    /**
     * The order given here fixes the indexes matched in fromJson: 0 is url and 1 is adId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "adId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "url"
    )

    /**
     * A JSON null for either field throws unexpectedNull as soon as it is read. A field that is
     * absent from the input throws missingProperty only after the whole object has been consumed.
     * Any other key takes the -1 branch.
     */
    override fun fromJson(reader: JsonReader): VideoResource {
        reader.beginObject()
        var url: String? = null
        var adId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)

                1 -> adId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adId", "adId", reader)
            }
        }
        reader.endObject()
        return VideoResource(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            adId = adId ?: throw Util.missingProperty("adId", "adId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoResource?) {
        writeVideoResource(writer, value)
    }

    override fun toString(): String =
        buildString(35) { append("GeneratedJsonAdapter(VideoResource)") }

    /**
     * A null value throws instead of being written as a JSON null. Both fields are always written,
     * url first and then adId.
     */
    fun writeVideoResource(writer: JsonWriter, value: VideoResource?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("adId")
        stringAdapter.toJson(writer, value.adId)
        writer.endObject()
    }
}
