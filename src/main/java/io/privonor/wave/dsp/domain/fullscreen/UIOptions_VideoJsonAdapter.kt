/*
 * Converts UIOptions.Video, whose four members are all optional nested values, to and from JSON.
 * Each key is passed to the adapter Moshi provides for its type: install button, skip button,
 * completion type or pop-up. Required inner fields are therefore checked inside those adapters,
 * not here. Unlike the other adapters, this one does not import Util and raises no
 * missing-property or unexpected-null error of its own.
 */
package io.privonor.wave.dsp.domain.fullscreen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UIOptions_VideoJsonAdapter(moshi: Moshi) : JsonAdapter<UIOptions.Video>() {
    /**
     * Positions 0 to 3 in this list are the branch numbers matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "installButton",
        "skipButton",
        "completionType",
        "popUp",
    )

    private val installButtonAdapter: JsonAdapter<UIOptions.Video.InstallButton?> =
        moshi.adapter<UIOptions.Video.InstallButton?>(
            UIOptions.Video.InstallButton::class.java,
            emptySet(),
            "installButton",
        )

    /**
     * This is the same SkipButton type as the end card's skipButton, so both fields are read
     * through the SkipButton adapter.
     */
    private val skipButtonAdapter: JsonAdapter<UIOptions.SkipButton?> =
        moshi.adapter<UIOptions.SkipButton?>(
            UIOptions.SkipButton::class.java,
            emptySet(),
            "skipButton",
        )

    private val completionTypeAdapter: JsonAdapter<UIOptions.Video.CompletionType?> =
        moshi.adapter<UIOptions.Video.CompletionType?>(
            UIOptions.Video.CompletionType::class.java,
            emptySet(),
            "completionType",
        )

    private val popUpAdapter: JsonAdapter<UIOptions.Video.PopUp?> =
        moshi.adapter<UIOptions.Video.PopUp?>(
            UIOptions.Video.PopUp::class.java,
            emptySet(),
            "popUp",
        )

    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(UIOptions.Video)")
    }

    public override fun fromJson(reader: JsonReader): UIOptions.Video {
        var installButton: UIOptions.Video.InstallButton? = null
        var skipButton: UIOptions.SkipButton? = null
        var completionType: UIOptions.Video.CompletionType? = null
        var popUp: UIOptions.Video.PopUp? = null

        reader.beginObject()

        // Example: {"popUp":null,"extra":{}} sets popUp to null, skips extra together with its
        // value, and leaves every other field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    installButton = installButtonAdapter.fromJson(reader)
                }

                1 -> {
                    skipButton = skipButtonAdapter.fromJson(reader)
                }

                2 -> {
                    completionType = completionTypeAdapter.fromJson(reader)
                }

                3 -> {
                    popUp = popUpAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // No field is checked, so even an empty object {} produces a Video with every member null.
        return UIOptions.Video(
            installButton = installButton,
            skipButton = skipButton,
            completionType = completionType,
            popUp = popUp,
        )
    }

    /**
     * Writes all four keys even when a value is null. Whether a null pair appears in the output is
     * left to the writer's own handling of nulls.
     */
    public override fun toJson(writer: JsonWriter, value: UIOptions.Video?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("installButton")
        installButtonAdapter.toJson(writer, value.installButton)
        writer.name("skipButton")
        skipButtonAdapter.toJson(writer, value.skipButton)
        writer.name("completionType")
        completionTypeAdapter.toJson(writer, value.completionType)
        writer.name("popUp")
        popUpAdapter.toJson(writer, value.popUp)
        writer.endObject()
    }
}
