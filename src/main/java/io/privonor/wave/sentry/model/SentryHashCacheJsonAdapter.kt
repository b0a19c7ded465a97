/*
 * Converts SentryHashCache to and from a JSON object with the keys hash, createdAt and timeout.
 * fromJson accepts the keys in any order and skips unknown ones. It records in a bit mask whether
 * the defaulted createdAt appeared, then builds the result directly or through a cached reflective
 * constructor that supplies the default. toJson writes all three keys, so createdAt survives a
 * round trip.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SentryHashCacheJsonAdapter(moshi: Moshi) : JsonAdapter<SentryHashCache>() {
    private val options = JsonReader.Options.of("hash", "createdAt", "timeout")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "hash")

    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "createdAt")

    /**
     * Caches the synthetic defaults constructor after its first lookup. It is volatile so other
     * threads see the stored reference, and two threads racing here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SentryHashCache>? = null

    override fun fromJson(reader: JsonReader): SentryHashCache {
        reader.beginObject()

        // A cleared bit marks a defaulted property that was present in the JSON.
        var mask0 = -1
        var timeout: Long? = null
        // This is only a placeholder: when createdAt is absent its mask bit stays set, and the
        // constructor ignores this value in favour of the current time.
        var createdAt: Long? = 0L
        var hash: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash", reader)
                }

                1 -> {
                    createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    // Clears bit 1, which is createdAt's position among the constructor
                    // parameters, since -0x3 has every bit set except the one for value 2.
                    mask0 = mask0.and(-0x00000003)
                }

                2 -> {
                    timeout = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout", "timeout", reader)
                }
            }
        }
        reader.endObject()
        // All bits except bit 1 still set means createdAt was present, so the plain constructor
        // can take every value and no reflection is needed.
        if (mask0 == -0x00000003) {
            return SentryHashCache(
                hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
                createdAt = createdAt!!,
                timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader)
            )
        }
        val cachedConstructor = constructorRef

        val constructor = if (cachedConstructor == null) {
            val parameterTypes = arrayOf<Class<*>?>(
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            SentryHashCache::class.java.getDeclaredConstructor(*parameterTypes).apply {
                constructorRef = this
            }
        } else {
            cachedConstructor
        }
        // Example: {"hash":"a","timeout":60000} leaves mask0 at -1, so bit 1 stays set and the new
        // object's createdAt is the current time rather than 0.
        return constructor.newInstance(
            hash ?: throw Util.missingProperty("hash", "hash", reader),
            createdAt,
            timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SentryHashCache?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hash")
        stringAdapter.toJson(writer, value.hash)
        writer.name("createdAt")
        longAdapter.toJson(writer, value.createdAt)
        writer.name("timeout")
        longAdapter.toJson(writer, value.timeout)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter")
            append('(')
            append("SentryHashCache")
            append(')')
        }
    }
}
