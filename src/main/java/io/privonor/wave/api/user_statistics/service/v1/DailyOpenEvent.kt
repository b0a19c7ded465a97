/*
 * Models a proto2 message holding one optional nested Timestamp, install_timestamp, at tag 1, and
 * moves it to and from the wire format through ADAPTER. The adapter hands the nested value to
 * Timestamp.ADAPTER for sizing, writing, reading and redaction. Tags the decoder does not
 * recognise are kept as raw bytes in unknownFields and written back after the known field, so they
 * survive a round trip. CREATOR wraps the same adapter for Android parcels.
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
import io.privonor.wave.api.shared.timestamp.v1.Timestamp
import okio.ByteString

class DailyOpenEvent(
    @field:WireField(
        tag = 1,
        adapter = "io.privonor.wave.api.shared.timestamp.v1.Timestamp#ADAPTER",
        schemaIndex = 0
    )
    val install_timestamp: Timestamp? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<DailyOpenEvent, Nothing>(ADAPTER, unknownFields) {

    /**
     * Equality relies on Timestamp's own equals for the nested value plus a byte comparison of
     * unknownFields.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DailyOpenEvent) return false
        if (unknownFields != other.unknownFields) return false
        if (install_timestamp != other.install_timestamp) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the inherited hashCode field, where 0 means not yet computed; a null timestamp
        // contributes 0, so the result is then unknownFields.hashCode() * 37.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (install_timestamp?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The nested message is printed through its own toString; a null timestamp is omitted,
        // giving DailyOpenEvent{}.
        if (install_timestamp != null) result += """install_timestamp=$install_timestamp"""
        return result.joinToString(prefix = "DailyOpenEvent{", separator = ", ", postfix = "}")
    }

    /**
     * The new instance receives the same Timestamp reference as this one, with any argument left
     * out taken from the current values.
     */
    fun copy(
        install_timestamp: Timestamp? = this.install_timestamp,
        unknownFields: ByteString = this.unknownFields
    ): DailyOpenEvent = DailyOpenEvent(install_timestamp, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<DailyOpenEvent> = object : ProtoAdapter<DailyOpenEvent>(
            FieldEncoding.LENGTH_DELIMITED,
            DailyOpenEvent::class,
            "type.googleapis.com/user_statistics.service.v1.DailyOpenEvent",
            Syntax.PROTO_2,
            null,
            "user_statistics/service/v1/service.proto"
        ) {
            override fun encodedSize(value: DailyOpenEvent): Int {
                var size = value.unknownFields.size
                // Adds nothing for a null timestamp; otherwise it counts the tag, a length prefix
                // and the nested message's encoded size.
                size += Timestamp.ADAPTER.encodedSizeWithTag(1, value.install_timestamp)
                return size
            }

            override fun encode(writer: ProtoWriter, value: DailyOpenEvent) {
                Timestamp.ADAPTER.encodeWithTag(writer, 1, value.install_timestamp)
                writer.writeBytes(value.unknownFields)
            }

            // Writing from the buffer's end, the unknown bytes go in first so that the finished
            // output still has tag 1 ahead of them.
            override fun encode(writer: ReverseProtoWriter, value: DailyOpenEvent) {
                writer.writeBytes(value.unknownFields)
                Timestamp.ADAPTER.encodeWithTag(writer, 1, value.install_timestamp)
            }

            override fun decode(reader: ProtoReader): DailyOpenEvent {
                var install_timestamp: Timestamp? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 1 replaces the earlier value rather than combining with
                        // it.
                        1 -> install_timestamp = Timestamp.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return DailyOpenEvent(
                    install_timestamp = install_timestamp,
                    unknownFields = unknownFields
                )
            }

            // Redacts the nested timestamp through its own adapter, leaving null as null, and
            // drops all unknown bytes.
            override fun redact(value: DailyOpenEvent): DailyOpenEvent = value.copy(
                install_timestamp = value.install_timestamp?.let(Timestamp.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DailyOpenEvent> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
