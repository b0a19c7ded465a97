/*
 * Wrapper is an immutable proto2 message that carries two required strings, type and version, and
 * keeps any fields it does not recognise as raw unknown bytes. The companion ADAPTER does all the
 * byte work: sizing, forward and reverse encoding, decoding and redaction. CREATOR is built from
 * that same ADAPTER, so Android parceling goes through the same protobuf encoding. The class has
 * no builder, so new values come from the constructor or from copy.
 */
package io.privonor.wave.api.shared.wrapper.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.missingRequiredFields
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class Wrapper(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0,
  )
  public val type: String,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 1,
  )
  public val version: String,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Wrapper, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws, so callers must use the constructor or copy instead of a builder.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Wrapper) return false
    // Unknown fields count toward equality, so two messages with the same type and version but
    // different unread bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    if (version != other.version) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class, and zero means not yet computed, so a hash that really
    // is zero is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + version.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Both fields are required and so always printed; sanitize escapes the text, and unknown
    // fields are left out of the output.
    result += """type=${sanitize(type)}"""
    result += """version=${sanitize(version)}"""
    return result.joinToString(prefix = "Wrapper{", separator = ", ", postfix = "}")
  }

  /**
   * By default the unknown fields carry over, so a copy re-encodes the bytes it did not
   * understand.
   */
  public fun copy(
    type: String = this.type,
    version: String = this.version,
    unknownFields: ByteString = this.unknownFields,
  ): Wrapper = Wrapper(type, version, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Wrapper> = object : ProtoAdapter<Wrapper>(
      FieldEncoding.LENGTH_DELIMITED, 
      Wrapper::class, 
      "type.googleapis.com/shared.wrapper.v1.Wrapper", 
      Syntax.PROTO_2, 
      null, 
      "shared/wrapper/v1/wrapper.proto"
    ) {
      public override fun encodedSize(`value`: Wrapper): Int {
        // This must equal the number of bytes that encode writes, because length-delimited framing
        // relies on it; unknown fields count at their raw size.
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.type)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.version)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: Wrapper): Unit {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: Wrapper): Unit {
        // The reverse writer fills from the end, so steps run backwards, giving the same byte
        // order as the forward encode: tag 1, tag 2, then unknown fields.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type)
      }

      public override fun decode(reader: ProtoReader): Wrapper {
        var type: String? = null
        var version: String? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag appears more than once, the last value read wins.
            1 -> type = ProtoAdapter.STRING.decode(reader)
            2 -> version = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Missing either field makes decoding throw; an empty string still counts as present.
        return Wrapper(
          type = type ?: throw missingRequiredFields(type, "type"),
          version = version ?: throw missingRequiredFields(version, "version"),
          unknownFields = unknownFields
        )
      }

      // Redaction only clears unknown fields, so type and version stay visible in the result.
      public override fun redact(`value`: Wrapper): Wrapper = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<Wrapper> = AndroidMessage.newCreator(ADAPTER)
  }
}
