/*
 * Converts SentryEx.SentryExceptionValue to and from a JSON object with keys type, value, module
 * and stacktrace. No parameter has a default, so fromJson needs no mask or reflection: it gathers
 * the keys in a loop and calls the constructor once. toJson writes the same four keys in the same
 * order.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.privonor.wave.sentry.model.SentryEx.SentryExceptionValue

/**
 * ATTENTION: AUTOMATICALLY GENERATED FILE
 */
internal class SentryEx_SentryExceptionValueJsonAdapter(moshi: Moshi) : JsonAdapter<SentryExceptionValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "value", "module", "stacktrace")

    /**
     * Serves both type and module, which are non-null strings; value gets its own nullable string
     * adapter.
     */
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val valueAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")

    private val stacktraceAdapter: JsonAdapter<SentryStacktrace> = moshi.adapter(SentryStacktrace::class.java,
            emptySet(), "stacktrace")

    override fun fromJson(reader: JsonReader): SentryExceptionValue {
        reader.beginObject()

        var type: String? = null
        var value: String? = null
        var module: String? = null
        var stacktrace: SentryStacktrace? = null

        // A required key that reads as null throws inside the loop; value alone may be null and is
        // kept as read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> value = valueAdapter.fromJson(reader)
                2 -> module = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("module",
                        "module", reader)
                3 -> stacktrace = stacktraceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stacktrace",
                        "stacktrace", reader)
            }
        }
        reader.endObject()
        // If the type, module or stacktrace key never appeared, that local is still null here and
        // the call throws; a missing value key simply leaves value null.
        return SentryExceptionValue(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                value = value,
                module = module ?: throw Util.missingProperty("module", "module", reader),
                stacktrace = stacktrace ?: throw Util.missingProperty("stacktrace", "stacktrace", reader)
        )
    }

    /**
     * Throws IllegalArgumentException on null; module reuses typeAdapter just as fromJson does.
     */
    override fun toJson(writer: JsonWriter, value: SentryExceptionValue?) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }

        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)

        writer.name("value")
        valueAdapter.toJson(writer, value.value)

        writer.name("module")
        typeAdapter.toJson(writer, value.module)

        writer.name("stacktrace")
        stacktraceAdapter.toJson(writer, value.stacktrace)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("SentryEx.SentryExceptionValue").append(')')
        }
    }
}
