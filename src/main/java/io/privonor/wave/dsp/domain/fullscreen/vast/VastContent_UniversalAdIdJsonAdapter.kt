/*
 * Converts a VastContent.UniversalAdId to and from a JSON object whose idRegistry and value keys
 * are both required strings. Both are read and written through one shared String adapter.
 */
package io.privonor.wave.dsp.domain.fullscreen.vast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VastContent_UniversalAdIdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VastContent.UniversalAdId>() {
  private val options: JsonReader.Options = JsonReader.Options.of("idRegistry",
      "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idRegistry")

  /**
   * If either key is set to JSON null, parsing throws at once; if either key is absent, it throws
   * after endObject. Example: an object holding only idRegistry fails with missingProperty for
   * value. Unknown keys are skipped.
   */
  override fun fromJson(reader: JsonReader): VastContent.UniversalAdId {
    reader.beginObject()

    var idRegistry: String? = null
    var value: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          idRegistry = stringAdapter.fromJson(reader)
          if (idRegistry == null) {
            throw Util.unexpectedNull("idRegistry", "idRegistry", reader)
          }
        }

        1 -> {
          value = stringAdapter.fromJson(reader)
          if (value == null) {
            // Util.unexpectedNull receives value_ together with the JSON key value, and the
            // missing-key check below passes the same pair.
            throw Util.unexpectedNull("value_", "value", reader)
          }
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (idRegistry == null) {
      throw Util.missingProperty("idRegistry", "idRegistry", reader)
    }
    if (value == null) {
      throw Util.missingProperty("value_", "value", reader)
    }
    return VastContent.UniversalAdId(
        idRegistry = idRegistry,
        value = value
    )
  }

  /**
   * The parameter value is the whole UniversalAdId, so its field is reached as value.value. Both
   * keys are always written, idRegistry first.
   */
  override fun toJson(writer: JsonWriter, value: VastContent.UniversalAdId?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idRegistry")
    stringAdapter.toJson(writer, value.idRegistry)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  /**
   * 47 is the exact length: 21 for GeneratedJsonAdapter(, 25 for VastContent.UniversalAdId, and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("VastContent.UniversalAdId").append(')')
  }
}
