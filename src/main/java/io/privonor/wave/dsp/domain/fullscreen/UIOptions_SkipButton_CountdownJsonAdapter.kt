/*
 * Handles UIOptions.SkipButton.Countdown, the object nested under a skip button's countdown key,
 * which has a required type and an optional hide flag. fromJson reads the keys in one pass, and a
 * repeated key overwrites the earlier value. It builds the result after the closing brace. toJson
 * writes both keys back in the same order.
 */
package io.privonor.wave.dsp.domain.fullscreen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UIOptions_SkipButton_CountdownJsonAdapter(moshi: Moshi) :
    JsonAdapter<UIOptions.SkipButton.Countdown>() {
    /**
     * Index 0 is type and index 1 is hide. The when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "hide")

    private val typeAdapter: JsonAdapter<UIOptions.SkipButton.Countdown.Type> =
        moshi.adapter<UIOptions.SkipButton.Countdown.Type>(
            UIOptions.SkipButton.Countdown.Type::class.java,
            emptySet(),
            "type",
        )

    /**
     * Unlike the required hide in EndCard, this one uses the boxed Boolean class so that null is
     * allowed.
     */
    private val hideAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "hide",
    )

    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(UIOptions.SkipButton.Countdown)")
    }

    public override fun fromJson(reader: JsonReader): UIOptions.SkipButton.Countdown {
        var type: UIOptions.SkipButton.Countdown.Type? = null
        var hide: Boolean? = null

        // beginObject requires the current token to be an object, so a countdown given as a plain
        // value fails before any key is read.
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                }

                1 -> {
                    hide = hideAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Only type is enforced here: an empty object {} throws a missing-property error for type,
        // and hide stays null when it is absent.
        return UIOptions.SkipButton.Countdown(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            hide = hide,
        )
    }

    public override fun toJson(writer: JsonWriter, value: UIOptions.SkipButton.Countdown?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("hide")
        hideAdapter.toJson(writer, value.hide)
        writer.endObject()
    }
}
