/*
 * The price an ad response carries; raw is kept with a failed billing notice as its ad revenue. A
 * Wire message with its ProtoAdapter.
 */
@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package io.privonor.wave.api.ssp.service.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.JvmField
import kotlin.Any
import kotlin.AssertionError
import kotlin.Boolean
import kotlin.Deprecated
import kotlin.DeprecationLevel
import kotlin.Double
import kotlin.Int
import kotlin.Long
import kotlin.Nothing
import kotlin.String
import kotlin.Suppress
import okio.ByteString

/**
 * Immutable message with one optional field. A null raw means tag 1 was absent from the input.
 * unknownFields holds the bytes of any other tags read, so they are written back unchanged on
 * encode.
 */
public class Price(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
    schemaIndex = 0,
  )
  public val raw: Double? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Price, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError. The hidden deprecation keeps Kotlin callers from seeing it, so
   * values are changed through copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Price) return false
    if (unknownFields != other.unknownFields) return false
    if (raw != other.raw) return false
    return true
  }

  /**
   * The result is cached in the base class field, where 0 stands for not yet computed. A message
   * whose hash works out to exactly 0 is therefore recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (raw?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (raw != null) result += """raw=$raw"""
    return result.joinToString(prefix = "Price{", separator = ", ", postfix = "}")
  }

  public fun copy(raw: Double? = this.raw, unknownFields: ByteString = this.unknownFields): Price = Price(raw, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Price> = object : ProtoAdapter<Price>(
      FieldEncoding.LENGTH_DELIMITED, 
      Price::class, 
      "type.googleapis.com/ssp.service.v1.Price", 
      PROTO_2, 
      null, 
      "ssp/service/v1/service.proto"
    ) {
      override fun encodedSize(`value`: Price): Int {
        var size = value.unknownFields.size
        // A present double costs 9 bytes: one key byte for tag 1 in the fixed 64-bit encoding plus
        // 8 value bytes. A null raw adds 0.
        size += ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.raw)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Price) {
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.raw)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so unknown fields are written first here
      // to land last, matching the byte order of the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: Price) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.raw)
      }

      override fun decode(reader: ProtoReader): Price {
        var raw: Double? = null
        // forEachTag walks every field of this message and returns the bytes of those handed to
        // readUnknownField. If tag 1 repeats, the last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> raw = ProtoAdapter.DOUBLE.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Price(
          raw = raw,
          unknownFields = unknownFields
        )
      }

      // raw is not marked for redaction and is kept; only the unknown fields are dropped.
      override fun redact(`value`: Price): Price = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels carry the encoded bytes, which this creator decodes back through ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<Price> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
