/*
 * Reads and writes AdapterConfig as a JSON object with the fields manifest, appId, extra and
 * timeout, delegating each field to a Moshi adapter for its type. fromJson records in a bit mask
 * which optional fields appeared. When all three appear it calls the primary constructor;
 * otherwise it calls the Kotlin default-argument constructor, found by reflection and cached, so
 * absent fields get their declared defaults. toJson always writes all four names.
 */
package io.privonor.wave.mediation.adapter.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.privonor.wave.mediation.AdapterManifest
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [AdapterConfig].
 */
class AdapterConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AdapterConfig>() {
    // Cached constructor that applies the Kotlin default parameter values
    @Volatile
    private var constructorRef: Constructor<AdapterConfig>? = null
    /**
     * selectName returns the index of a matching name in this list, 0 to 3, or -1 for any other
     * key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("manifest", "appId", "extra", "timeout")
    private val adapterManifestAdapter: JsonAdapter<AdapterManifest> =
        moshi.adapter(AdapterManifest::class.java, emptySet(), "manifest")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timeout")

    override fun fromJson(reader: JsonReader): AdapterConfig {
        reader.beginObject()
        var manifest: AdapterManifest? = null
        var appId: String? = null
        var extra: String? = null
        // Placeholder only; if timeout is absent, the default-argument constructor ignores this
        // value and applies DEFAULT_INIT_TIMEOUT.
        var timeout: Long? = 0L
        // Starts with every bit set; bits 1, 2 and 3 (values 2, 4, 8) are cleared when appId,
        // extra and timeout are read, and a bit still set makes the default constructor use that
        // parameter's default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so unexpected fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> manifest = adapterManifestAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("manifest", "manifest", reader)
                1 -> {
                    appId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    extra = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    timeout = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timeout", "timeout", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 2, 4 and 8 cleared is -15, meaning all optional fields were present. For
        // example, a document with only manifest and timeout gives -1 and not 8, which is -9, so
        // appId and extra take their defaults.
        return if (mask == -15) {
            AdapterConfig(
                manifest = manifest ?: throw Util.missingProperty("manifest", "manifest", reader),
                appId = appId,
                extra = extra,
                timeout = timeout!!,
            )
        } else {
            // Concurrent callers can at worst repeat the reflective lookup. The trailing Int and
            // marker parameters receive the mask and null.
            val localConstructor: Constructor<AdapterConfig> = this.constructorRef
                ?: AdapterConfig::class.java.getDeclaredConstructor(
                    AdapterManifest::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                manifest ?: throw Util.missingProperty("manifest", "manifest", reader),
                appId,
                extra,
                timeout,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdapterConfig?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("manifest")
        adapterManifestAdapter.toJson(writer, value.manifest)
        writer.name("appId")
        nullableStringAdapter.toJson(writer, value.appId)
        writer.name("extra")
        nullableStringAdapter.toJson(writer, value.extra)
        writer.name("timeout")
        longAdapter.toJson(writer, value.timeout)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdapterConfig)"
}
