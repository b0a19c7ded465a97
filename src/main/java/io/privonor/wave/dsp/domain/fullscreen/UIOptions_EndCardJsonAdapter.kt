/*
 * Reads and writes UIOptions.EndCard, a JSON object with a required hide flag and an optional
 * skipButton object. Parsing of skipButton is passed to the SkipButton adapter obtained from
 * Moshi. Values are gathered in one pass over the keys and checked only after the object closes.
 */
package io.privonor.wave.dsp.domain.fullscreen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UIOptions_EndCardJsonAdapter(moshi: Moshi) :
    JsonAdapter<UIOptions.EndCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hide", "skipButton")

    /**
     * Asks for the primitive Boolean class, which matches the non-null hide property. A null value
     * is caught by the unexpectedNull check in fromJson.
     */
    private val hideAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "hide",
    )

    private val skipButtonAdapter: JsonAdapter<UIOptions.SkipButton?> =
        moshi.adapter<UIOptions.SkipButton?>(
            UIOptions.SkipButton::class.java,
            emptySet(),
            "skipButton",
        )

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(UIOptions.EndCard)")
    }

    public override fun fromJson(reader: JsonReader): UIOptions.EndCard {
        var hide: Boolean? = null
        var skipButton: UIOptions.SkipButton? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hide = hideAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hide",
                        "hide",
                        reader,
                    )
                }

                1 -> {
                    // A null skipButton and an absent one both leave the field null, so the built
                    // EndCard cannot tell the two cases apart.
                    skipButton = skipButtonAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"skipButton":null} reaches this line without hide and throws a
        // missing-property error, while {"hide":null} has already thrown inside the loop.
        return UIOptions.EndCard(
            hide = hide ?: throw Util.missingProperty("hide", "hide", reader),
            skipButton = skipButton,
        )
    }

    public override fun toJson(writer: JsonWriter, value: UIOptions.EndCard?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hide")
        hideAdapter.toJson(writer, value.hide)
        writer.name("skipButton")
        skipButtonAdapter.toJson(writer, value.skipButton)
        writer.endObject()
    }
}
