/*
 * Converts a VastContent.Companion.Html to and from a JSON object with the keys content,
 * eventTracking, clickThrough and clickTracking. fromJson collects fields in any order through
 * child adapters built once from the Moshi instance, then checks the three required fields after
 * the object closes. Only clickThrough may be null or absent. toJson writes the four keys back in
 * a fixed order.
 */
package io.privonor.wave.dsp.domain.fullscreen.vast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class VastContent_Companion_HtmlJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VastContent.Companion.Html>() {
  /**
   * Each name's index here is the branch number used in fromJson, so this list and the when
   * branches must change together.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("content", "eventTracking", "clickThrough", "clickTracking")

  private val contentAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  private val eventTrackingAdapter: JsonAdapter<VastContent.VastEvent> =
      moshi.adapter(VastContent.VastEvent::class.java, emptySet(), "eventTracking")

  private val clickThroughAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "clickThrough")

  private val clickTrackingAdapter: JsonAdapter<Set<String>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(),
      "clickTracking")

  /**
   * A required key set to JSON null throws at once through unexpectedNull. A required key that
   * never appears throws missingProperty after endObject, and a repeated key keeps its last value.
   * Example: an object with only content and clickTracking fails with missingProperty for
   * eventTracking.
   */
  override fun fromJson(reader: JsonReader): VastContent.Companion.Html {
    reader.beginObject()

    var content: String? = null
    var eventTracking: VastContent.VastEvent? = null
    var clickTracking: Set<String>? = null
    var clickThrough: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          content = contentAdapter.fromJson(reader)
          if (content == null) {
            throw Util.unexpectedNull("content", "content", reader)
          }
        }

        1 -> {
          eventTracking = eventTrackingAdapter.fromJson(reader)
          if (eventTracking == null) {
            throw Util.unexpectedNull("eventTracking", "eventTracking", reader)
          }
        }

        2 -> {
          // Stored without a null check and not in the checks below, so clickThrough ends up null
          // when its key is missing or set to null.
          clickThrough = clickThroughAdapter.fromJson(reader)
        }

        3 -> {
          clickTracking = clickTrackingAdapter.fromJson(reader)
          if (clickTracking == null) {
            throw Util.unexpectedNull("clickTracking", "clickTracking", reader)
          }
        }

        -1 -> {
          // Unknown keys are skipped, both name and value, which keeps the reader positioned at
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required checks come after endObject because content, eventTracking or clickTracking may be
    // the last key in the object.
    reader.endObject()
    if (content == null) {
      throw Util.missingProperty("content", "content", reader)
    }
    if (eventTracking == null) {
      throw Util.missingProperty("eventTracking", "eventTracking", reader)
    }
    if (clickTracking == null) {
      throw Util.missingProperty("clickTracking", "clickTracking", reader)
    }
    return VastContent.Companion.Html(
        content = content,
        eventTracking = eventTracking,
        clickThrough = clickThrough,
        clickTracking = clickTracking
    )
  }

  /**
   * All four keys are always named, clickThrough included even when null; clickThroughAdapter
   * writes the null value itself.
   */
  override fun toJson(writer: JsonWriter, value: VastContent.Companion.Html?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.name("eventTracking")
    eventTrackingAdapter.toJson(writer, value.eventTracking)
    writer.name("clickThrough")
    clickThroughAdapter.toJson(writer, value.clickThrough)
    writer.name("clickTracking")
    clickTrackingAdapter.toJson(writer, value.clickTracking)
    writer.endObject()
  }

  /**
   * 48 is the exact length: 21 for GeneratedJsonAdapter(, 26 for VastContent.Companion.Html, and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("VastContent.Companion.Html").append(')')
  }
}
