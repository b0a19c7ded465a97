/*
 * Carries the single required auction ID of a request as an immutable protobuf message, with
 * ADAPTER handling sizing, encoding, decoding and redaction through the Wire library. auction_id
 * is non-null in Kotlin and marked REQUIRED, so construction always needs it and decoding fails
 * when the bytes lack it. Unknown tags read during decoding are kept in unknownFields and written
 * back after the ID, and CREATOR reuses ADAPTER for Android parceling.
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
import com.squareup.wire.internal.missingRequiredFields
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class GetAdmRequest(
  /**
   * the id of the auction
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0,
  )
  public val auction_id: String,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<GetAdmRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; build a changed request with copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown bytes count toward equality, so two requests with equal IDs but different preserved
   * unknown fields compare unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetAdmRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (auction_id != other.auction_id) return false
    return true
  }

  /**
   * Cached in the inherited hashCode field. A computed value of 0 cannot be told apart from not
   * yet computed, so it is worked out again on each call.
   */
  public override fun hashCode(): Int  {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + auction_id.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * The ID is always present, so it is always printed, after passing through sanitize.
   */
  public override fun toString(): String  {
    val result = mutableListOf<String>()
    result += """auction_id=${sanitize(auction_id)}"""
    return result.joinToString(prefix = "GetAdmRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(auction_id: String = this.auction_id, unknownFields: ByteString =
      this.unknownFields): GetAdmRequest = GetAdmRequest(auction_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetAdmRequest> = object : ProtoAdapter<GetAdmRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetAdmRequest::class, 
      "type.googleapis.com/ssp.service.v1.GetAdmRequest", 
      Syntax.PROTO_2, 
      null, 
      "ssp/service/v1/service.proto"
    ) {
      // For example, an ID of "a1" takes 4 bytes: one tag byte, one length byte and two
      // characters, plus any kept unknown bytes.
      public override fun encodedSize(`value`: GetAdmRequest): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.auction_id)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetAdmRequest): Unit  {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.auction_id)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes are written first because the reverse writer prepends, which leaves them
      // after the ID in the output.
      public override fun encode(writer: ReverseProtoWriter, `value`: GetAdmRequest):
          Unit  {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.auction_id)
      }

      // If tag 1 appears more than once, the last value wins. If it never appears, the null check
      // below throws the exception from missingRequiredFields instead of building a request.
      public override fun decode(reader: ProtoReader): GetAdmRequest  {
        var auction_id: String? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> auction_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetAdmRequest(
          auction_id = auction_id ?: throw missingRequiredFields(auction_id,
              "auction_id"),
          unknownFields = unknownFields
        )
      }

      // Keeps the auction ID and drops only unknownFields.
      public override fun redact(`value`: GetAdmRequest): GetAdmRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<GetAdmRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
