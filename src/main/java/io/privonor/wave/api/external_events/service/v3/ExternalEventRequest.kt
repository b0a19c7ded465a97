/*
 * One ad event seen in another ad network's SDK, for the external events service: the network's
 * code, the event type (impression or click), its time, the impression's revenue, auction id,
 * network name, placement and placement type, and for a click the clicked URL. A Wire message with
 * its ProtoAdapter.
 */
@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package io.privonor.wave.api.external_events.service.v3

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
import com.squareup.wire.`internal`.missingRequiredFields
import com.squareup.wire.`internal`.sanitize
import io.privonor.wave.api.shared.external_events.event_type.v1.EventType
import io.privonor.wave.api.shared.placement.v1.PlacementType
import io.privonor.wave.api.shared.timestamp.v1.Timestamp
import kotlin.Any
import kotlin.AssertionError
import kotlin.Boolean
import kotlin.Deprecated
import kotlin.DeprecationLevel
import kotlin.Int
import kotlin.Long
import kotlin.Nothing
import kotlin.String
import kotlin.Suppress
import okio.ByteString

/**
 * The three required fields (network, event_type, timestamp) are non-null constructor parameters.
 * The six optional fields are nullable and default to null, and a null optional field writes
 * nothing on the wire. unknownFields holds the bytes of tags the decoder did not map, so they
 * survive a decode and re-encode.
 */
