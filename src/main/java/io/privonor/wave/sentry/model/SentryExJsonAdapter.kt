/*
 * Converts SentryEx to and from a JSON object holding one values array of exception values.
 * Because values has a default, fromJson records in mask whether it was read. It then chooses
 * between the primary constructor and the Kotlin defaults constructor, which is cached after the
 * first reflective lookup.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.privonor.wave.sentry.model.SentryEx.SentryExceptionValue
import java.lang.reflect.Constructor

/**
 * ATTENTION: AUTOMATICALLY GENERATED FILE
 */
internal class SentryExJsonAdapter(moshi: Moshi) : JsonAdapter<SentryEx>() {
    private val options: JsonReader.Options = JsonReader.Options.of("values")

    private val valuesAdapter: JsonAdapter<List<SentryExceptionValue>> = moshi.adapter(Types.newParameterizedType(List::class.java,
         SentryExceptionValue::class.java), emptySet(), "values")
    @Volatile
    private var constructorCache: Constructor<SentryEx>? = null

    override fun fromJson(reader: JsonReader): SentryEx {
        reader.beginObject()

        var mask = -1
        var values: List<SentryExceptionValue>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    values = valuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values",
                        "values", reader)
                    // Clears bit 0, the bit of the only constructor parameter; a values key that
                    // reads as null throws before this.
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // With values present, the mask is 0xfffffffe and the list is used directly. With the key
        // absent, the mask stays -1, so bit 0 is set and the defaults constructor substitutes an
        // empty list for the null passed.
        if (mask == 0xfffffffe.toInt()) {
            // All parameters with defaults were read. Invoke the constructor
            // directly.
            return SentryEx(
                    values = values!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val constructor = constructorCache ?:
            SentryEx::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorCache = it }
            return constructor.newInstance(
                    values,
                    mask,
                    null)
        }
    }

    /**
     * Throws IllegalArgumentException on null and writes the list under values, the key fromJson
     * reads.
     */
    override fun toJson(writer: JsonWriter, value: SentryEx?) {
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }

        writer.beginObject()
        writer.name("values")
        valuesAdapter.toJson(writer, value.values)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("SentryEx").append(')')
        }
    }
}
