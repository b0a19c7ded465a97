/*
 * Converts a VastContent.Media to and from a JSON object with the keys id, adId, type and url.
 * Only id may be null or missing; adId, type and url are required and are all read and written
 * through one shared non-null String adapter.
 */
package io.privonor.wave.dsp.domain.fullscreen.vast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VastContent_MediaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VastContent.Media>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "adId",
      "type", "url")

  /**
   * Nullable String adapter kept apart from stringAdapter so that id can hold JSON null without a
   * check.
   */
  private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Shared by adId, type and url, since all three are required plain strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adId")

  /**
   * Example: an object with adId, type and url but no id builds a Media whose id is null. Setting
   * url to null anywhere in the object throws unexpectedNull before the object ends. A duplicate
   * key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): VastContent.Media {
    reader.beginObject()

    var id: String? = null
    var adId: String? = null
    var type: String? = null
    var url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
        }

        1 -> {
          adId = stringAdapter.fromJson(reader)
          if (adId == null) {
            throw Util.unexpectedNull("adId", "adId", reader)
          }
        }

        2 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }

        3 -> {
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw Util.unexpectedNull("url", "url", reader)
          }
        }

        -1 -> {
          // Unknown keys are skipped, both name and value, so extra fields do not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-key checks come after endObject because any required key may appear last.
    if (adId == null) {
      throw Util.missingProperty("adId", "adId", reader)
    }
    if (type == null) {
      throw Util.missingProperty("type", "type", reader)
    }
    if (url == null) {
      throw Util.missingProperty("url", "url", reader)
    }
    return VastContent.Media(
        id = id,
        adId = adId,
        type = type,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: VastContent.Media?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // id is always named, even when null; idAdapter writes the null value.
    idAdapter.toJson(writer, value.id)
    writer.name("adId")
    stringAdapter.toJson(writer, value.adId)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  /**
   * 39 is the exact length: 21 for GeneratedJsonAdapter(, 17 for VastContent.Media, and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("VastContent.Media").append(')')
  }
}
