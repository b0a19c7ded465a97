/*
 * Converts SentryDeviceContext to and from a JSON object with the Sentry device keys. Every
 * property is nullable and has no default, so an absent key or an explicit null both give null,
 * unknown keys are skipped, and toJson writes every key, nulls included.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SentryDeviceContextJsonAdapter(moshi: Moshi) : JsonAdapter<SentryDeviceContext>() {
    /**
     * Each name's position here matches the argument order of SentryDeviceContext, and fromJson
     * uses that position directly: 4 is the battery level, 5 and 6 are the two booleans, 7 to 10
     * are the memory and storage sizes, and every other index is a string.
     */
    private val options = JsonReader.Options.of(
        "model", "brand", "manufacturer", "arch", "battery_level", "charging", "simulator",
        "memory_size", "free_memory", "storage_size", "free_storage", "screen_resolution", "locale",
        "timezone", "boot_time"
    )

    /**
     * One nullable String adapter serves all nine string keys; "model" is only the field name
     * passed along with it.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "model")

    /**
     * javaObjectType asks Moshi for the boxed Double, whose adapter accepts JSON null, where the
     * primitive double adapter would reject it; the Boolean and Long adapters below are requested
     * the same way.
     */
    private val doubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "batteryLevel")

    private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "charging")

    private val longAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "memorySize")

    override fun fromJson(reader: JsonReader): SentryDeviceContext {
        // The array is sized to all 15 names rather than the nine strings, so the selectName index
        // doubles as the slot: locale at index 12 lands in strings[12], and slots 4 to 10 stay
        // null.
        val strings = arrayOfNulls<String>(options.strings().size)
        var batteryLevel: Double? = null
        var charging: Boolean? = null
        var simulator: Boolean? = null
        // The sizes use the same indexing, so only slots 7 to 10 of this array are ever filled.
        val longs = arrayOfNulls<Long>(options.strings().size)
        reader.beginObject()
        while (reader.hasNext()) {
            // The else branch catches indexes 0 to 3 and 11 to 14, which are exactly the string
            // keys.
            when (val index = reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // No branch checks for null, so an explicit null stores null, and a repeated key
                // keeps its last value.
                4 -> batteryLevel = doubleAdapter.fromJson(reader)
                5 -> charging = booleanAdapter.fromJson(reader)
                6 -> simulator = booleanAdapter.fromJson(reader)
                7, 8, 9, 10 -> longs[index] = longAdapter.fromJson(reader)
                else -> strings[index] = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A key that never appeared still holds the null that its array slot or local started
        // with.
        return SentryDeviceContext(
            model = strings[0],
            brand = strings[1],
            manufacturer = strings[2],
            arch = strings[3],
            batteryLevel = batteryLevel,
            charging = charging,
            simulator = simulator,
            memorySize = longs[7],
            freeMemory = longs[8],
            storageSize = longs[9],
            freeStorage = longs[10],
            screenResolution = strings[11],
            locale = strings[12],
            timezone = strings[13],
            bootTime = strings[14]
        )
    }

    /**
     * Names are written in the same order as the options list; a null value still goes through its
     * adapter, and the writer's serializeNulls setting decides whether that pair appears.
     */
    override fun toJson(writer: JsonWriter, value: SentryDeviceContext?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("model")
        stringAdapter.toJson(writer, value.model)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("manufacturer")
        stringAdapter.toJson(writer, value.manufacturer)
        writer.name("arch")
        stringAdapter.toJson(writer, value.arch)
        writer.name("battery_level")
        doubleAdapter.toJson(writer, value.batteryLevel)
        writer.name("charging")
        booleanAdapter.toJson(writer, value.charging)
        writer.name("simulator")
        booleanAdapter.toJson(writer, value.simulator)
        writer.name("memory_size")
        longAdapter.toJson(writer, value.memorySize)
        writer.name("free_memory")
        longAdapter.toJson(writer, value.freeMemory)
        writer.name("storage_size")
        longAdapter.toJson(writer, value.storageSize)
        writer.name("free_storage")
        longAdapter.toJson(writer, value.freeStorage)
        writer.name("screen_resolution")
        stringAdapter.toJson(writer, value.screenResolution)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.name("boot_time")
        stringAdapter.toJson(writer, value.bootTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SentryDeviceContext)"
}
