/*
 * Maps the sealed VastContent.Companion to and from JSON. The object carries a "type" key holding
 * the Companion.Type name (HTML, STATIC or IFRAME) next to the fields of that kind, which the
 * adapter of the subclass reads and writes. fromJson looks the type up on a peeked copy of the
 * reader, then hands the whole object to the subclass adapter, which skips the type key as an
 * unknown name. A missing or unknown type is a JsonDataException.
 */
package io.privonor.wave.dsp.domain.fullscreen.vast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class VastContent_CompanionJsonAdapter(moshi: Moshi) : JsonAdapter<VastContent.Companion>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val htmlAdapter: JsonAdapter<VastContent.Companion.Html> =
        moshi.adapter(VastContent.Companion.Html::class.java)

    private val iFrameAdapter: JsonAdapter<VastContent.Companion.IFrame> =
        moshi.adapter(VastContent.Companion.IFrame::class.java)

    private val staticAdapter: JsonAdapter<VastContent.Companion.Static> =
        moshi.adapter(VastContent.Companion.Static::class.java)

    override fun fromJson(reader: JsonReader): VastContent.Companion? {
        val type = reader.peekJson().use { peeked ->
            var name: String? = null
            peeked.beginObject()
            while (name == null && peeked.hasNext()) {
                if (peeked.selectName(options) == 0) {
                    name = peeked.nextString()
                } else {
                    peeked.skipName()
                    peeked.skipValue()
                }
            }
            VastContent.Companion.Type.entries.firstOrNull { it.name == name }
                ?: throw JsonDataException("Unknown companion type $name at path ${reader.path}")
        }
        return when (type) {
            VastContent.Companion.Type.HTML -> htmlAdapter.fromJson(reader)
            VastContent.Companion.Type.IFRAME -> iFrameAdapter.fromJson(reader)
            VastContent.Companion.Type.STATIC -> staticAdapter.fromJson(reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: VastContent.Companion?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        val type = when (value) {
            is VastContent.Companion.Html -> VastContent.Companion.Type.HTML
            is VastContent.Companion.IFrame -> VastContent.Companion.Type.IFRAME
            is VastContent.Companion.Static -> VastContent.Companion.Type.STATIC
        }
        writer.beginObject()
        writer.name("type").value(type.name)
        // The subclass adapter writes its own object; flattening merges its fields into this one.
        val token = writer.beginFlatten()
        when (value) {
            is VastContent.Companion.Html -> htmlAdapter.toJson(writer, value)
            is VastContent.Companion.IFrame -> iFrameAdapter.toJson(writer, value)
            is VastContent.Companion.Static -> staticAdapter.toJson(writer, value)
        }
        writer.endFlatten(token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VastContent.Companion)"
}
