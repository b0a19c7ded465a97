/*
 * Wraps a single optional unsigned 32-bit consent value for a user extension and converts it to
 * and from protobuf bytes through the companion ADAPTER. Bytes under unrecognized tags are kept,
 * so they survive a decode followed by an encode. equals, hashCode and toString cover the consent
 * value and those bytes. CREATOR moves instances through Android parcels by way of the same
 * adapter.
 */
package io.privonor.wave.api.third_party.iab.openrtb.v2

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

public class UserExtFlag(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 0,
  )
  public val consent: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<UserExtFlag, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so values must be created through the constructor or copy.
   */
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserExtFlag) return false
    // Preserved unknown bytes take part in equality alongside consent.
    if (unknownFields != other.unknownFields) return false
    if (consent != other.consent) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class, where 0 means not computed, so a hash that evaluates
    // to 0 is recomputed each time.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (consent?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // With consent null the output is UserExtFlag{}, and with consent=1 it is
    // UserExtFlag{consent=1}.
    if (consent != null) result += """consent=$consent"""
    return result.joinToString(prefix = "UserExtFlag{", separator = ", ", postfix = "}")
  }

  public fun copy(consent: Int? = this.consent, unknownFields: ByteString = this.unknownFields):
      UserExtFlag = UserExtFlag(consent, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UserExtFlag> = object : ProtoAdapter<UserExtFlag>(
      FieldEncoding.LENGTH_DELIMITED, 
      UserExtFlag::class, 
      "type.googleapis.com/third_party.iab.openrtb.v2.UserExtFlag", 
      Syntax.PROTO_2, 
      null, 
      "third_party/iab/openrtb/v2/ext.proto"
    ) {
      public override fun encodedSize(`value`: UserExtFlag): Int {
        var size = value.unknownFields.size
        // With consent=1 this adds one key byte and one value byte. With consent null it adds
        // nothing, so a message with no unknown bytes has size 0.
        size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.consent)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: UserExtFlag): Unit {
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.consent)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: UserExtFlag): Unit {
        // Unknown bytes are written first because the reverse writer prepends, which leaves them
        // after the consent field in the final output.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.consent)
      }

      public override fun decode(reader: ProtoReader): UserExtFlag {
        var consent: Int? = null
        // A repeated tag 1 keeps the last value, and any other tag goes into the returned unknown
        // bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> consent = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UserExtFlag(
          consent = consent,
          unknownFields = unknownFields
        )
      }

      // Keeps consent and discards only the unknown bytes.
      public override fun redact(`value`: UserExtFlag): UserExtFlag = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<UserExtFlag> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L

    // Neither the constructor nor decode applies this value, so an absent consent stays null
    // instead of becoming 0.
    public const val DEFAULT_CONSENT: Int = 0
  }
}
