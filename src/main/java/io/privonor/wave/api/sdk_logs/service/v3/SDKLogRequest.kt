/*
 * SDKLogRequest is an immutable proto2 message holding one log record: a required timestamp, level
 * and message, plus optional tracking parameters, three free-form string tags and an extra
 * payload. The companion ADAPTER does all the wire-format work: it sizes, encodes forward or in
 * reverse, decodes with required-field checks, and redacts. CREATOR reuses that same adapter so
 * the message can also travel as an Android Parcelable. equals, hashCode and copy all carry
 * unknownFields with the declared fields, so bytes from tags this schema does not know survive a
 * decode and re-encode round trip.
 */
package io.privonor.wave.api.sdk_logs.service.v3

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.missingRequiredFields
import com.squareup.wire.internal.sanitize
import io.privonor.wave.api.shared.extra.v1.Extra
import io.privonor.wave.api.shared.logs.v1.LogLevel
import io.privonor.wave.api.shared.timestamp.v1.Timestamp
import io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters
import okio.ByteString

/**
 * Represents a log entry with its properties, including timestamp, level, and message.
 *
 * @property timestamp The timestamp of the log entry.
 * @property level The log level of the log entry.
 * @property message The message of the log entry.
 * @property tracking The tracking parameters of the log entry.
 * @property tag_1 Optional metadata tag 1.
 * @property tag_2 Optional metadata tag 2.
 * @property tag_3 Optional metadata tag 3.
 * @property extra Optional extra information related to the log entry.
 */
