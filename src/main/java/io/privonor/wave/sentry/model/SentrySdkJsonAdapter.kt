/*
 * Reads and writes a SentrySdk as a JSON object whose keys "name" and "version" map to sdkName and
 * sdkVersion. fromJson walks the object once and records in a bitmask which keys it saw. It then
 * builds the value with the plain constructor, or with a default-argument constructor found by
 * reflection and kept in constructorCache. toJson always writes both keys in the same order.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SentrySdkJsonAdapter(moshi: Moshi) : JsonAdapter<SentrySdk>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "name", "version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "sdkName")

  @Volatile
  private var constructorCache: Constructor<SentrySdk>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter").append('(').append("SentrySdk").append(')')
  }

  override fun fromJson(reader: JsonReader): SentrySdk {
    var name: String? = null
    var version: String? = null
    // Starts with every bit set. Reading "name" clears bit 0 and reading "version" clears bit 1,
    // so a bit still set marks a parameter left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("sdkName", "name", reader)
          // A JSON null throws above, so this bit is cleared only for a real string.
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          version = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("sdkVersion", "version", reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"name":"a","version":"1"} clears both bits and gives 0xFFFFFFFC. With only "name", mask0 is
    // 0xFFFFFFFE, so the constructor below gets a null version with bit 1 set and fills in its
    // default.
    if (mask0 == 0xFFFFFFFC.toInt()) return SentrySdk(
      sdkName = name as String,
      sdkVersion = version as String
    )
    val localConstructor = constructorCache
    val constructor: Constructor<SentrySdk> = localConstructor
        ?: SentrySdk::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
        this@SentrySdkJsonAdapter.constructorCache = this
      }
    return constructor.newInstance(
      name,
      version,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: SentrySdk?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.sdkName)
    writer.name("version")
    stringAdapter.toJson(writer, value.sdkVersion)
    writer.endObject()
  }
}
