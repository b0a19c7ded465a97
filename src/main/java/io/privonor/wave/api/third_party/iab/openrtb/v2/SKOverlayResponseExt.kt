/*
 * Holds five optional unsigned 32-bit settings for an overlay response extension and converts them
 * to and from protobuf bytes. The companion ADAPTER does all sizing, encoding, decoding and
 * redaction. equals, hashCode and toString work over the same five values plus any preserved
 * unknown field bytes. CREATOR lets Android parcels carry instances by routing them through
 * ADAPTER. Instances never change after construction, so copy is the way to alter a value, and
 * bytes under tags the adapter does not recognize are kept and written back out.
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

/**
 * Each field is null when absent, and a null field is left out of the encoded bytes entirely
 * rather than written as zero.
 */
public class SKOverlayResponseExt(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 0,
  )
  public val show: Int? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 1,
  )
  public val position: Int? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 2,
  )
  public val dismissible: Int? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 3,
  )
  public val video_delay: Int? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 4,
  )
  public val autoclick: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SKOverlayResponseExt, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so instances must be made with the constructor or copy.
   */
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SKOverlayResponseExt) return false
    // Unknown field bytes count toward equality, so two messages with the same five values but
    // different preserved unknown tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (show != other.show) return false
    if (position != other.position) return false
    if (dismissible != other.dismissible) return false
    if (video_delay != other.video_delay) return false
    if (autoclick != other.autoclick) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class, where 0 means not yet computed, so a message whose
    // hash really evaluates to 0 is recomputed on every call. Caching holds up because every field
    // is a val.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (show?.hashCode() ?: 0)
      result = result * 37 + (position?.hashCode() ?: 0)
      result = result * 37 + (dismissible?.hashCode() ?: 0)
      result = result * 37 + (video_delay?.hashCode() ?: 0)
      result = result * 37 + (autoclick?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    // Only non-null fields are listed and unknown bytes are never printed; for example, show=1 and
    // autoclick=0 give SKOverlayResponseExt{show=1, autoclick=0}, and an empty message gives
    // SKOverlayResponseExt{}.
    val result = mutableListOf<String>()
    if (show != null) result += """show=$show"""
    if (position != null) result += """position=$position"""
    if (dismissible != null) result += """dismissible=$dismissible"""
    if (video_delay != null) result += """video_delay=$video_delay"""
    if (autoclick != null) result += """autoclick=$autoclick"""
    return result.joinToString(prefix = "SKOverlayResponseExt{", separator = ", ", postfix = "}")
  }

  public fun copy(
    show: Int? = this.show,
    position: Int? = this.position,
    dismissible: Int? = this.dismissible,
    video_delay: Int? = this.video_delay,
    autoclick: Int? = this.autoclick,
    unknownFields: ByteString = this.unknownFields,
  ): SKOverlayResponseExt = SKOverlayResponseExt(show, position, dismissible, video_delay, autoclick, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SKOverlayResponseExt> = object : ProtoAdapter<SKOverlayResponseExt>(
      FieldEncoding.LENGTH_DELIMITED, 
      SKOverlayResponseExt::class, 
      "type.googleapis.com/third_party.iab.openrtb.v2.SKOverlayResponseExt", 
      Syntax.PROTO_2, 
      null, 
      "third_party/iab/openrtb/v2/ext.proto"
    ) {
      // Adds the preserved unknown bytes to each present field's key and varint length, and a null
      // field adds 0. For show=1 alone, one key byte (tag 1, varint type) plus one value byte
      // gives 2.
      public override fun encodedSize(`value`: SKOverlayResponseExt): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.show)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.position)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.dismissible)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.video_delay)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.autoclick)
        return size
      }

      // Writes tags in ascending order and appends the unknown bytes last, so a message that is
      // decoded and then encoded again keeps its unknown data.
      public override fun encode(writer: ProtoWriter, `value`: SKOverlayResponseExt): Unit {
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.show)
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.position)
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.dismissible)
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.video_delay)
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.autoclick)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run opposite to the forward
      // encode. This yields the same layout: tags 1 through 5, then the unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: SKOverlayResponseExt): Unit {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.autoclick)
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.video_delay)
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.dismissible)
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.position)
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.show)
      }

      public override fun decode(reader: ProtoReader): SKOverlayResponseExt {
        var show: Int? = null
        var position: Int? = null
        var dismissible: Int? = null
        var video_delay: Int? = null
        var autoclick: Int? = null
        // forEachTag walks every tag to the end of the message and returns the bytes gathered by
        // readUnknownField. A tag seen twice keeps its last value, and a tag never seen stays
        // null.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A UINT32 above Int.MAX_VALUE arrives as a negative Int; for example, 4294967295
            // reads as -1.
            1 -> show = ProtoAdapter.UINT32.decode(reader)
            2 -> position = ProtoAdapter.UINT32.decode(reader)
            3 -> dismissible = ProtoAdapter.UINT32.decode(reader)
            4 -> video_delay = ProtoAdapter.UINT32.decode(reader)
            5 -> autoclick = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SKOverlayResponseExt(
          show = show,
          position = position,
          dismissible = dismissible,
          video_delay = video_delay,
          autoclick = autoclick,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped, and all five known values are kept as they are.
      public override fun redact(`value`: SKOverlayResponseExt): SKOverlayResponseExt = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels carry the message as its ADAPTER encoding, so a parcel round trip follows the same
    // rules as encode and decode.
    @JvmField
    public val CREATOR: Parcelable.Creator<SKOverlayResponseExt> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
