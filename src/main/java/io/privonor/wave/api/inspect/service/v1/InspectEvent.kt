/*
 * Models one inspect event as a protobuf message holding a device Timestamp, TrackingParameters
 * and an opaque additional_info byte payload, and converts it to and from wire bytes through the
 * companion ADAPTER. Decoding collects the three fields and any unrecognised tags, then builds the
 * immutable object. Encoding writes fields 1 to 3 followed by the preserved unknown bytes. copy,
 * equals and hashCode all include unknownFields, and CREATOR carries the message across Android
 * Parcels through the same adapter.
 */
package io.privonor.wave.api.inspect.service.v1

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

import io.privonor.wave.api.shared.timestamp.v1.Timestamp
import io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters

import okio.ByteString

class InspectEvent(
    @WireField(
        tag = 1,
        adapter = "io.privonor.wave.api.shared.timestamp.v1.Timestamp#ADAPTER",
        label = WireField.Label.REQUIRED,
        schemaIndex = 0,
    )
    val device_timestamp: Timestamp,
    @WireField(
        tag = 2,
        adapter = "io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters#ADAPTER",
        label = WireField.Label.REQUIRED,
        schemaIndex = 1,
    )
    val tracking: TrackingParameters,
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.REQUIRED,
        schemaIndex = 2,
    )
    val additional_info: ByteString,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<InspectEvent, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so there is no mutable builder and changed instances come from copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each parameter defaults to the current value, so copy(tracking = t) keeps the timestamp,
     * payload and unknown bytes and replaces only tracking.
     */
    fun copy(
        device_timestamp: Timestamp = this.device_timestamp,
	tracking: TrackingParameters = this.tracking,
	additional_info: ByteString = this.additional_info,
        unknownFields: ByteString = this.unknownFields
    ): InspectEvent = InspectEvent(device_timestamp, tracking, additional_info, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is InspectEvent) return false
        // Unknown fields take part in equality, so two decoded events with identical known fields
        // but different unrecognised tags compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (device_timestamp != other.device_timestamp) return false
	if (tracking != other.tracking) return false
	if (additional_info != other.additional_info) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero means the cached hash is not yet computed. The hash is folded as result*37+field in
        // field order and then stored, so a hash that happens to be 0 is recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + device_timestamp.hashCode()
            result = result * 37 + tracking.hashCode()
            result = result * 37 + additional_info.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """device_timestamp=$device_timestamp"""
        result += """tracking=$tracking"""
        result += """additional_info=$additional_info"""
        return result.joinToString(prefix = "InspectEvent{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<InspectEvent> = object : ProtoAdapter<InspectEvent>(
            FieldEncoding.LENGTH_DELIMITED,
            InspectEvent::class,
            "type.googleapis.com/inspect.service.v1.InspectEvent",
            Syntax.PROTO_2,
            null,
            "inspect/service/v1/service.proto"
        ) {
            // This count must match encode byte for byte, because it becomes the length prefix
            // when the event is nested. For example, a 10-byte additional_info adds 1 key byte, 1
            // length byte and 10 payload bytes, 12 in all.
            override fun encodedSize(value: InspectEvent): Int {
                var size = value.unknownFields.size
                size += Timestamp.ADAPTER.encodedSizeWithTag(1, value.device_timestamp)
		size += TrackingParameters.ADAPTER.encodedSizeWithTag(2, value.tracking)
		size += ProtoAdapter.BYTES.encodedSizeWithTag(3, value.additional_info)
                return size
            }

            override fun encode(writer: ProtoWriter, value: InspectEvent) {
                Timestamp.ADAPTER.encodeWithTag(writer, 1, value.device_timestamp)
		TrackingParameters.ADAPTER.encodeWithTag(writer, 2, value.tracking)
		ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.additional_info)
                // Unknown bytes go last, after the known tags, so fields this class does not
                // recognise survive a decode and re-encode.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output back to front, so fields are written here in
            // reverse tag order to give the same layout as the forward encoder: tag 1, 2, 3, then
            // unknown bytes.
            override fun encode(writer: ReverseProtoWriter, value: InspectEvent) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.additional_info)
		TrackingParameters.ADAPTER.encodeWithTag(writer, 2, value.tracking)
                Timestamp.ADAPTER.encodeWithTag(writer, 1, value.device_timestamp)
            }

            override fun decode(reader: ProtoReader): InspectEvent {
                var device_timestamp: Timestamp? = null
		var tracking: TrackingParameters? = null
		var additional_info: ByteString? = null
                // forEachTag runs the lambda once per field and returns the bytes of tags passed
                // to readUnknownField. A repeated tag overwrites the earlier value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_timestamp = Timestamp.ADAPTER.decode(reader)
			2 -> tracking = TrackingParameters.ADAPTER.decode(reader)
			3 -> additional_info = ProtoAdapter.BYTES.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // All three fields are required, so input lacking any of them makes decoding throw
                // instead of returning a partly filled event.
                return InspectEvent(
                    device_timestamp = device_timestamp ?: throw missingRequiredFields(device_timestamp, "device_timestamp"),
		    tracking = tracking ?: throw missingRequiredFields(tracking, "tracking"),
		    additional_info = additional_info ?: throw missingRequiredFields(additional_info, "additional_info"),
                    unknownFields = unknownFields
                )
            }

            // Nested messages are redacted through their own adapters and unknown bytes are
            // dropped, while copy carries additional_info over unchanged.
            override fun redact(value: InspectEvent): InspectEvent = value.copy(
                device_timestamp = Timestamp.ADAPTER.redact(value.device_timestamp),
		tracking = TrackingParameters.ADAPTER.redact(value.tracking),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parceling and unparceling go through ADAPTER, so they reuse the protobuf encoding and
         * its required-field checks.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InspectEvent> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
