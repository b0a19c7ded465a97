/*
 * Converts AdResponseExtraValue to and from JSON using Moshi. fromJson matches each key by its
 * index in options and hands the value to the nullable adapter for that slot. It skips unknown
 * keys and leaves absent ones null, so no field is required. toJson always writes all five names,
 * even when their values are null.
 */
package io.privonor.wave.dsp.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
internal class AdResponseExtraValueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdResponseExtraValue>() {
  /**
   * The order here fixes the indices 0 to 4 used by the when in fromJson; reordering the names
   * means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("anyValue", "stringValue", "intValue",
      "longValue", "floatValue")

  private val nullableAnyExtraAdapter: JsonAdapter<AdResponseExtraValue.AnyExtra?> =
      moshi.adapter(AdResponseExtraValue.AnyExtra::class.java, emptySet(), "anyValue")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "stringValue")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "intValue")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "longValue")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "floatValue")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AdResponseExtraValue").append(')') }

  override fun fromJson(reader: JsonReader): AdResponseExtraValue {
    var anyValue: AdResponseExtraValue.AnyExtra? = null
    var stringValue: String? = null
    var intValue: Int? = null
    var longValue: Long? = null
    var floatValue: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null is accepted and stored as null, same as a missing key.
        0 -> anyValue = nullableAnyExtraAdapter.fromJson(reader)
        1 -> stringValue = nullableStringAdapter.fromJson(reader)
        2 -> intValue = nullableIntAdapter.fromJson(reader)
        3 -> longValue = nullableLongAdapter.fromJson(reader)
        4 -> floatValue = nullableFloatAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // If a key repeats, the last value read wins because each branch simply overwrites its
    // variable.
    return AdResponseExtraValue(
        anyValue = anyValue,
        stringValue = stringValue,
        intValue = intValue,
        longValue = longValue,
        floatValue = floatValue,
    )
  }

  override fun toJson(writer: JsonWriter, value: AdResponseExtraValue?) {
    // Only non-null objects are written; a null top-level value must go through nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null fields are not omitted; they are written as name plus JSON null.
    writer.name("anyValue")
    nullableAnyExtraAdapter.toJson(writer, value.anyValue)
    writer.name("stringValue")
    nullableStringAdapter.toJson(writer, value.stringValue)
    writer.name("intValue")
    nullableIntAdapter.toJson(writer, value.intValue)
    writer.name("longValue")
    nullableLongAdapter.toJson(writer, value.longValue)
    writer.name("floatValue")
    nullableFloatAdapter.toJson(writer, value.floatValue)
    writer.endObject()
  }
}
