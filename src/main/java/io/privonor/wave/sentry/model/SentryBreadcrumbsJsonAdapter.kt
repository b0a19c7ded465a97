/*
 * Converts SentryBreadcrumbs to and from a JSON object holding a single values array, delegating
 * each element to the adapter Moshi supplies for SentryBreadcrumbValue. fromJson tracks in mask0
 * whether values appeared and picks either the direct constructor or the cached reflective one
 * accordingly.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SentryBreadcrumbsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SentryBreadcrumbs>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "values",
        )

    private val listAdapter: JsonAdapter<List<SentryBreadcrumbValue>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SentryBreadcrumbValue::class.java), emptySet(), "values")

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<io.privonor.wave.sentry.model.SentryBreadcrumbs>? = null
    override fun fromJson(reader: JsonReader): SentryBreadcrumbs {
        var values: List<SentryBreadcrumbValue>? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    values = listAdapter.fromJson(reader) 

                    // A null values array is an error rather than a fallback to the empty default.
                    if (values == null) {
                        throw Util.unexpectedNull("values", "values", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                    continue
                }
                -1 -> {
                    // Unknown name, skip it.
                   reader.skipName()
                   reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with only bit 0 cleared, meaning values was read. An object lacking the
        // key keeps mask0 at -1 and goes through the defaults constructor.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            return SentryBreadcrumbs(
                values = values!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") val localConstructor: java.lang.reflect.Constructor<io.privonor.wave.sentry.model.SentryBreadcrumbs> = this.constructorRef ?:
                io.privonor.wave.sentry.model.SentryBreadcrumbs::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With bit 0 set, the constructor ignores the null values argument and uses emptyList,
            // so {} decodes to an empty breadcrumb list.
            return localConstructor.newInstance(
                values,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SentryBreadcrumbs?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("values")
        // The list is always written, even when empty, so the output never omits values.
        listAdapter.toJson(writer, value.values)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for
        // the closing parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("SentryBreadcrumbs")
            append(")")
        }
    }
}
