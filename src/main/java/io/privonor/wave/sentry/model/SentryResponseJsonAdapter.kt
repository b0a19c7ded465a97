/*
 * Maps SentryResponse to and from a JSON object with the capitalised keys Enabled and Timeout.
 * createdAt is neither read nor written, so each decoded response gets its parse time through the
 * constructor default. As a result, no mask or reflective constructor is needed.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SentryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SentryResponse>() {

    /**
     * selectName returns 0 for Enabled and 1 for Timeout; the match is case-sensitive, so
     * lowercase keys fall to the skip branch.
     */
    private val options = JsonReader.Options.of("Enabled", "Timeout")

    private val booleanAdapter =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "enabled")

    private val longAdapter =
        moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "timeout")

    override fun fromJson(reader: JsonReader): SentryResponse? {
        reader.beginObject()

        var enabled: Boolean? = null
        var timeout: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Both keys are required: an explicit null throws unexpectedNull here, and an
                // absent key throws missingProperty below, naming both the Kotlin property and the
                // JSON key.
                0 -> enabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("enabled", "Enabled", reader)

                1 -> timeout = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timeout", "Timeout", reader)
            }
        }

        reader.endObject()
        // Example: {"Enabled":true,"Timeout":3600} yields enabled true, timeout 3600 and a
        // createdAt equal to the current milliseconds.
        return SentryResponse(
            enabled = enabled ?: throw Util.missingProperty("enabled", "Enabled", reader),
            timeout = timeout ?: throw Util.missingProperty("timeout", "Timeout", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SentryResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()
            name("Enabled")
            booleanAdapter.toJson(writer, value.enabled)
            name("Timeout")
            longAdapter.toJson(writer, value.timeout)
            endObject()
        }
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter").append('(').append("SentryResponse").append(')')
    }
}