public class ExternalEventRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0,
  )
  public val network: Int,
  @field:WireField(
    tag = 2,
    adapter = "io.privonor.wave.api.shared.external_events.event_type.v1.EventType#ADAPTER",
    label = WireField.Label.REQUIRED,
    schemaIndex = 1,
  )
  public val event_type: EventType,
  @field:WireField(
    tag = 3,
    adapter = "io.privonor.wave.api.shared.timestamp.v1.Timestamp#ADAPTER",
    label = WireField.Label.REQUIRED,
    schemaIndex = 2,
  )
  public val timestamp: Timestamp,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3,
  )
  public val revenue: String? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 4,
  )
  public val auction_id: String? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 5,
  )
  public val ad_network: String? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 6,
  )
  public val placement: String? = null,
  @field:WireField(
    tag = 8,
    adapter = "io.privonor.wave.api.shared.placement.v1.PlacementType#ADAPTER",
    schemaIndex = 7,
  )
  public val placement_type: PlacementType? = null,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 8,
  )
  public val click_url: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ExternalEventRequest, Nothing>(ADAPTER, unknownFields) {
  // newBuilder is hidden from Kotlin and throws AssertionError on any call, so use copy to derive
  // a changed message.
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // unknownFields are compared first, then each declared field, so two messages that differ only
  // in unmapped bytes are unequal. revenue is compared as text, so "1.0" and "1.00" differ.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ExternalEventRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (network != other.network) return false
    if (event_type != other.event_type) return false
    if (timestamp != other.timestamp) return false
    if (revenue != other.revenue) return false
    if (auction_id != other.auction_id) return false
    if (ad_network != other.ad_network) return false
    if (placement != other.placement) return false
    if (placement_type != other.placement_type) return false
    if (click_url != other.click_url) return false
    return true
  }

  // The hash is cached in the base class's hashCode slot, and 0 means not yet computed. A message
  // whose hash really comes to 0 is recomputed on every call. The fold is result * 37 + field
  // hash, using 0 for a null optional field. For example, with an unknownFields hash u and network
  // 5, the second step gives u * 37 + 5.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + network.hashCode()
      result = result * 37 + event_type.hashCode()
      result = result * 37 + timestamp.hashCode()
      result = result * 37 + (revenue?.hashCode() ?: 0)
      result = result * 37 + (auction_id?.hashCode() ?: 0)
      result = result * 37 + (ad_network?.hashCode() ?: 0)
      result = result * 37 + (placement?.hashCode() ?: 0)
      result = result * 37 + (placement_type?.hashCode() ?: 0)
      result = result * 37 + (click_url?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  // The required fields are always listed, and the optional ones only when non-null. String values
  // go through sanitize, and unknownFields are never shown. With only the required fields set, the
  // output is ExternalEventRequest{network=…, event_type=…, timestamp=…}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """network=$network"""
    result += """event_type=$event_type"""
    result += """timestamp=$timestamp"""
    if (revenue != null) result += """revenue=${sanitize(revenue)}"""
    if (auction_id != null) result += """auction_id=${sanitize(auction_id)}"""
    if (ad_network != null) result += """ad_network=${sanitize(ad_network)}"""
    if (placement != null) result += """placement=${sanitize(placement)}"""
    if (placement_type != null) result += """placement_type=$placement_type"""
    if (click_url != null) result += """click_url=${sanitize(click_url)}"""
    return result.joinToString(prefix = "ExternalEventRequest{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value. Passing null for an optional field clears it in
  // the new message.
  public fun copy(
    network: Int = this.network,
    event_type: EventType = this.event_type,
    timestamp: Timestamp = this.timestamp,
    revenue: String? = this.revenue,
    auction_id: String? = this.auction_id,
    ad_network: String? = this.ad_network,
    placement: String? = this.placement,
    placement_type: PlacementType? = this.placement_type,
    click_url: String? = this.click_url,
    unknownFields: ByteString = this.unknownFields,
  ): ExternalEventRequest = ExternalEventRequest(network, event_type, timestamp, revenue, auction_id, ad_network, placement, placement_type, click_url, unknownFields)

  // The companion holds the ProtoAdapter used for encoding, decoding and redaction, and the
  // Parcelable creator built from it.
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ExternalEventRequest> = object : ProtoAdapter<ExternalEventRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ExternalEventRequest::class, 
      "type.googleapis.com/external_events.service.v3.ExternalEventRequest", 
      PROTO_2, 
      null, 
      "external_events/service/v3/service.proto"
    ) {
      // This must match encode byte for byte. It sums the tag-plus-value size of each field, where
      // a null optional field adds 0, plus the raw length of unknownFields.
      override fun encodedSize(`value`: ExternalEventRequest): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.network)
        size += EventType.ADAPTER.encodedSizeWithTag(2, value.event_type)
        size += Timestamp.ADAPTER.encodedSizeWithTag(3, value.timestamp)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.revenue)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.auction_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.ad_network)
        size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.placement)
        size += PlacementType.ADAPTER.encodedSizeWithTag(8, value.placement_type)
        size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.click_url)
        return size
      }

      // Fields are written in tag order 1 to 9, with the unmapped bytes appended last.
      override fun encode(writer: ProtoWriter, `value`: ExternalEventRequest) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.network)
        EventType.ADAPTER.encodeWithTag(writer, 2, value.event_type)
        Timestamp.ADAPTER.encodeWithTag(writer, 3, value.timestamp)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.revenue)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.auction_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.ad_network)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.placement)
        PlacementType.ADAPTER.encodeWithTag(writer, 8, value.placement_type)
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.click_url)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds output from the end, so the calls run backwards: unknownFields
      // first, then tag 9 down to tag 1. This gives the same byte order as the forward encode, and
      // changing one order without mirroring it in the other would make the two writers disagree.
      override fun encode(writer: ReverseProtoWriter, `value`: ExternalEventRequest) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.click_url)
        PlacementType.ADAPTER.encodeWithTag(writer, 8, value.placement_type)
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.placement)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.ad_network)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.auction_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.revenue)
        Timestamp.ADAPTER.encodeWithTag(writer, 3, value.timestamp)
        EventType.ADAPTER.encodeWithTag(writer, 2, value.event_type)
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.network)
      }

      // Every field starts as null so that a missing required tag can be detected after the loop.
      // If a tag appears more than once, the later value overwrites the earlier one.
      override fun decode(reader: ProtoReader): ExternalEventRequest {
        var network: Int? = null
        var event_type: EventType? = null
        var timestamp: Timestamp? = null
        var revenue: String? = null
        var auction_id: String? = null
        var ad_network: String? = null
        var placement: String? = null
        var placement_type: PlacementType? = null
        var click_url: String? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> network = ProtoAdapter.INT32.decode(reader)
            // An event type number that EventType does not know is not dropped. It is kept as an
            // unknown varint under tag 2, and event_type stays null. If no valid tag 2 follows,
            // decode then throws for the missing required field.
            2 -> try {
              event_type = EventType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> timestamp = Timestamp.ADAPTER.decode(reader)
            4 -> revenue = ProtoAdapter.STRING.decode(reader)
            5 -> auction_id = ProtoAdapter.STRING.decode(reader)
            6 -> ad_network = ProtoAdapter.STRING.decode(reader)
            7 -> placement = ProtoAdapter.STRING.decode(reader)
            // The same fallback applies here, but placement_type is optional, so it simply stays
            // null. The raw number travels on in unknownFields and is written again by encode.
            8 -> try {
              placement_type = PlacementType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            9 -> click_url = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // missingRequiredFields builds the exception that is thrown when network, event_type or
        // timestamp never arrived. The optional fields pass through as null.
        return ExternalEventRequest(
          network = network ?: throw missingRequiredFields(network, "network"),
          event_type = event_type ?: throw missingRequiredFields(event_type, "event_type"),
          timestamp = timestamp ?: throw missingRequiredFields(timestamp, "timestamp"),
          revenue = revenue,
          auction_id = auction_id,
          ad_network = ad_network,
          placement = placement,
          placement_type = placement_type,
          click_url = click_url,
          unknownFields = unknownFields
        )
      }

      // The timestamp goes through its own adapter's redact, and unknownFields are dropped. The
      // other fields, including revenue and click_url, are copied unchanged.
      override fun redact(`value`: ExternalEventRequest): ExternalEventRequest = value.copy(
        timestamp = Timestamp.ADAPTER.redact(value.timestamp),
        unknownFields = ByteString.EMPTY
      )
    }

    // This lets Android write the message into a Parcel and read it back by way of ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<ExternalEventRequest> = AndroidMessage.newCreator(ADAPTER)

    // This is a fixed serial version for Java serialization of the message.
    private const val serialVersionUID: Long = 0L
  }
}
