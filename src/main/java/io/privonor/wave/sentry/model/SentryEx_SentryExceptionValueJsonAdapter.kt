/*
 * Converts SentryEx.SentryExceptionValue to and from a JSON object with keys type, value, module
 * and stacktrace. No parameter has a default, so fromJson needs no mask or reflection: it gathers
 * the keys in a loop and calls the constructor once. toJson writes the same four keys in the same
 * order.
 */
package io.privonor.wave.sentry.model

import io.privonor.wave.JsonAdapter
import io.privonor.wave.JsonReader
import io.privonor.wave.JsonWriter
import io.privonor.wave.Moshi
import io.privonor.wave.Util
import io.privonor.wave.sentry.model.SentryEx.SentryExceptionValue

/**
 * ATTENTION: AUTOMATICALLY GENERATED FILE
 */
internal class SentryEx_SentryExceptionValueJsonAdapter(moshi: Moshi) : JsonAdapter<SentryExceptionValue>() {
    private val options: JsonReader.Options = JsonReader.Options.a("type", "value", "module", "stacktrace")

    /**
     * Serves both type and module, which are non-null strings; value gets its own nullable string
     * adapter.
     */
    private val typeAdapter: JsonAdapter<String> = moshi.a(String::class.java, emptySet(), "type")

    private val valueAdapter: JsonAdapter<String?> = moshi.a(String::class.java, emptySet(), "value")

    private val stacktraceAdapter: JsonAdapter<SentryStacktrace> = moshi.a(SentryStacktrace::class.java,
            emptySet(), "stacktrace")

    override fun fromJson(reader: JsonReader): SentryExceptionValue {
        reader.b()

        var type: String? = null
        var value: String? = null
        var module: String? = null
        var stacktrace: SentryStacktrace? = null

        // A required key that reads as null throws inside the loop; value alone may be null and is
        // kept as read.
        while (reader.g()) {
            when (reader.a(options)) {
                -1 -> {
                    reader.t()
                    reader.u()
                }
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.b("type",
                        "type", reader)
                1 -> value = valueAdapter.fromJson(reader)
                2 -> module = typeAdapter.fromJson(reader) ?: throw Util.b("module",
                        "module", reader)
                3 -> stacktrace = stacktraceAdapter.fromJson(reader) ?: throw Util.b("stacktrace",
                        "stacktrace", reader)
            }
        }
        reader.d()
        // If the type, module or stacktrace key never appeared, that local is still null here and
        // the call throws; a missing value key simply leaves value null.
        return SentryExceptionValue(
                type = type ?: throw Util.a("type", "type", reader),
                value = value,
                module = module ?: throw Util.a("module", "module", reader),
                stacktrace = stacktrace ?: throw Util.a("stacktrace", "stacktrace", reader)
        )
    }

    /**
     * Throws IllegalArgumentException on null; module reuses typeAdapter just as fromJson does.
     */
    override fun toJson(writer: JsonWriter, value: SentryExceptionValue?) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }

        writer.c()
        writer.a("type")
        typeAdapter.toJson(writer, value.type)

        writer.a("value")
        valueAdapter.toJson(writer, value.value)

        writer.a("module")
        typeAdapter.toJson(writer, value.module)

        writer.a("stacktrace")
        stacktraceAdapter.toJson(writer, value.stacktrace)

        writer.f()
    }

    override fun toString(): String {
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("SentryEx.SentryExceptionValue").append(')')
        }
    }
}
