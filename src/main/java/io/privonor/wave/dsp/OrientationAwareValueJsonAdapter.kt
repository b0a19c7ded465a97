/*
 * Converts OrientationAwareValue to and from a JSON object keyed "portrait" and "landscape". One
 * value adapter for T, obtained at construction, serves both keys.
 */
package io.privonor.wave.dsp

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Type

class OrientationAwareValueJsonAdapter<T>(moshi: Moshi, types: Array<out Type>) :
  JsonAdapter<OrientationAwareValue<T>>() {
  init {
    // Any number of type arguments other than exactly one fails with IllegalArgumentException.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("portrait",
      "landscape")

  private val valueAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "portrait")

  override fun fromJson(reader: JsonReader): OrientationAwareValue<T> {
    var portrait: T? = null
    var landscape: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the order of names in options: 0 is portrait and 1 is landscape. A missing
      // key leaves its value null, and a repeated key keeps the last value.
      when (reader.selectName(options)) {
        0 -> portrait = valueAdapter.fromJson(reader)
        1 -> landscape = valueAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrientationAwareValue(portrait, landscape)
  }

  /**
   * A null message throws. Otherwise both keys are always written, including null values, through
   * valueAdapter.
   */
  override fun toJson(writer: JsonWriter, value_: OrientationAwareValue<T>?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("portrait")
    valueAdapter.toJson(writer, value_.portrait)
    writer.name("landscape")
    valueAdapter.toJson(writer, value_.landscape)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OrientationAwareValue)"
}
