/*
 * Converts OrientationAwareValue to and from a JSON object keyed "portrait" and "landscape". One
 * value adapter for T, obtained at construction, serves both keys.
 */
package io.privonor.wave.dsp

import io.privonor.wave.i4
import io.privonor.wave.n4
import io.privonor.wave.s4
import io.privonor.wave.z4
import java.lang.reflect.Type

class OrientationAwareValueJsonAdapter<T>(moshi: i4, types: Array<out Type>) :
  n4<OrientationAwareValue<T>>() {
  init {
    // Any number of type arguments other than exactly one fails with IllegalArgumentException.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: s4.b = s4.b.c.a("portrait",
      "landscape")

  private val valueAdapter: n4<T?> = moshi.a(types[0], emptySet(), "portrait")

  override fun fromJson(reader: s4): OrientationAwareValue<T> {
    var portrait: T? = null
    var landscape: T? = null
    reader.b()
    while (reader.g()) {
      // Indices follow the order of names in options: 0 is portrait and 1 is landscape. A missing
      // key leaves its value null, and a repeated key keeps the last value.
      when (reader.a(options)) {
        0 -> portrait = valueAdapter.fromJson(reader)
        1 -> landscape = valueAdapter.fromJson(reader)
        -1 -> {
          reader.t()
          reader.u()
        }
      }
    }
    reader.d()
    return OrientationAwareValue(portrait, landscape)
  }

  /**
   * A null message throws. Otherwise both keys are always written, including null values, through
   * valueAdapter.
   */
  override fun toJson(writer: z4, value_: OrientationAwareValue<T>?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.a("portrait")
    valueAdapter.toJson(writer, value_.portrait)
    writer.a("landscape")
    valueAdapter.toJson(writer, value_.landscape)
    writer.f()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OrientationAwareValue)"
}
