/*
 * Reads and writes AdaptersConfigWrapper as a JSON object with the single field configs. The list
 * is delegated to a Moshi adapter for List of AdapterConfig, which uses the AdapterConfig adapter
 * for each element.
 */
package io.privonor.wave.mediation.adapter.config

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated JSON adapter for [AdaptersConfigWrapper].
 */
class AdaptersConfigWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<AdaptersConfigWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("configs")
    /**
     * The parameterized type lets Moshi resolve an adapter for the element type rather than a raw
     * List.
     */
    private val listOfAdapterConfigAdapter = moshi.adapter<List<AdapterConfig>>(
        Types.newParameterizedType(List::class.java, AdapterConfig::class.java),
        emptySet(),
        "configs",
    )

    override fun fromJson(reader: JsonReader): AdaptersConfigWrapper {
        reader.beginObject()
        var configs: List<AdapterConfig>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for configs throws, since the property is non-null.
                0 -> configs = listOfAdapterConfigAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("configs", "configs", reader)
            }
        }
        reader.endObject()
        // A missing configs key also throws; there is no default list.
        return AdaptersConfigWrapper(
            configs = configs ?: throw Util.missingProperty("configs", "configs", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: AdaptersConfigWrapper?) {
        // Null wrappers are rejected; callers that need nulls must wrap the adapter with nullSafe,
        // as the message says.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configs")
        listOfAdapterConfigAdapter.toJson(writer, value.configs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdaptersConfigWrapper)"
}
