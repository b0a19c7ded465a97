/*
 * Maps VastContent.VideoClicks to and from a JSON object holding an optional clickThrough string
 * and a set of clickTrackings strings. Parsing records which keys appeared in seenMask. When both
 * keys appeared, the normal constructor is used. Otherwise a reflectively found constructor is
 * looked up once, cached and given the mask, so missing fields fall back to their defaults.
 */
package io.privonor.wave.dsp.domain.fullscreen.vast

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

internal class VastContent_VideoClicksJsonAdapter(moshi: Moshi) : JsonAdapter<VastContent.VideoClicks>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("clickThrough", "clickTrackings")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "clickThrough")

    /**
     * The adapter is built from a parameterized Set<String> type so the element type reaches it.
     * Because the result is a Set, repeated tracking entries cannot survive as duplicates.
     */
    private val stringSetAdapter: JsonAdapter<Set<String>> =
        moshi.adapter(
            Types.newParameterizedType(Set::class.java, String::class.java),
            emptySet(),
            "clickTrackings",
        )

    @Volatile
    private var constructorCache: Constructor<VastContent.VideoClicks>? = null

    override fun fromJson(reader: JsonReader): VastContent.VideoClicks {
        var clickThrough: String? = null
        var clickTrackings: Set<String>? = null

        var seenMask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    clickThrough = stringAdapter.fromJson(reader)
                    seenMask = seenMask and 1.inv().toInt()
                }

                1 -> {
                    // clickTrackings is non-null, so an explicit JSON null raises an error naming
                    // the field instead of leaving the property empty.
                    clickTrackings = stringSetAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clickTrackings", "clickTrackings", reader)
                    seenMask = seenMask and 2.inv().toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both low bits clear means both keys were read. The !! below cannot fail here because bit
        // 1 is cleared only after a non-null set was assigned.
        if (seenMask == 0xfffffffc.toInt()) {
            return VastContent.VideoClicks(
                clickThrough,
                clickTrackings!!,
            )
        }

        // Not every field was present: use the synthetic constructor so missing ones get their defaults.
        val localConstructor = constructorCache ?:
            VastContent.VideoClicks::class.java.getDeclaredConstructor(
                String::class.java,
                Set::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply {
                constructorCache = this
            }
        // With only clickThrough present the mask is 0xFFFFFFFE. Bit 1 stays set, so the null
        // passed for clickTrackings is ignored and the declared default is used.
        return localConstructor.newInstance(
            clickThrough,
            clickTrackings,
            seenMask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: VastContent.VideoClicks?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clickThrough")
        stringAdapter.toJson(writer, value.clickThrough)
        writer.name("clickTrackings")
        stringSetAdapter.toJson(writer, value.clickTrackings)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VastContent.VideoClicks)"
}
