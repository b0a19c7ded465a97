/*
 * Carries a required url together with a required nested tracking message as an immutable proto2
 * message, plus its adapter and Android parcel creator. ADAPTER serialises url as field 1 and
 * tracking as field 2, delegating the nested message to its own adapter for sizing, encoding,
 * decoding and redaction, and then appends retained unknown fields. Decoding collects both fields
 * in any order and throws if either is missing. CREATOR wraps ADAPTER, so parcel contents use the
 * same byte format as the network, and ADAPTER must be initialised before it.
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
import io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters
import okio.ByteString

class ViewRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0,
  )
  val url: String,
  @field:WireField(
    tag = 2,
    adapter = "io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters#ADAPTER",
    label = WireField.Label.REQUIRED,
    schemaIndex = 1,
  )
  val tracking: TrackingParameters,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ViewRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders always throw; copy is the way to get a modified instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ViewRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (url != other.url) return false
    if (tracking != other.tracking) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode with zero as the empty marker, and mixes unknown
    // fields, url and tracking by multiplying by 37 between them.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + url.hashCode()
      result = result * 37 + tracking.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """url=${sanitize(url)}"""
    // tracking uses its own toString, while only url goes through sanitize.
    result += """tracking=$tracking"""
    return result.joinToString(prefix = "ViewRequest{", separator = ", ", postfix = "}")
  }

  fun copy(
    url: String = this.url,
    tracking: TrackingParameters = this.tracking,
    unknownFields: ByteString = this.unknownFields
  ): ViewRequest = ViewRequest(url, tracking, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L
    @JvmField
    val ADAPTER: ProtoAdapter<ViewRequest> = object : ProtoAdapter<ViewRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ViewRequest::class, 
      "type.googleapis.com/s2s_wrapper.service.v1.ViewRequest", 
      Syntax.PROTO_2, 
      null, 
      "s2s_wrapper/service/v1/service.proto"
    ) {
      override fun encodedSize(value: ViewRequest): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
        // The nested message counts its key, a length prefix and its own encoded body, all worked
        // out by its adapter.
        size += TrackingParameters.ADAPTER.encodedSizeWithTag(2, value.tracking)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ViewRequest) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
        TrackingParameters.ADAPTER.encodeWithTag(writer, 2, value.tracking)
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written in reverse order, unknown fields first and url last, because this
      // writer prepends, leaving the bytes in the same order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: ViewRequest) {
        writer.writeBytes(value.unknownFields)
        TrackingParameters.ADAPTER.encodeWithTag(writer, 2, value.tracking)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
      }

      override fun decode(reader: ProtoReader): ViewRequest {
        var url: String? = null
        var tracking: TrackingParameters? = null
        // Tags may arrive in any order; repeated tags overwrite earlier values, and unrecognised
        // ones are kept as unknown-field bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> url = ProtoAdapter.STRING.decode(reader)
            2 -> tracking = TrackingParameters.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Each required field checks for null separately, so the error names whichever of url or
        // tracking is absent, url being checked first.
        return ViewRequest(
          url = url ?: throw missingRequiredFields(url, "url"),
          tracking = tracking ?: throw missingRequiredFields(tracking, "tracking"),
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into tracking through its adapter and clears unknown fields, but keeps
      // url unchanged.
      override fun redact(value: ViewRequest): ViewRequest = value.copy(
        tracking = TrackingParameters.ADAPTER.redact(value.tracking),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels store the message in the same encoding ADAPTER produces, so decode rules, including
    // the required-field checks, apply when reading from a parcel too.
    @JvmField
    val CREATOR: Parcelable.Creator<ViewRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
