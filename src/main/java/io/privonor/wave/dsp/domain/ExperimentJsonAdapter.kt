/*
 * Converts Experiment objects to and from JSON objects with keys group, name and type, all
 * nullable strings. fromJson reads matching keys into locals and records in mask0 whether type
 * appeared. If it did, the constructor is called directly; otherwise a reflective default-argument
 * constructor, cached in constructorRef, lets Experiment's default for type apply.
 * writeExperiment, reached via toJson, writes the three names in a fixed order.
 */
package io.privonor.wave.dsp.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class ExperimentJsonAdapter(moshi: Moshi) : JsonAdapter<Experiment>() {
    override fun fromJson(reader: JsonReader): Experiment {
        var mask0 = -1
        var group: String? = null
        var name: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> group = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    // Clears bit 2 (value 4), which is the third parameter: -1 with that bit
                    // cleared is 0xfffffffb. This marks type as given, even when the JSON value is
                    // null.
                    mask0 = 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Only type has a default, so this mask means every parameter was read and no defaulting
        // is needed.
        return if (mask0 == 0xfffffffb.toInt()) {
            Experiment(
                group = group,
                name = name,
                type = type,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Experiment> = this.constructorRef ?:
            Experiment::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // mask0 is -1 here, so the constructor applies type's declared default of null; the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(group, name, type, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, experiment: Experiment?) {
        writeExperiment(writer, experiment)
    }

    /**
     * The reflective lookup is cached across calls. Volatile makes a stored constructor visible to
     * other threads, and a race on first use only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Experiment>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("group", "name", "type")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "group")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Experiment").append(')')
    }

    fun writeExperiment(writer: JsonWriter, value: Experiment?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group")
        stringAdapter.toJson(writer, value.group)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