class SDKLogRequest(
  @field:WireField(
    tag = 1,
    adapter = "io.privonor.wave.api.shared.timestamp.v1.Timestamp#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.REQUIRED,
  )
  val timestamp: Timestamp,
  @field:WireField(
    tag = 2,
    adapter = "io.privonor.wave.api.shared.logs.v1.LogLevel#ADAPTER",
    schemaIndex = 1,
    label = WireField.Label.REQUIRED,
  )
  val level: LogLevel,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
    label = WireField.Label.REQUIRED,
  )
  val message: String,
  @field:WireField(
    tag = 4,
    adapter = "io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters#ADAPTER",
    schemaIndex = 3,
  )
  val tracking: TrackingParameters? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 4,
  )
  val tag_1: String? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 5,
  )
  val tag_2: String? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 6,
  )
  val tag_3: String? = null,
  @field:WireField(
    tag = 8,
    adapter = "io.privonor.wave.api.shared.extra.v1.Extra#ADAPTER",
    schemaIndex = 7,
  )
  val extra: Extra? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SDKLogRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * The hidden deprecation keeps newBuilder out of reach from Kotlin, and calling it always throws
   * AssertionError, so instances are built only through the constructor or copy.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields is compared too, so two messages with identical declared fields but different
   * retained unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SDKLogRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (timestamp != other.timestamp) return false
    if (level != other.level) return false
    if (message != other.message) return false
    if (tracking != other.tracking) return false
    if (tag_1 != other.tag_1) return false
    if (tag_2 != other.tag_2) return false
    if (tag_3 != other.tag_3) return false
    if (extra != other.extra) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
   * message whose real hash is 0 is recomputed on every call. Each step multiplies by 37 and adds
   * the next field's hash, with null optionals adding 0; for example, an unknownFields hash of 1
   * and a timestamp hash of 2 give 1*37+2 = 39 before level is folded in.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + timestamp.hashCode()
      result = result * 37 + level.hashCode()
      result = result * 37 + message.hashCode()
      result = result * 37 + (tracking?.hashCode() ?: 0)
      result = result * 37 + (tag_1?.hashCode() ?: 0)
      result = result * 37 + (tag_2?.hashCode() ?: 0)
      result = result * 37 + (tag_3?.hashCode() ?: 0)
      result = result * 37 + (extra?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Required fields are always printed, and null optionals are left out entirely. String values go
   * through sanitize, and unknownFields is never shown, so a minimal message prints as
   * SDKLogRequest{timestamp=…, level=…, message=…}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """timestamp=$timestamp"""
    result += """level=$level"""
    result += """message=${sanitize(message)}"""
    if (tracking != null) result += """tracking=$tracking"""
    if (tag_1 != null) result += """tag_1=${sanitize(tag_1)}"""
    if (tag_2 != null) result += """tag_2=${sanitize(tag_2)}"""
    if (tag_3 != null) result += """tag_3=${sanitize(tag_3)}"""
    if (extra != null) result += """extra=$extra"""
    return result.joinToString(prefix = "SDKLogRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps the current value, unknownFields included; redact relies on this
   * and overrides only the fields it changes.
   */
  fun copy(
    timestamp: Timestamp = this.timestamp,
    level: LogLevel = this.level,
    message: String = this.message,
    tracking: TrackingParameters? = this.tracking,
    tag_1: String? = this.tag_1,
    tag_2: String? = this.tag_2,
    tag_3: String? = this.tag_3,
    extra: Extra? = this.extra,
    unknownFields: ByteString = this.unknownFields,
  ): SDKLogRequest = SDKLogRequest(timestamp, level, message, tracking, tag_1, tag_2, tag_3, extra,
      unknownFields)

  companion object {
    // The adapter declares length-delimited encoding, the type URL, proto2 syntax and the source
    // proto path. The superclass constructor and CREATOR both depend on this single instance.
    @JvmField
    val ADAPTER: ProtoAdapter<SDKLogRequest> = object : ProtoAdapter<SDKLogRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      SDKLogRequest::class, 
      "type.googleapis.com/sdk_logs.service.v3.SDKLogRequest", 
      Syntax.PROTO_2, 
      null, 
      "sdk_logs/service/v3/service.proto"
    ) {
      // The size is the count of retained unknown bytes plus each field's tagged size, and null
      // optionals contribute nothing. The total has to match what encode writes byte for byte,
      // because it is used to size length prefixes when this message is nested.
      override fun encodedSize(`value`: SDKLogRequest): Int {
        var size = value.unknownFields.size
        size += Timestamp.ADAPTER.encodedSizeWithTag(1, value.timestamp)
        size += LogLevel.ADAPTER.encodedSizeWithTag(2, value.level)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.message)
        size += TrackingParameters.ADAPTER.encodedSizeWithTag(4, value.tracking)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.tag_1)
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.tag_2)
        size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.tag_3)
        size += Extra.ADAPTER.encodedSizeWithTag(8, value.extra)
        return size
      }

      // Fields are written in ascending tag order, and null optional fields are skipped; the
      // retained unknown bytes come last.
      override fun encode(writer: ProtoWriter, `value`: SDKLogRequest) {
        Timestamp.ADAPTER.encodeWithTag(writer, 1, value.timestamp)
        LogLevel.ADAPTER.encodeWithTag(writer, 2, value.level)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message)
        TrackingParameters.ADAPTER.encodeWithTag(writer, 4, value.tracking)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tag_1)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.tag_2)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.tag_3)
        Extra.ADAPTER.encodeWithTag(writer, 8, value.extra)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the calls run in exact reverse of the
      // forward encode. That makes the bytes identical: tag 1 first and unknown fields last.
      // Reordering one path without the other would make the two encoders disagree.
      override fun encode(writer: ReverseProtoWriter, `value`: SDKLogRequest) {
        writer.writeBytes(value.unknownFields)
        Extra.ADAPTER.encodeWithTag(writer, 8, value.extra)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.tag_3)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.tag_2)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tag_1)
        TrackingParameters.ADAPTER.encodeWithTag(writer, 4, value.tracking)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message)
        LogLevel.ADAPTER.encodeWithTag(writer, 2, value.level)
        Timestamp.ADAPTER.encodeWithTag(writer, 1, value.timestamp)
      }

      // Each field starts as null and is set when its tag is read. If a tag appears more than
      // once, the later value replaces the earlier one for every field here, embedded messages
      // included.
      override fun decode(reader: ProtoReader): SDKLogRequest {
        var timestamp: Timestamp? = null
        var level: LogLevel? = null
        var message: String? = null
        var tracking: TrackingParameters? = null
        var tag_1: String? = null
        var tag_2: String? = null
        var tag_3: String? = null
        var extra: Extra? = null
        // forEachTag reads tags until the message ends and returns the unknown-field bytes
        // collected by readUnknownField and addUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> timestamp = Timestamp.ADAPTER.decode(reader)
            // A level number that LogLevel does not know is kept as an unknown varint under tag 2
            // instead of failing the read. level then stays null, so unless a valid tag 2 also
            // appears, decode fails below as if the level were absent.
            2 -> try {
              level = LogLevel.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> message = ProtoAdapter.STRING.decode(reader)
            4 -> tracking = TrackingParameters.ADAPTER.decode(reader)
            5 -> tag_1 = ProtoAdapter.STRING.decode(reader)
            6 -> tag_2 = ProtoAdapter.STRING.decode(reader)
            7 -> tag_3 = ProtoAdapter.STRING.decode(reader)
            8 -> extra = Extra.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // If timestamp, level or message was never set, decode throws through
        // missingRequiredFields. The optional fields simply stay null.
        return SDKLogRequest(
          timestamp = timestamp ?: throw missingRequiredFields(timestamp, "timestamp"),
          level = level ?: throw missingRequiredFields(level, "level"),
          message = message ?: throw missingRequiredFields(message, "message"),
          tracking = tracking,
          tag_1 = tag_1,
          tag_2 = tag_2,
          tag_3 = tag_3,
          extra = extra,
          unknownFields = unknownFields
        )
      }

      // The timestamp is always passed through its adapter's redact, while tracking and extra are
      // redacted only when present. Level, message and the three tags are copied unchanged, and
      // the retained unknown bytes are dropped.
      override fun redact(`value`: SDKLogRequest): SDKLogRequest = value.copy(
        timestamp = Timestamp.ADAPTER.redact(value.timestamp),
        tracking = value.tracking?.let(TrackingParameters.ADAPTER::redact),
        extra = value.extra?.let(Extra.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // The Parcelable creator is built from ADAPTER, so reading an instance back from a Parcel goes
    // through the same decode, required-field checks included.
    @JvmField
    val CREATOR: Parcelable.Creator<SDKLogRequest> = AndroidMessage.newCreator(ADAPTER)

    // This fixes the Java serialization version number at 0 for this message class.
    private const val serialVersionUID: Long = 0L
  }
}
