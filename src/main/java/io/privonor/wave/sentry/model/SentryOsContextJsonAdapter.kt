/*
 * Converts SentryOsContext to and from JSON with the keys name, version, build, kernel_version and
 * rooted. fromJson collects values in any key order, skips unknown keys, and clears one mask bit
 * for each of the four defaulted properties it finds. rooted has no default and is simply null
 * when absent. The mask then picks between the plain constructor and a cached reflective one that
 * computes the missing defaults.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SentryOsContextJsonAdapter(moshi: Moshi) : JsonAdapter<SentryOsContext>() {
    private val options = JsonReader.Options.of("name", "version", "build", "kernel_version", "rooted")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    /**
     * One nullable adapter serves version, build and kernel_version, since all three are String?
     * and accept JSON null.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "version")

    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "rooted")

    @Volatile
    private var constructorRef: Constructor<SentryOsContext>? = null

    override fun fromJson(reader: JsonReader): SentryOsContext {
        reader.beginObject()

        // A cleared bit marks a defaulted property that was present in the JSON.
        var mask0 = -1
        var name: String? = null
        var version: String? = null
        var build: String? = null
        var kernelVersion: String? = null
        var rooted: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    // Bits 0 to 3 follow parameter order (name, version, build, kernelVersion),
                    // and each case clears only its own bit.
                    mask0 = mask0.and(0xfffffffe.toInt())
                }

                1 -> {
                    // An explicit null is kept and still clears the bit, so it overrides the
                    // device default instead of falling back to it.
                    version = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0.and(0xfffffffd.toInt())
                }

                2 -> {
                    build = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0.and(0xfffffffb.toInt())
                }

                3 -> {
                    kernelVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0.and(0xfffffff7.toInt())
                }

                4 -> rooted = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 were all cleared, so every defaulted value came from the
        // JSON. name is then non-null, because its case throws on null before clearing bit 0.
        if (mask0 == 0xfffffff0.toInt()) {
            return SentryOsContext(
                name = name!!,
                version = version,
                build = build,
                kernelVersion = kernelVersion,
                rooted = rooted
            )
        }
        val cachedConstructor = constructorRef

        // The constructor is looked up once and reused. Its parameter types follow the declared
        // properties, then the int mask and Kotlin's marker.
        val constructor = if (cachedConstructor == null) {
            val parameterTypes = arrayOf<Class<*>?>(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            SentryOsContext::class.java.getDeclaredConstructor(*parameterTypes).apply {
                constructorRef = this
            }
        } else {
            cachedConstructor
        }
        // Example: {"name":"Android","version":null} gives mask 0xfffffffc, so build and
        // kernelVersion take the parsing device's values while version stays null. An absent name
        // arrives here as null, and bit 0 makes the constructor use "Android".
        return constructor.newInstance(
            name,
            version,
            build,
            kernelVersion,
            rooted,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SentryOsContext?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("version")
        nullableStringAdapter.toJson(writer, value.version)
        writer.name("build")
        nullableStringAdapter.toJson(writer, value.build)
        writer.name("kernel_version")
        nullableStringAdapter.toJson(writer, value.kernelVersion)
        writer.name("rooted")
        nullableBooleanAdapter.toJson(writer, value.rooted)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter")
            append('(')
            append("SentryOsContext")
            append(')')
        }
    }
}
