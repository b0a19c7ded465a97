/*
 * Converts a VastContent.Companion.IFrame to and from a JSON object with the same four keys and
 * rules as the Html companion: content, eventTracking and clickTracking are required, and
 * clickThrough is optional. fromJson reads keys in any order into locals through child adapters
 * created once from the Moshi instance, and checks for missing keys only after the closing brace.
 * toJson writes the keys in the fixed order of options.
 */
package io.privonor.wave.dsp.domain.fullscreen.vast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class VastContent_Companion_IFrameJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VastContent.Companion.IFrame>() {
  /**
   * selectName returns the position of the matched name in this list, and that position picks the
   * when branch in fromJson.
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
   * An explicit JSON null for a required key throws during the loop, while an absent required key
   * throws after endObject. Example: an object with eventTracking and clickTracking but no content
   * fails with missingProperty for content. A duplicate key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): VastContent.Companion.IFrame {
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
          // clickThrough is nullable and appears in none of the checks, so a missing key or JSON
          // null both leave it null.
          clickThrough = clickThroughAdapter.fromJson(reader)
        }

        3 -> {
          clickTracking = clickTrackingAdapter.fromJson(reader)
          if (clickTracking == null) {
            throw Util.unexpectedNull("clickTracking", "clickTracking", reader)
          }
        }

        -1 -> {
          // An unrecognised key is skipped, both name and value, so extra fields in the input do
          // not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing-key checks must follow endObject, since any required key may still appear later in
    // the object.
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
    return VastContent.Companion.IFrame(
        content = content,
        eventTracking = eventTracking,
        clickThrough = clickThrough,
        clickTracking = clickTracking
    )
  }

  /**
   * Each of the four keys is named on every call, clickThrough included when null; its child
   * adapter decides what the null value looks like.
   */
  override fun toJson(writer: JsonWriter, value: VastContent.Companion.IFrame?): Unit {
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
   * 50 is the exact length: 21 for GeneratedJsonAdapter(, 28 for VastContent.Companion.IFrame, and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("VastContent.Companion.IFrame").append(')')
  }
}
