/*
 * Defines a proto2 message carrying a timestamp, tracking parameters and encrypted auction
 * billing, all three required. It binds the message to a Wire ProtoAdapter and to a Parcelable
 * creator. ADAPTER sizes, encodes, decodes and redacts the message field by field under tags 1 to
 * 3. Unrecognised tags pass through as unknownFields, so they survive a decode and re-encode.
 * Instances are immutable: copy builds changed versions, equality covers all fields plus the
 * unknown bytes, and the hash is computed once and cached.
 */
package io.privonor.wave.api.billing_tracker.service.v1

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
import io.privonor.wave.api.shared.billing.v1.AuctionBillingEncrypted
import io.privonor.wave.api.shared.timestamp.v1.Timestamp
import io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters
import okio.ByteString

class NotifyRequest(
  @field:WireField(
    tag = 1,
    adapter = "io.privonor.wave.api.shared.timestamp.v1.Timestamp#ADAPTER",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0
  )
  val timestamp: Timestamp,
  @field:WireField(
    tag = 2,
    adapter = "io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters#ADAPTER",
    label = WireField.Label.REQUIRED,
    schemaIndex = 1
  )
  val tracking: TrackingParameters,
  @field:WireField(
    tag = 3,
    adapter = "io.privonor.wave.api.shared.billing.v1.AuctionBillingEncrypted#ADAPTER",
    label = WireField.Label.REQUIRED,
    schemaIndex = 2
  )
  val billing: AuctionBillingEncrypted,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<NotifyRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders are not supported here; build instances with the constructor or with copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    timestamp: Timestamp = this.timestamp,
    tracking: TrackingParameters = this.tracking,
    billing: AuctionBillingEncrypted = this.billing,
    unknownFields: ByteString = this.unknownFields
  ): NotifyRequest = NotifyRequest(timestamp, tracking, billing, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NotifyRequest) return false
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different preserved bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (timestamp != other.timestamp) return false
    if (tracking != other.tracking) return false
    if (billing != other.billing) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited field, where zero means not yet computed, so a message
    // whose real hash is 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + timestamp.hashCode()
      result = result * 37 + tracking.hashCode()
      result = result * 37 + billing.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    // The unknown bytes are left out of the text form.
    val result = mutableListOf<String>()
    result += """timestamp=$timestamp"""
    result += """tracking=$tracking"""
    result += """billing=$billing"""
    return result.joinToString(prefix = "NotifyRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<NotifyRequest> = object : ProtoAdapter<NotifyRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      NotifyRequest::class, 
      "type.googleapis.com/billing_tracker.service.v1.NotifyRequest", 
      Syntax.PROTO_2, 
      null, 
      "billing_tracker/service/v1/billing_tracker_service.proto"
    ) {
      override fun encodedSize(value: NotifyRequest): Int {
        // The size starts from the preserved unknown bytes and adds each field's tag and
        // length-prefixed body.
        var size = value.unknownFields.size
        size += Timestamp.ADAPTER.encodedSizeWithTag(1, value.timestamp)
        size += TrackingParameters.ADAPTER.encodedSizeWithTag(2, value.tracking)
        size += AuctionBillingEncrypted.ADAPTER.encodedSizeWithTag(3, value.billing)
        return size
      }

      override fun encode(writer: ProtoWriter, value: NotifyRequest) {
        Timestamp.ADAPTER.encodeWithTag(writer, 1, value.timestamp)
        TrackingParameters.ADAPTER.encodeWithTag(writer, 2, value.tracking)
        AuctionBillingEncrypted.ADAPTER.encodeWithTag(writer, 3, value.billing)
        // Unknown bytes are appended after the known fields, so a decoded message re-encodes with
        // them at the end.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: NotifyRequest) {
        // The reverse writer fills its buffer from the end, so the parts are written in reverse
        // order to give the same byte layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        AuctionBillingEncrypted.ADAPTER.encodeWithTag(writer, 3, value.billing)
        TrackingParameters.ADAPTER.encodeWithTag(writer, 2, value.tracking)
        Timestamp.ADAPTER.encodeWithTag(writer, 1, value.timestamp)
      }

      override fun decode(reader: ProtoReader): NotifyRequest {
        var timestamp: Timestamp? = null
        var tracking: TrackingParameters? = null
        var billing: AuctionBillingEncrypted? = null
        // forEachTag runs the lambda for each tag and returns the bytes of the fields passed to
        // readUnknownField. A repeated tag is assigned again, so its last occurrence wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> timestamp = Timestamp.ADAPTER.decode(reader)
            2 -> tracking = TrackingParameters.ADAPTER.decode(reader)
            3 -> billing = AuctionBillingEncrypted.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Any required field that is still null after reading throws through
        // missingRequiredFields.
        return NotifyRequest(
          timestamp = timestamp ?: throw missingRequiredFields(timestamp, "timestamp"),
          tracking = tracking ?: throw missingRequiredFields(tracking, "tracking"),
          billing = billing ?: throw missingRequiredFields(billing, "billing"),
          unknownFields = unknownFields
        )
      }

      // Redaction hands each field to its own adapter and drops the unknown bytes.
      override fun redact(value: NotifyRequest): NotifyRequest = value.copy(
        timestamp = Timestamp.ADAPTER.redact(value.timestamp),
        tracking = TrackingParameters.ADAPTER.redact(value.tracking),
        billing = AuctionBillingEncrypted.ADAPTER.redact(value.billing),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NotifyRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
