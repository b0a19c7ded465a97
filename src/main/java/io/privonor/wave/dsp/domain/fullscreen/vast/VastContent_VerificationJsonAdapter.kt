/*
 * Reads and writes a VastContent.Verification as a JSON object with three optional string fields.
 * fromJson clears one bit of seenMask for each field it meets. When all three fields were present
 * it calls the plain constructor. Otherwise it uses a cached reflective constructor that receives
 * the mask, so absent fields take their declared defaults. toJson always writes all three names.
 */
package io.privonor.wave.dsp.domain.fullscreen.vast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

internal class VastContent_VerificationJsonAdapter(moshi: Moshi) : JsonAdapter<VastContent.Verification>() {

    /**
     * selectName returns indices in this order, so the 0, 1 and 2 branches in fromJson must stay
     * aligned with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("vendor", "javascriptResource", "verificationParameters")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "vendor")

    @Volatile
    private var constructorCache: Constructor<VastContent.Verification>? = null

    override fun fromJson(reader: JsonReader): VastContent.Verification {
        var vendor: String? = null
        var javascriptResource: String? = null
        var verificationParameters: String? = null

        // Starts with every bit set. Bit 0, 1 or 2 is cleared once vendor, javascriptResource or
        // verificationParameters is read, even when its value is JSON null, so an explicit null is
        // kept rather than replaced by a default.
        var seenMask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    vendor = stringAdapter.fromJson(reader)
                    seenMask = seenMask and 1.inv().toInt()
                }

                1 -> {
                    javascriptResource = stringAdapter.fromJson(reader)
                    seenMask = seenMask and 2.inv().toInt()
                }

                2 -> {
                    verificationParameters = stringAdapter.fromJson(reader)
                    seenMask = seenMask and 4.inv().toInt()
                }

                -1 -> {
                    // Unknown keys are skipped together with their whole value, including nested
                    // objects or arrays, so they never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This holds only when the low three bits are all clear. For {"vendor":"x"} the mask is
        // 0xFFFFFFFE, so this test fails and the reflective path runs with bits 1 and 2 still set.
        if (seenMask == 0xfffffff8.toInt()) {
            return VastContent.Verification(
                vendor,
                javascriptResource,
                verificationParameters,
            )
        }

        // Not every field was present: use the synthetic constructor so missing ones get their defaults.
        val localConstructor = constructorCache ?:
            VastContent.Verification::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .apply {
                    constructorCache = this
                }
        return localConstructor.newInstance(
            vendor,
            javascriptResource,
            verificationParameters,
            seenMask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: VastContent.Verification?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vendor")
        stringAdapter.toJson(writer, value.vendor)
        writer.name("javascriptResource")
        stringAdapter.toJson(writer, value.javascriptResource)
        writer.name("verificationParameters")
        stringAdapter.toJson(writer, value.verificationParameters)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VastContent.Verification)"
}
