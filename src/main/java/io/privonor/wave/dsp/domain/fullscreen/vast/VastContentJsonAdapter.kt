/*
 * Converts a VastContent to and from a JSON object, passing each field to a child adapter that is
 * taken from the Moshi instance once, at construction, and reused on every call. fromJson reads
 * keys in whatever order they arrive and matches each one against options by index. It gathers the
 * values into local variables and checks that every required field was seen only after the closing
 * brace, then builds the VastContent. toJson writes all eleven keys back in a fixed order through
 * the same child adapters. verifications, adServingId, adSystem and duration are the only fields
 * that may be null or absent.
 */
package io.privonor.wave.dsp.domain.fullscreen.vast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.privonor.wave.dsp.OrientationAwareValue

public class VastContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VastContent>() {
  /**
   * Keys are matched by position: selectName returns the index of the matched name, so the when
   * branches in fromJson depend on this exact order. Reordering or inserting a name here without
   * renumbering those branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "eventTracking",
      "media",
      "impressions",
      "videoClicks",
      "companion",
      "errorTrackers",
      "verifications",
      "adServingId",
      "universalAdIds",
      "adSystem",
      "duration"
  )

  private val eventTrackingAdapter: JsonAdapter<VastContent.VastEvent> =
      moshi.adapter(VastContent.VastEvent::class.java, emptySet(), "eventTracking")

  private val mediaAdapter: JsonAdapter<OrientationAwareValue<VastContent.Media>> =
      moshi.adapter(Types.newParameterizedType(OrientationAwareValue::class.java,
      VastContent.Media::class.java), emptySet(), "media")

  /**
   * Also used for errorTrackers, because that field has the same Set of strings shape.
   */
  private val impressionsAdapter: JsonAdapter<Set<String>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(),
      "impressions")

  private val videoClicksAdapter: JsonAdapter<VastContent.VideoClicks> =
      moshi.adapter(VastContent.VideoClicks::class.java, emptySet(), "videoClicks")

  private val companionAdapter: JsonAdapter<OrientationAwareValue<VastContent.Companion>> =
      moshi.adapter(Types.newParameterizedType(OrientationAwareValue::class.java,
      VastContent.Companion::class.java), emptySet(), "companion")

  /**
   * Declared with a nullable type, and fromJson stores its result without a null check, so an
   * explicit JSON null for verifications is accepted.
   */
  private val verificationsAdapter: JsonAdapter<List<VastContent.Verification>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      VastContent.Verification::class.java), emptySet(), "verifications")

  /**
   * Nullable for the same reason as verificationsAdapter: adServingId may be JSON null or missing.
   * Also used for adSystem, the other optional string.
   */
  private val adServingIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "adServingId")

  private val universalAdIdsAdapter: JsonAdapter<List<VastContent.UniversalAdId>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      VastContent.UniversalAdId::class.java), emptySet(), "universalAdIds")

  private val durationAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "duration")

  /**
   * Throws as soon as a required field holds JSON null, and throws again after the object ends for
   * any required field that never appeared. A key that appears twice keeps its last value.
   * Example: an object that has media, impressions and the other required keys but no
   * eventTracking key is read to the end, then fails with missingProperty for eventTracking.
   */
  override fun fromJson(reader: JsonReader): VastContent {
    reader.beginObject()

    // Every local starts as null, so null after the loop means the key never appeared. For
    // non-null fields, an explicit null has already thrown inside the loop.
    var eventTracking: VastContent.VastEvent? = null
    var media: OrientationAwareValue<VastContent.Media>? = null
    var impressions: Set<String>? = null
    var videoClicks: VastContent.VideoClicks? = null
    var companion: OrientationAwareValue<VastContent.Companion>? = null
    var errorTrackers: Set<String>? = null
    var verifications: List<VastContent.Verification>? = null
    var adServingId: String? = null
    var universalAdIds: List<VastContent.UniversalAdId>? = null
    var adSystem: String? = null
    var duration: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          eventTracking = eventTrackingAdapter.fromJson(reader)
          if (eventTracking == null) {
            throw Util.unexpectedNull("eventTracking", "eventTracking", reader)
          }
        }

        1 -> {
          media = mediaAdapter.fromJson(reader)
          if (media == null) {
            throw Util.unexpectedNull("media", "media", reader)
          }
        }

        2 -> {
          impressions = impressionsAdapter.fromJson(reader)
          if (impressions == null) {
            throw Util.unexpectedNull("impressions", "impressions", reader)
          }
        }

        3 -> {
          videoClicks = videoClicksAdapter.fromJson(reader)
          if (videoClicks == null) {
            throw Util.unexpectedNull("videoClicks", "videoClicks", reader)
          }
        }

        4 -> {
          companion = companionAdapter.fromJson(reader)
          if (companion == null) {
            // Util.unexpectedNull receives companion_ together with the JSON key companion, and
            // the missing-key check after the loop passes the same pair.
            throw Util.unexpectedNull("companion_", "companion", reader)
          }
        }

        5 -> {
          // errorTrackers is read with the impressions adapter because both fields are a
          // Set<String>.
          errorTrackers = impressionsAdapter.fromJson(reader)
          if (errorTrackers == null) {
            throw Util.unexpectedNull("errorTrackers", "errorTrackers", reader)
          }
        }

        6 -> {
          // No null check here. verifications is also left out of the required checks after the
          // loop, so a missing key or a JSON null both give null.
          verifications = verificationsAdapter.fromJson(reader)
        }

        7 -> {
          adServingId = adServingIdAdapter.fromJson(reader)
        }

        8 -> {
          universalAdIds = universalAdIdsAdapter.fromJson(reader)
          if (universalAdIds == null) {
            throw Util.unexpectedNull("universalAdIds", "universalAdIds", reader)
          }
        }

        9 -> {
          adSystem = adServingIdAdapter.fromJson(reader)
        }

        10 -> {
          duration = durationAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown keys are consumed, both name and value, so extra fields in the input do not
          // stop parsing or misalign the reader.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the required-field checks because a required key may still appear
    // later in the object. Checking earlier would reject valid input whose keys come in a
    // different order.
    reader.endObject()
    if (eventTracking == null) {
      throw Util.missingProperty("eventTracking", "eventTracking", reader)
    }
    if (media == null) {
      throw Util.missingProperty("media", "media", reader)
    }
    if (impressions == null) {
      throw Util.missingProperty("impressions", "impressions", reader)
    }
    if (videoClicks == null) {
      throw Util.missingProperty("videoClicks", "videoClicks", reader)
    }
    if (companion == null) {
      throw Util.missingProperty("companion_", "companion", reader)
    }
    if (errorTrackers == null) {
      throw Util.missingProperty("errorTrackers", "errorTrackers", reader)
    }
    if (universalAdIds == null) {
      throw Util.missingProperty("universalAdIds", "universalAdIds", reader)
    }
    return VastContent(
        eventTracking = eventTracking,
        media = media,
        impressions = impressions,
        videoClicks = videoClicks,
        companion = companion,
        errorTrackers = errorTrackers,
        verifications = verifications,
        adServingId = adServingId,
        universalAdIds = universalAdIds,
        adSystem = adSystem,
        duration = duration
    )
  }

  /**
   * A null value is rejected outright. Every key is written in the order of options, and
   * verifications and adServingId are named even when null; what follows a null value depends on
   * the child adapter.
   */
  override fun toJson(writer: JsonWriter, value: VastContent?): Unit {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventTracking")
    eventTrackingAdapter.toJson(writer, value.eventTracking)
    writer.name("media")
    mediaAdapter.toJson(writer, value.media)
    writer.name("impressions")
    impressionsAdapter.toJson(writer, value.impressions)
    writer.name("videoClicks")
    videoClicksAdapter.toJson(writer, value.videoClicks)
    writer.name("companion")
    companionAdapter.toJson(writer, value.companion)
    writer.name("errorTrackers")
    impressionsAdapter.toJson(writer, value.errorTrackers)
    writer.name("verifications")
    verificationsAdapter.toJson(writer, value.verifications)
    writer.name("adServingId")
    adServingIdAdapter.toJson(writer, value.adServingId)
    writer.name("universalAdIds")
    universalAdIdsAdapter.toJson(writer, value.universalAdIds)
    writer.name("adSystem")
    adServingIdAdapter.toJson(writer, value.adSystem)
    writer.name("duration")
    durationAdapter.toJson(writer, value.duration)
    writer.endObject()
  }

  /**
   * Capacity 33 is the exact output length: 21 characters for GeneratedJsonAdapter(, 11 for
   * VastContent, and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("VastContent").append(')')
  }
}
