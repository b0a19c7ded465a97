/*
 * Models a proto2 protobuf message holding a required 64-bit milliseconds value and an optional
 * 32-bit offset, and keeps any unrecognised wire bytes in unknownFields so they survive a round
 * trip. All serialization goes through the companion ADAPTER: encodedSize and either encode method
 * write the message, decode rebuilds an immutable instance, and redact drops the unknown bytes.
 * CREATOR reuses the same adapter, so Android Parcels carry the protobuf encoding. hashCode stores
 * its result in the base class field, so later calls reuse it.
 */
package io.privonor.wave.api.shared.timestamp.v1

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

import okio.ByteString

class Timestamp constructor(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0,
  )
  val milliseconds: Long,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 1,
  )
  val offset: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Timestamp, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws, so the only ways to get a changed instance are the constructor and copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Timestamp) return false
    // Unknown bytes take part in equality, so two messages with equal fields but different
    // preserved bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (milliseconds != other.milliseconds) return false
    if (offset != other.offset) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means not yet computed; a hash that really is 0 is just recomputed on each call, which
    // is still correct.
    if (result == 0) {
      result = unknownFields.hashCode()
      // With unknown hash h, milliseconds 5 and offset null, the result is (h*37 + 5)*37 + 0.
      result = result * 37 + milliseconds.hashCode()
      result = result * 37 + (offset?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """milliseconds=$milliseconds"""
    // Milliseconds is always printed because it is required; a message with only milliseconds 5
    // prints as Timestamp{milliseconds=5}.
    if (offset != null) result += """offset=$offset"""
    return result.joinToString(prefix = "Timestamp{", separator = ", ", postfix = "}")
  }

  fun copy(
    milliseconds: Long = this.milliseconds,
    offset: Int? = this.offset,
    unknownFields: ByteString = this.unknownFields,
  ): Timestamp = Timestamp(milliseconds, offset, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Timestamp> = object : ProtoAdapter<Timestamp>(
      FieldEncoding.LENGTH_DELIMITED, 
      Timestamp::class, 
      "type.googleapis.com/shared.timestamp.v1.Timestamp", 
      Syntax.PROTO_2, 
      null, 
      "shared/timestamp/v1/timestamp.proto"
    ) {
      override fun encodedSize(value: Timestamp): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.milliseconds)
        // A null offset adds nothing to the size and writes no bytes, because the tagged helpers
        // skip null values.
        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.offset)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Timestamp) {
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.milliseconds)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.offset)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: Timestamp) {
        // The reverse writer fills its buffer from the end, so fields go in from last to first;
        // the bytes come out in the same order as the forward encode.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.offset)
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.milliseconds)
      }

      override fun decode(reader: ProtoReader): Timestamp {
        var milliseconds: Long? = null
        var offset: Int? = null
        // forEachTag hands back the bytes of every tag not handled here; if a tag appears twice,
        // the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> milliseconds = ProtoAdapter.INT64.decode(reader)
            2 -> offset = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Timestamp(
          milliseconds = milliseconds ?: throw missingRequiredFields(milliseconds, "milliseconds"),
          offset = offset,
          unknownFields = unknownFields
        )
      }

      // No field is marked for redaction, so both values are kept and only the unknown bytes are
      // cleared.
      override fun redact(value: Timestamp): Timestamp = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Timestamp> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
