/*
 * Converts AdResponseExtraValue.AnyExtra to and from JSON. typeUrl must be present and non-null,
 * while value may be left out so the Kotlin default applies. A bit mask records whether value was
 * read. When it was, the class is built directly; otherwise a cached reflective default-argument
 * constructor receives the mask.
 */
package io.privonor.wave.dsp.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import okio.ByteString
import java.lang.reflect.Constructor

@Suppress("unused")
internal class AdResponseExtraValue_AnyExtraJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdResponseExtraValue.AnyExtra>() {
  private val options: JsonReader.Options = JsonReader.Options.of("typeUrl", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "typeUrl")

  private val byteStringAdapter: JsonAdapter<ByteString> = moshi.adapter(ByteString::class.java,
      emptySet(), "value")

  @Volatile
  private var constructorRef: Constructor<AdResponseExtraValue.AnyExtra>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("AdResponseExtraValue.AnyExtra").append(')') }

  override fun fromJson(reader: JsonReader): AdResponseExtraValue.AnyExtra {
    var typeUrl: String? = null
    var value: ByteString? = null
    // -1 has every bit set, meaning every defaulted parameter is still unset; bit 1 (value 2)
    // belongs to value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for typeUrl fails right away; a missing typeUrl fails later with
        // missingProperty.
        0 -> typeUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeUrl", "typeUrl", reader)
        1 -> {
          // Unlike typeUrl, a present value must be non-null; only omitting the key lets the
          // default apply.
          value = byteStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value", reader)
          // Clear the bit of "value" so its default is not applied
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"typeUrl":"t","value":...} leaves mask0 at 0xfffffffd and takes this branch;
    // {"typeUrl":"t"} keeps -1 and goes through the reflective constructor.
    return if (mask0 == 0xfffffffd.toInt()) {
      AdResponseExtraValue.AnyExtra(
          typeUrl = typeUrl ?: throw Util.missingProperty("typeUrl", "typeUrl", reader),
          value = value!!
      )
    } else {
      // The lookup result is kept in the volatile constructorRef, so later calls reuse the same
      // Constructor.
      val localConstructor: Constructor<AdResponseExtraValue.AnyExtra> =
          this.constructorRef ?:
          AdResponseExtraValue.AnyExtra::class.java.getDeclaredConstructor(String::class.java,
              ByteString::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it }
      // The mask passed as an argument tells the default-argument constructor to substitute the
      // default for value; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          typeUrl ?: throw Util.missingProperty("typeUrl", "typeUrl", reader),
          value,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AdResponseExtraValue.AnyExtra?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("typeUrl")
    stringAdapter.toJson(writer, value.typeUrl)
    writer.name("value")
    byteStringAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
