/*
 * Wraps a single required session id string as a protobuf message. ADAPTER encodes field 1
 * followed by any unknown bytes it retained, and decodes while keeping unrecognised tags. CREATOR
 * parcels the message through that same adapter. Unknown bytes take part in equality and hashing,
 * so two sessions with the same id can still differ.
 */
package io.privonor.wave.api.shared.sdk.v1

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
import okio.ByteString

@Suppress("DEPRECATION_ERROR")
public class Session(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0,
  )
  public val id: String,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Session, Nothing>(ADAPTER, unknownFields) {
  /** @suppress */
  public override fun newBuilder(): Nothing = throw
      /**
       * This throws on every call, so build a Session through the constructor, copy or decode.
       */
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Session) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    return true
  }

  public override fun hashCode(): Int {
    // A stored 0 means the hash is not yet computed, so it is derived once and then reused.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    return result.joinToString(prefix = "Session{", separator = ", ", postfix = "}")
  }

  public fun copy(
    id: String = this.id,
    unknownFields: ByteString = this.unknownFields,
  ): Session = Session(id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Session> = object : ProtoAdapter<Session>(
      FieldEncoding.LENGTH_DELIMITED, 
      Session::class, 
      "type.googleapis.com/shared.sdk.v1.Session", 
      Syntax.PROTO_2, 
      null, 
      "shared/sdk/v1/sdk.proto"
    ) {
      public override fun encodedSize(value: Session): Int {
        // For example, an id of 10 ASCII characters costs 1 tag byte, 1 length byte and 10 bytes,
        // so 12 in total plus any unknown bytes.
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: Session) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: Session) {
        // The reverse writer fills its buffer from the end, so the unknown bytes are written first
        // here and still end up after field 1.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      public override fun decode(reader: ProtoReader): Session {
        var id: String? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value read wins.
            1 -> id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // A missing tag 1 throws an error naming "id". An empty string that was present is
        // accepted.
        return Session(
          id = id ?: throw missingRequiredFields(id, "id"),
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are removed, and the id is kept as is.
      public override fun redact(`value`: Session): Session = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<Session> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
