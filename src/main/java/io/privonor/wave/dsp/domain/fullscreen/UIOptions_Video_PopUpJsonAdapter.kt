/*
 * Serialises UIOptions.Video.PopUp, which needs a title, an icon, a timeout and a minimizeTimeout
 * and may also carry a rating string. Both numeric keys share one Long adapter. The icon is parsed
 * by the ImageResource adapter that the install button also uses. As in the other adapters here,
 * values are stored in local variables during a single pass. Nulls on required keys throw at once,
 * and absent required keys throw only after endObject.
 */
package io.privonor.wave.dsp.domain.fullscreen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.privonor.wave.dsp.domain.ImageResource

public class UIOptions_Video_PopUpJsonAdapter(moshi: Moshi) :
    JsonAdapter<UIOptions.Video.PopUp>() {
    /**
     * There are five keys but four adapters: indices 3 and 4 are both parsed with timeoutAdapter.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "icon", "rating", "timeout", "minimizeTimeout")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "title",
    )

    private val iconAdapter: JsonAdapter<ImageResource> = moshi.adapter<ImageResource>(
        ImageResource::class.java,
        emptySet(),
        "icon",
    )

    /**
     * Uses the same String class as titleAdapter but a nullable type. fromJson never checks the
     * result, so rating may be null or missing.
     */
    private val ratingAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "rating",
    )

    /**
     * A single Long adapter serves both timeout and minimizeTimeout, because both are non-null
     * Long values, so minimizeTimeout has no adapter field of its own.
     */
    private val timeoutAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.java,
        emptySet(),
        "timeout",
    )

    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(UIOptions.Video.PopUp)")
    }

    public override fun fromJson(reader: JsonReader): UIOptions.Video.PopUp {
        var title: String? = null
        var icon: ImageResource? = null
        var rating: String? = null
        var timeout: Long? = null
        // Held as Long? so that an absent key can be told apart from any real value, including 0.
        var minimizeTimeout: Long? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader,
                    )
                }

                1 -> {
                    icon = iconAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "icon",
                        "icon",
                        reader,
                    )
                }

                2 -> {
                    rating = ratingAdapter.fromJson(reader)
                }

                3 -> {
                    timeout = timeoutAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timeout",
                        "timeout",
                        reader,
                    )
                }

                4 -> {
                    // Reuses timeoutAdapter but reports minimizeTimeout as the failing key, so the
                    // error message still names the right field.
                    minimizeTimeout = timeoutAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "minimizeTimeout",
                        "minimizeTimeout",
                        reader,
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Four of the five fields are required. An object with title, icon and timeout but no
        // minimizeTimeout still throws here, and only rating may be left out.
        return UIOptions.Video.PopUp(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            rating = rating,
            timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
            minimizeTimeout = minimizeTimeout ?: throw Util.missingProperty(
                "minimizeTimeout",
                "minimizeTimeout",
                reader,
            ),
        )
    }

    public override fun toJson(writer: JsonWriter, value: UIOptions.Video.PopUp?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("icon")
        iconAdapter.toJson(writer, value.icon)
        writer.name("rating")
        ratingAdapter.toJson(writer, value.rating)
        writer.name("timeout")
        timeoutAdapter.toJson(writer, value.timeout)
        writer.name("minimizeTimeout")
        // The second Long value is written through timeoutAdapter under the minimizeTimeout key,
        // which mirrors the read side.
        timeoutAdapter.toJson(writer, value.minimizeTimeout)
        writer.endObject()
    }
}
