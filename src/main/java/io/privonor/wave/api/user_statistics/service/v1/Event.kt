/*
 * Models a proto2 event record with four required fields, namely a device timestamp, tracking
 * parameters, an EventType and Extras. ADAPTER converts it to and from the wire format, delegating
 * each field to that type's own adapter. Decoding gathers fields into nullable locals while
 * scanning tags, then constructs the immutable Event only if all four were present, throwing
 * otherwise. Unrecognised tags and unrecognised enum numbers are kept as raw bytes in
 * unknownFields and written back after the known fields.
 */
package io.privonor.wave.api.user_statistics.service.v1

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

/**
 * All four properties are non-null, so every instance, whether built directly or by decode,
 * carries each required field.
 */
class Event(
    @field:WireField(
        tag = 1,
        adapter = "io.privonor.wave.api.shared.timestamp.v1.Timestamp#ADAPTER",
        label = WireField.Label.REQUIRED,
        schemaIndex = 0
    )
    val device_timestamp: Timestamp,
    @field:WireField(
        tag = 2,
        adapter = "io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters#ADAPTER",
        label = WireField.Label.REQUIRED,
        schemaIndex = 1
    )
    val tracking: TrackingParameters,
    @field:WireField(
        tag = 3,
        adapter = "io.privonor.wave.api.user_statistics.service.v1.EventType#ADAPTER",
        label = WireField.Label.REQUIRED,
        schemaIndex = 2
    )
    val type: EventType,
    @field:WireField(
        tag = 4,
        adapter = "io.privonor.wave.api.user_statistics.service.v1.Extras#ADAPTER",
        label = WireField.Label.REQUIRED,
        schemaIndex = 3
    )
    val extras: Extras,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<Event, Nothing>(ADAPTER, unknownFields) {

    /**
     * An event differs from another if any of the four fields or any retained unknown byte
     * differs.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Event) return false
        if (unknownFields != other.unknownFields) return false
        if (device_timestamp != other.device_timestamp) return false
        if (tracking != other.tracking) return false
        if (type != other.type) return false
        if (extras != other.extras) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed; each step
        // multiplies the running value by 37 before adding the next field's hash, so the field
        // order here fixes the result.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + device_timestamp.hashCode()
            result = result * 37 + tracking.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + extras.hashCode()
            hashCode = result
        }
        return result
    }

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun toString(): String {
        val result = mutableListOf<String>()
        // All four fields are always printed, since none can be null.
        result += """device_timestamp=$device_timestamp"""
        result += """tracking=$tracking"""
        result += """type=$type"""
        result += """extras=$extras"""
        return result.joinToString(prefix = "Event{", separator = ", ", postfix = "}")
    }

    /**
     * Builds a fresh Event with any argument left out taken from this one, so the required fields
     * stay filled.
     */
    fun copy(
        device_timestamp: Timestamp = this.device_timestamp,
        tracking: TrackingParameters = this.tracking,
        type: EventType = this.type,
        extras: Extras = this.extras,
        unknownFields: ByteString = this.unknownFields
    ): Event = Event(device_timestamp, tracking, type, extras, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Event> = object : ProtoAdapter<Event>(
            FieldEncoding.LENGTH_DELIMITED,
            Event::class,
            "type.googleapis.com/user_statistics.service.v1.Event",
            Syntax.PROTO_2,
            null,
            "user_statistics/service/v1/service.proto"
        ) {
            // Each required field is always counted; the type, for example, adds one tag byte plus
            // the varint of its enum number, two bytes for a number below 128.
            override fun encodedSize(value: Event): Int {
                var size = value.unknownFields.size
                size += Timestamp.ADAPTER.encodedSizeWithTag(1, value.device_timestamp)
                size += TrackingParameters.ADAPTER.encodedSizeWithTag(2, value.tracking)
                size += EventType.ADAPTER.encodedSizeWithTag(3, value.type)
                size += Extras.ADAPTER.encodedSizeWithTag(4, value.extras)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Event) {
                Timestamp.ADAPTER.encodeWithTag(writer, 1, value.device_timestamp)
                TrackingParameters.ADAPTER.encodeWithTag(writer, 2, value.tracking)
                EventType.ADAPTER.encodeWithTag(writer, 3, value.type)
                Extras.ADAPTER.encodeWithTag(writer, 4, value.extras)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so fields go in descending tag order after
            // the unknown bytes to produce the same sequence as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: Event) {
                writer.writeBytes(value.unknownFields)
                Extras.ADAPTER.encodeWithTag(writer, 4, value.extras)
                EventType.ADAPTER.encodeWithTag(writer, 3, value.type)
                TrackingParameters.ADAPTER.encodeWithTag(writer, 2, value.tracking)
                Timestamp.ADAPTER.encodeWithTag(writer, 1, value.device_timestamp)
            }

            override fun decode(reader: ProtoReader): Event {
                var device_timestamp: Timestamp? = null
                var tracking: TrackingParameters? = null
                var type: EventType? = null
                var extras: Extras? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_timestamp = Timestamp.ADAPTER.decode(reader)
                        2 -> tracking = TrackingParameters.ADAPTER.decode(reader)
                        // An enum number EventType does not know raises
                        // EnumConstantNotFoundException; the number is stored as a varint unknown
                        // field so encode will write it back, but type stays null unless another
                        // tag 3 with a known number follows.
                        3 -> try {
                            type = EventType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        4 -> extras = Extras.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Any required field still null here makes missingRequiredFields build the
                // exception that is thrown, naming that field; an event whose only tag 3 held an
                // unknown enum number therefore fails to decode.
                return Event(
                    device_timestamp = device_timestamp ?: throw missingRequiredFields(device_timestamp, "device_timestamp"),
                    tracking = tracking ?: throw missingRequiredFields(tracking, "tracking"),
                    type = type ?: throw missingRequiredFields(type, "type"),
                    extras = extras ?: throw missingRequiredFields(extras, "extras"),
                    unknownFields = unknownFields
                )
            }

            // Nested messages are redacted through their own adapters and unknown bytes are
            // dropped, while type is kept unchanged.
            override fun redact(value: Event): Event = value.copy(
                device_timestamp = Timestamp.ADAPTER.redact(value.device_timestamp),
                tracking = TrackingParameters.ADAPTER.redact(value.tracking),
                extras = Extras.ADAPTER.redact(value.extras),
                unknownFields = ByteString.EMPTY
            )
        }

        // Built from ADAPTER, so parcelling uses the same encoding and the same required-field
        // checks as decode.
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
