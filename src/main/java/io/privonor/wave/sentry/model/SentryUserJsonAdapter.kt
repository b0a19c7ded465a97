/*
 * Reads and writes a SentryUser as a JSON object with the string keys "id" and "username". Both
 * keys are required and neither has a default. fromJson therefore calls the constructor directly,
 * with no bitmask and no cached reflective constructor.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SentryUserJsonAdapter(moshi: Moshi) : JsonAdapter<SentryUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id", "username")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter").append('(').append("SentryUser").append(')')
  }

  override fun fromJson(reader: JsonReader): SentryUser {
    var id: String? = null
    var username: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown keys are skipped, a JSON null throws unexpectedNull, and a repeated key keeps
        // its last value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> username = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("username", "username", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs after endObject, so a key absent from the whole object raises missingProperty. For
    // example, {"id":"u1"} fails on username.
    return SentryUser(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader)
    )
  }

  /**
   * A null value throws rather than writing JSON null, and both keys are always written in the
   * same order.
   */
  override fun toJson(writer: JsonWriter, value: SentryUser?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.endObject()
  }
}
