/*
 * Maps UIOptions.SkipButton to and from a JSON object whose type is mandatory and whose timeout
 * and countdown may be null or left out. The nested countdown object is parsed by the adapter
 * Moshi supplies for UIOptions.SkipButton.Countdown. The end-card and video adapters both ask
 * Moshi for this SkipButton type for their skipButton fields. Unknown keys are skipped, and
 * required keys are checked after endObject.
 */
package io.privonor.wave.dsp.domain.fullscreen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UIOptions_SkipButtonJsonAdapter(moshi: Moshi) :
    JsonAdapter<UIOptions.SkipButton>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "timeout", "countdown")

    private val typeAdapter: JsonAdapter<UIOptions.SkipButton.Type> =
        moshi.adapter<UIOptions.SkipButton.Type>(
            UIOptions.SkipButton.Type::class.java,
            emptySet(),
            "type",
        )

    /**
     * Uses the boxed Long class so that a JSON null timeout is read as null instead of failing.
     */
    private val timeoutAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(),
        "timeout",
    )

    private val countdownAdapter: JsonAdapter<UIOptions.SkipButton.Countdown?> =
        moshi.adapter<UIOptions.SkipButton.Countdown?>(
            UIOptions.SkipButton.Countdown::class.java,
            emptySet(),
            "countdown",
        )

    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(UIOptions.SkipButton)")
    }

    public override fun fromJson(reader: JsonReader): UIOptions.SkipButton {
        var type: UIOptions.SkipButton.Type? = null
        var timeout: Long? = null
        var countdown: UIOptions.SkipButton.Countdown? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null type fails at once, and the error reports the reader's current path.
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                }

                1 -> {
                    timeout = timeoutAdapter.fromJson(reader)
                }

                2 -> {
                    countdown = countdownAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: an object that holds only timeout and countdown throws here for type. An object
        // with just type parses, with timeout and countdown left null.
        return UIOptions.SkipButton(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            timeout = timeout,
            countdown = countdown,
        )
    }

    /**
     * Always writes all three keys in the order type, timeout, countdown, and passes any null
     * values to the nullable adapters.
     */
    public override fun toJson(writer: JsonWriter, value: UIOptions.SkipButton?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("timeout")
        timeoutAdapter.toJson(writer, value.timeout)
        writer.name("countdown")
        countdownAdapter.toJson(writer, value.countdown)
        writer.endObject()
    }
}
