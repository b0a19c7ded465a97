/*
 * Converts SentryAppContext to and from a JSON object with six string keys. fromJson collects
 * values into locals while it walks the object, then builds the model once at the end. toJson
 * writes the keys in a fixed order. One shared string adapter serves every field, so all six are
 * read and written the same way.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SentryAppContextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SentryAppContext>() {

    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * this list means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "device_app_hash",
        "build_type",
        "app_identifier",
        "app_name",
        "app_version",
        "app_build",
        )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceAppHash")

    override fun fromJson(reader: JsonReader): SentryAppContext {
        var deviceAppHash: String? = null
        var buildType: String? = null
        var appIdentifier: String? = null
        var appName: String? = null
        var appVersion: String? = null
        var appBuild: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, and a key never seen leaves
            // its field null, so an empty object yields a model of six nulls.
            when (reader.selectName(options)) {
                0 -> deviceAppHash = stringAdapter.fromJson(reader)
                1 -> buildType = stringAdapter.fromJson(reader)
                2 -> appIdentifier = stringAdapter.fromJson(reader)
                3 -> appName = stringAdapter.fromJson(reader)
                4 -> appVersion = stringAdapter.fromJson(reader)
                5 -> appBuild = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                   reader.skipName()
                   reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SentryAppContext(
            deviceAppHash,
            buildType,
            appIdentifier,
            appName,
            appVersion,
            appBuild
        )
    }

    /**
     * writer.name is called for all six keys on every call, even when a value is null.
     */
    override fun toJson(writer: JsonWriter, value: SentryAppContext?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_app_hash")
        stringAdapter.toJson(writer, value.deviceAppHash)
        writer.name("build_type")
        stringAdapter.toJson(writer, value.buildType)
        writer.name("app_identifier")
        stringAdapter.toJson(writer, value.appIdentifier)
        writer.name("app_name")
        stringAdapter.toJson(writer, value.appName)
        writer.name("app_version")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("app_build")
        stringAdapter.toJson(writer, value.appBuild)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 38 is the exact result length: 21 characters for the prefix, 16 for the
        // class name and 1 for the closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("SentryAppContext")
            append(")")
        }
    }
}
