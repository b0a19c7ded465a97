/*
 * Reads and writes SentryMessage as a JSON object holding a single string key, formatted, through
 * Moshi's string adapter.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SentryMessageJsonAdapter(moshi: Moshi) : JsonAdapter<SentryMessage>() {
    private val options = JsonReader.Options.of("formatted")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "formatted")

    override fun fromJson(reader: JsonReader): SentryMessage {
        reader.beginObject()

        var formatted: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null for formatted fails here with unexpectedNull, while any other
                // key is skipped by the -1 branch.
                0 -> formatted = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formatted", "formatted", reader)
            }
        }
        reader.endObject()
        // An object without formatted, such as {}, reaches this point with null and fails with
        // missingProperty, so every result carries text.
        return SentryMessage(
            formatted = formatted ?: throw Util.missingProperty("formatted", "formatted", reader)
        )
    }

    /**
     * Null values are rejected instead of being written as JSON null; callers that need nulls wrap
     * this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: SentryMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formatted")
        stringAdapter.toJson(writer, value.formatted)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter")
            append('(')
            append("SentryMessage")
            append(')')
        }
    }
}
