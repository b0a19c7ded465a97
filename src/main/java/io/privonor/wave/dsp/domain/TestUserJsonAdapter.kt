/*
 * Converts TestUser objects to and from JSON objects with the boolean keys active and realistic.
 * fromJson fills whichever keys appear, skips the rest and leaves absent ones null. writeTestUser,
 * reached through toJson, writes both names in order.
 */
package io.privonor.wave.dsp.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TestUserJsonAdapter(moshi: Moshi) : JsonAdapter<TestUser>() {
    override fun fromJson(reader: JsonReader): TestUser {
        var active: Boolean? = null
        var realistic: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, and an explicit null is stored as
                // null.
                0 -> active = booleanAdapter.fromJson(reader)
                1 -> realistic = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return TestUser(
            active = active,
            realistic = realistic,
        )
    }

    override fun toJson(writer: JsonWriter, testUser: TestUser?) {
        writeTestUser(writer, testUser)
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("active", "realistic")

    /**
     * javaObjectType requests the boxed Boolean type, so the adapter can carry null for absent or
     * null flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TestUser").append(')')
    }

    fun writeTestUser(writer: JsonWriter, value: TestUser?) {
        // Null input throws instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.name("realistic")
        booleanAdapter.toJson(writer, value.realistic)
        writer.endObject()
    }
}
