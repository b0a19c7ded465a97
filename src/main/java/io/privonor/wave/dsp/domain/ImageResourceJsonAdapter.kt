/*
 * Converts ImageResource objects to and from JSON objects holding url and adId, both required
 * strings. fromJson collects them while skipping other keys. preLoad is neither read nor written,
 * so the resource keeps its default. writeImageResource, reached through toJson, writes url and
 * then adId.
 */
package io.privonor.wave.dsp.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageResourceJsonAdapter(moshi: Moshi) : JsonAdapter<ImageResource>() {
  override fun fromJson(reader: JsonReader): ImageResource {
    var url: String? = null
    var adId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here with unexpectedNull, while a key that never appears
        // fails after the loop with missingProperty.
        0 -> url = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("url",
              "url", reader)
        1 -> adId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("adId",
              "adId", reader)
      }
    }
    reader.endObject()
    // preLoad is not passed, so every parsed resource gets false.
    return ImageResource(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        adId = adId ?: throw Util.missingProperty("adId", "adId",
            reader),
    )
  }

  override fun toJson(writer: JsonWriter, imageResource: ImageResource?) {
    writeImageResource(writer, imageResource)
  }

  private val options: JsonReader.Options =
      JsonReader.Options.of("url", "adId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      kotlin.collections.emptySet(), "url")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ImageResource").append(')')
  }

  fun writeImageResource(writer: JsonWriter, value: ImageResource?) {
    // Null input throws rather than writing JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("adId")
    stringAdapter.toJson(writer, value.adId)
    writer.endObject()
  }
}
