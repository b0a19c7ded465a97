/*
 * Converts SentryBreadcrumbValue to and from JSON. fromJson reads keys into nullable locals and
 * uses mask0 to record which defaulted parameters were present. After the object ends, it calls
 * either the primary constructor or the Kotlin synthetic defaults constructor, which is found by
 * reflection and cached in constructorRef. A required key that is absent fails only after the
 * whole object is read, while an explicit null fails as soon as it is met. toJson always writes
 * all six keys.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import io.privonor.wave.LogSeverity
import com.squareup.moshi.Moshi

internal class SentryBreadcrumbValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SentryBreadcrumbValue>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "timestamp",
        "type",
        "category",
        "message",
        "data",
        "level",
        )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val mapAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "data")

    private val levelAdapter: JsonAdapter<LogSeverity> = moshi.adapter(LogSeverity::class.java, emptySet(), "level")

    /**
     * Caches the synthetic constructor. Volatile makes a stored reference visible to other
     * threads; concurrent first calls may each look it up before one write wins.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<io.privonor.wave.sentry.model.SentryBreadcrumbValue>? = null
    override fun fromJson(reader: JsonReader): SentryBreadcrumbValue {
        // Placeholder only: when the key is absent, bit 0 of mask0 stays set and the defaults
        // constructor ignores this 0 in favour of the default.
        var timestamp: Long? = 0L
        // All bits start set. Bit 0 maps to timestamp and bit 4 to data, the two parameters with
        // defaults, and a cleared bit means the JSON supplied that value.
        var mask0 = -1
        var type: String? = null
        var category: String? = null
        var message: String? = null
        var data: Map<String, Any?>? = null
        var level: LogSeverity? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    timestamp = longAdapter.fromJson(reader) 

                    // An explicit JSON null is rejected here rather than treated as absent, so it
                    // never falls back to the default.
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) 

                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> {
                    category = stringAdapter.fromJson(reader) 

                    if (category == null) {
                        throw Util.unexpectedNull("category", "category", reader)
                    }
                }
                3 -> {
                    message = stringAdapter.fromJson(reader) 

                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                4 -> {
                    data = mapAdapter.fromJson(reader) 

                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                    // 0x10 is bit 4, matching data's position as the fifth constructor parameter.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    level = levelAdapter.fromJson(reader) 

                    if (level == null) {
                        throw Util.unexpectedNull("level", "level", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                   reader.skipName()
                   reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffee is -1 with bits 0 and 4 cleared, so this branch runs only when both timestamp
        // and data were present. For example, a payload without data leaves mask0 at 0xffffffef
        // and takes the reflective branch.
        if (mask0 == 0xffffffee.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            return SentryBreadcrumbValue(
                timestamp = timestamp!!,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                category = category ?: throw Util.missingProperty("category", "category", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                data = data!!,
                level = level ?: throw Util.missingProperty("level", "level", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") val localConstructor: java.lang.reflect.Constructor<io.privonor.wave.sentry.model.SentryBreadcrumbValue> = this.constructorRef ?:
                io.privonor.wave.sentry.model.SentryBreadcrumbValue::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Map::class.java, LogSeverity::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passes mask0 and a null marker after the six values. Set bits make the constructor
            // compute the default and ignore the placeholder timestamp or null data passed in that
            // slot. A missing type, category, message or level throws, checked in that order.
            return localConstructor.newInstance(
                timestamp,
                type ?: throw Util.missingProperty("type", "type", reader),
                category ?: throw Util.missingProperty("category", "category", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                data,
                level ?: throw Util.missingProperty("level", "level", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SentryBreadcrumbValue?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("data")
        mapAdapter.toJson(writer, value.data)
        writer.name("level")
        levelAdapter.toJson(writer, value.level)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 43 equals 21 prefix characters, 21 for the class name and 1 for the closing
        // parenthesis.
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("SentryBreadcrumbValue")
            append(")")
        }
    }
}
