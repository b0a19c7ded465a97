/*
 * Converts a VastContent.Companion.Static to and from a JSON object. Unlike the Html and IFrame
 * companions, it carries an ImageResource under resource instead of a content string. fromJson
 * reads keys in any order through child adapters fetched once from the Moshi instance, and
 * requires resource, eventTracking and clickTracking once the object has closed. clickThrough may
 * be null or missing. toJson writes the four keys in a fixed order.
 */
package io.privonor.wave.dsp.domain.fullscreen.vast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.privonor.wave.dsp.domain.ImageResource

public class VastContent_Companion_StaticJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VastContent.Companion.Static>() {
  /**
   * The when branches in fromJson are numbered by each name's position here, so this order and
   * those branches must stay in step.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("resource", "eventTracking", "clickThrough", "clickTracking")

  /**
   * Parsing of the image itself is delegated to whatever adapter the Moshi instance supplies for
   * ImageResource.
   */
  private val resourceAdapter: JsonAdapter<ImageResource> = moshi.adapter(ImageResource::class.java,
      emptySet(), "resource")

  private val eventTrackingAdapter: JsonAdapter<VastContent.VastEvent> =
      moshi.adapter(VastContent.VastEvent::class.java, emptySet(), "eventTracking")

  private val clickThroughAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "clickThrough")

  private val clickTrackingAdapter: JsonAdapter<Set<String>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(),
      "clickTracking")

  /**
   * A required key set to JSON null throws inside the loop, and a required key never seen throws
   * after endObject. Example: an object with resource and eventTracking but no clickTracking fails
   * with missingProperty for clickTracking. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): VastContent.Companion.Static {
    reader.beginObject()

    var resource: ImageResource? = null
    var eventTracking: VastContent.VastEvent? = null
    var clickTracking: Set<String>? = null
    var clickThrough: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          resource = resourceAdapter.fromJson(reader)
          if (resource == null) {
            throw Util.unexpectedNull("resource", "resource", reader)
          }
        }

        1 -> {
          eventTracking = eventTrackingAdapter.fromJson(reader)
          if (eventTracking == null) {
            throw Util.unexpectedNull("eventTracking", "eventTracking", reader)
          }
        }

        2 -> {
          // Optional field: there is no null check here and none after the loop, so a missing key
          // or JSON null gives a null clickThrough.
          clickThrough = clickThroughAdapter.fromJson(reader)
        }

        3 -> {
          clickTracking = clickTrackingAdapter.fromJson(reader)
          if (clickTracking == null) {
            throw Util.unexpectedNull("clickTracking", "clickTracking", reader)
          }
        }

        -1 -> {
          // Unknown keys are skipped, both name and value, so extra fields in the input are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required checks run only after endObject, because a required key may be the last one in the
    // object.
    reader.endObject()
    if (resource == null) {
      throw Util.missingProperty("resource", "resource", reader)
    }
    if (eventTracking == null) {
      throw Util.missingProperty("eventTracking", "eventTracking", reader)
    }
    if (clickTracking == null) {
      throw Util.missingProperty("clickTracking", "clickTracking", reader)
    }
    return VastContent.Companion.Static(
        resource = resource,
        eventTracking = eventTracking,
        clickThrough = clickThrough,
        clickTracking = clickTracking
    )
  }

  /**
   * Each of the four keys is named on every call, and clickThrough is written even when it is
   * null.
   */
  override fun toJson(writer: JsonWriter, value: VastContent.Companion.Static?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resource")
    resourceAdapter.toJson(writer, value.resource)
    writer.name("eventTracking")
    eventTrackingAdapter.toJson(writer, value.eventTracking)
    writer.name("clickThrough")
    clickThroughAdapter.toJson(writer, value.clickThrough)
    writer.name("clickTracking")
    clickTrackingAdapter.toJson(writer, value.clickTracking)
    writer.endObject()
  }

  /**
   * 50 is the exact length: 21 for GeneratedJsonAdapter(, 28 for VastContent.Companion.Static, and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("VastContent.Companion.Static").append(')')
  }
}
