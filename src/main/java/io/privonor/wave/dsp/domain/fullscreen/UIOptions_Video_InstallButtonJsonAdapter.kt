/*
 * Reads and writes UIOptions.Video.InstallButton, an object whose icon and timeout are required
 * and whose animationType is optional. The icon is parsed by the adapter Moshi supplies for
 * ImageResource, the same type that the pop-up's icon uses. fromJson gathers the three keys in one
 * pass. An explicit null on a required key fails as soon as it is read, and an absent required key
 * fails after the object closes.
 */
package io.privonor.wave.dsp.domain.fullscreen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.privonor.wave.dsp.domain.ImageResource

public class UIOptions_Video_InstallButtonJsonAdapter(moshi: Moshi) :
    JsonAdapter<UIOptions.Video.InstallButton>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("icon", "timeout", "animationType")

    private val iconAdapter: JsonAdapter<ImageResource> = moshi.adapter<ImageResource>(
        ImageResource::class.java,
        emptySet(),
        "icon",
    )

    /**
     * Uses the primitive Long class for the non-null timeout. A JSON null here becomes an
     * unexpectedNull error rather than a default of zero.
     */
    private val timeoutAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.java,
        emptySet(),
        "timeout",
    )

    private val animationTypeAdapter: JsonAdapter<UIOptions.Video.InstallButton.AnimationType?> =
        moshi.adapter<UIOptions.Video.InstallButton.AnimationType?>(
            UIOptions.Video.InstallButton.AnimationType::class.java,
            emptySet(),
            "animationType",
        )

    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(UIOptions.Video.InstallButton)")
    }

    public override fun fromJson(reader: JsonReader): UIOptions.Video.InstallButton {
        var icon: ImageResource? = null
        var timeout: Long? = null
        var animationType: UIOptions.Video.InstallButton.AnimationType? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    icon = iconAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "icon",
                        "icon",
                        reader,
                    )
                }

                1 -> {
                    timeout = timeoutAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timeout",
                        "timeout",
                        reader,
                    )
                }

                2 -> {
                    // animationType may be null or absent, and in both cases the built button
                    // holds null.
                    animationType = animationTypeAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: an object that contains icon and a null animationType but no timeout reads both
        // values, then throws here because timeout never appeared.
        return UIOptions.Video.InstallButton(
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
            animationType = animationType,
        )
    }

    /**
     * Output always uses the key order icon, timeout, animationType, while reading accepts the
     * keys in any order.
     */
    public override fun toJson(writer: JsonWriter, value: UIOptions.Video.InstallButton?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        iconAdapter.toJson(writer, value.icon)
        writer.name("timeout")
        timeoutAdapter.toJson(writer, value.timeout)
        writer.name("animationType")
        animationTypeAdapter.toJson(writer, value.animationType)
        writer.endObject()
    }
}
