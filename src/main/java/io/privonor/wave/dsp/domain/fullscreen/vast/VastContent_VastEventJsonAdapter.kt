/*
 * Maps VastContent.VastEvent to and from a JSON object with one key, events, whose value is an
 * object from each VAST event name to the array of its tracking URLs. A missing events key gives
 * the declared default, an empty map; an explicit JSON null for it is rejected. Unknown keys are
 * skipped.
 */
package io.privonor.wave.dsp.domain.fullscreen.vast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class VastContent_VastEventJsonAdapter(moshi: Moshi) : JsonAdapter<VastContent.VastEvent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("events")

    private val eventsAdapter: JsonAdapter<Map<String, Set<String>>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(Set::class.java, String::class.java),
            ),
            emptySet(),
            "events",
        )

    override fun fromJson(reader: JsonReader): VastContent.VastEvent {
        var events: Map<String, Set<String>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> events = eventsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("events", "events", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (events != null) VastContent.VastEvent(events) else VastContent.VastEvent()
    }

    override fun toJson(writer: JsonWriter, value: VastContent.VastEvent?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        eventsAdapter.toJson(writer, value.events)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VastContent.VastEvent)"
}
