/*
 * Holds a single required url string as an immutable proto2 message, with the adapter that reads
 * and writes it and a creator that moves it through Android parcels. The companion's ADAPTER does
 * all serialisation: encodedSize and both encode overloads write url as field 1 and then any
 * retained unknown fields, and decode rebuilds an instance, throwing if url never arrived. CREATOR
 * is built from ADAPTER, so ADAPTER is declared first in the companion and must stay before it.
 */
package io.privonor.wave.api.s2s_wrapper.service.v1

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

class ClickResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0,
  )
  val url: String,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ClickResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders always throw, so the only way to derive a changed instance is copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ClickResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (url != other.url) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result with zero meaning not yet computed, so a hash that really
    // is zero is just recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + url.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // url is passed through sanitize before joining, and unknown fields never appear in this
    // string even though equals compares them.
    result += """url=${sanitize(url)}"""
    return result.joinToString(prefix = "ClickResponse{", separator = ", ", postfix = "}")
  }

  fun copy(url: String = this.url, unknownFields: ByteString = this.unknownFields): ClickResponse =
      ClickResponse(url, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L
    @JvmField
    val ADAPTER: ProtoAdapter<ClickResponse> = object : ProtoAdapter<ClickResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ClickResponse::class, 
      "type.googleapis.com/s2s_wrapper.service.v1.ClickResponse", 
      Syntax.PROTO_2, 
      null, 
      "s2s_wrapper/service/v1/service.proto"
    ) {
      override fun encodedSize(value: ClickResponse): Int {
        // The count starts with the raw unknown-field bytes, which encode appends unchanged; url
        // "ab" then adds 1 key byte, 1 length byte and 2 data bytes, giving 4.
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ClickResponse) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so unknown fields go in first here to
      // come out last, matching the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: ClickResponse) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
      }

      override fun decode(reader: ProtoReader): ClickResponse {
        var url: String? = null
        // forEachTag visits every field and returns the bytes that readUnknownField kept; if tag 1
        // appears twice, the later value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> url = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Input without tag 1 leaves url null and fails here instead of producing an instance.
        return ClickResponse(
          url = url ?: throw missingRequiredFields(url, "url"),
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped; url is kept as it is.
      override fun redact(value: ClickResponse): ClickResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ClickResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
