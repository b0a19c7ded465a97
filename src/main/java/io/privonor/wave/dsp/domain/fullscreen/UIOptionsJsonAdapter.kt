/*
 * Converts UIOptions to and from a JSON object with three keys, and passes the nested video and
 * endCard objects to the adapters that Moshi returns for those types. fromJson walks the object
 * one key at a time and collects each value in a local variable. It builds UIOptions only after
 * the closing brace is consumed, so the required-key checks run once the whole object has been
 * read. toJson always writes the three keys in a fixed order.
 */
package io.privonor.wave.dsp.domain.fullscreen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UIOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<UIOptions>() {
    /**
     * The order of keys here sets the indices that the when branches in fromJson match: 0 is
     * video, 1 is endCard and 2 is isPlayStoreOverlayEnabled. Reordering this list without
     * changing the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("video", "endCard", "isPlayStoreOverlayEnabled")

    private val videoAdapter: JsonAdapter<UIOptions.Video> = moshi.adapter<UIOptions.Video>(
        UIOptions.Video::class.java,
        emptySet(),
        "video",
    )

    private val endCardAdapter: JsonAdapter<UIOptions.EndCard> = moshi.adapter<UIOptions.EndCard>(
        UIOptions.EndCard::class.java,
        emptySet(),
        "endCard",
    )

    /**
     * Asks for the boxed Boolean class, unlike a required flag, so a JSON null is read as a null
     * field instead of being rejected.
     */
    private val playStoreOverlayAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "isPlayStoreOverlayEnabled",
    )

    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(UIOptions)")
    }

    public override fun fromJson(reader: JsonReader): UIOptions {
        var video: UIOptions.Video? = null
        var endCard: UIOptions.EndCard? = null
        var isPlayStoreOverlayEnabled: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    video = videoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "video",
                        "video",
                        reader,
                    )
                }

                1 -> {
                    endCard = endCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "endCard",
                        "endCard",
                        reader,
                    )
                }

                2 -> {
                    isPlayStoreOverlayEnabled = playStoreOverlayAdapter.fromJson(reader)
                }

                -1 -> {
                    // When selectName returns -1 for an unknown key, the key and its whole value
                    // are skipped, nested objects included, so extra fields never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // video and endCard must each have appeared at least once, or the parse throws here. A key
        // that appeared with a null value has already thrown inside the loop. If a key is
        // repeated, its last value wins.
        return UIOptions(
            video = video ?: throw Util.missingProperty("video", "video", reader),
            endCard = endCard ?: throw Util.missingProperty("endCard", "endCard", reader),
            isPlayStoreOverlayEnabled = isPlayStoreOverlayEnabled,
        )
    }

    /**
     * Throws on a null UIOptions instead of writing a JSON null, so callers that hold a nullable
     * value must handle null before calling.
     */
    public override fun toJson(writer: JsonWriter, value: UIOptions?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("video")
        videoAdapter.toJson(writer, value.video)
        writer.name("endCard")
        endCardAdapter.toJson(writer, value.endCard)
        writer.name("isPlayStoreOverlayEnabled")
        playStoreOverlayAdapter.toJson(writer, value.isPlayStoreOverlayEnabled)
        writer.endObject()
    }
}
