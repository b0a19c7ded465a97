/*
 * Banner is an immutable proto2 message with two optional int32 fields, w and h, where null means
 * absent, plus preserved unknown bytes. Its companion ADAPTER sizes, encodes in both directions,
 * decodes and redacts it, and CREATOR reuses that adapter for Android parceling. Absent fields are
 * never written, and decoding leaves them null. Because neither field is required, decoding an
 * empty input gives a Banner with both fields null.
 */
package io.privonor.wave.api.ssp.service.v1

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

public class Banner(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 0,
  )
  public val w: Int? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 1,
  )
  public val h: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Banner, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Banner) return false
    // Unknown bytes take part in equality along with w and h.
    if (unknownFields != other.unknownFields) return false
    if (w != other.w) return false
    if (h != other.h) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // For a null field the nullable hashCode gives 0, so an absent field still adds a fixed
      // amount to the hash.
      result = result * 37 + w.hashCode()
      result = result * 37 + h.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are skipped, so a Banner with neither field set prints as Banner{}.
    if (w != null) result += """w=$w"""
    if (h != null) result += """h=$h"""
    return result.joinToString(prefix = "Banner{", separator = ", ", postfix = "}")
  }

  public fun copy(
    w: Int? = this.w,
    h: Int? = this.h,
    unknownFields: ByteString = this.unknownFields,
  ): Banner = Banner(w, h, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Banner> = object : ProtoAdapter<Banner>(
      FieldEncoding.LENGTH_DELIMITED, 
      Banner::class, 
      "type.googleapis.com/ssp.service.v1.Banner", 
      Syntax.PROTO_2, 
      null, 
      "ssp/service/v1/bidding.proto"
    ) {
      public override fun encodedSize(`value`: Banner): Int {
        var size = value.unknownFields.size
        // A null field adds 0 bytes. For example, w = 320 takes 1 key byte and 2 varint bytes, 3
        // in all, and h = 50 takes 2, so the total is 5 plus any unknown bytes; a negative value
        // takes 10 varint bytes.
        size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.w)
        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.h)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: Banner): Unit {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.w)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.h)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: Banner): Unit {
        writer.writeBytes(value.unknownFields)
        // The steps run in reverse because the writer fills from the end, which gives tag 1, tag
        // 2, then unknown bytes.
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.h)
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.w)
      }

      public override fun decode(reader: ProtoReader): Banner {
        var w: Int? = null
        var h: Int? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> w = ProtoAdapter.INT32.decode(reader)
            // The last value wins if a tag repeats, and a tag that never appears leaves its field
            // null.
            2 -> h = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // No required-field check is made here, since both fields are optional.
        return Banner(
          w = w,
          h = h,
          unknownFields = unknownFields
        )
      }

      // Only unknown bytes are dropped, so w and h stay as they were.
      public override fun redact(`value`: Banner): Banner = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<Banner> = AndroidMessage.newCreator(ADAPTER)
  }
}
