/*
 * A protobuf message with one optional retry-count submessage, plus a Wire adapter that sizes,
 * encodes, decodes and redacts it, and a Parcelable creator built on that adapter. Decoding puts
 * field 1 into retry_count and keeps every other tag as raw unknown bytes, which both encoders
 * write back, so unrecognised data survives a round trip. Equality and hashing cover the field and
 * those unknown bytes. Instances are immutable, and changed values are made with copy.
 */
package io.privonor.wave.api.config.service.v1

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

class NetworkSettings(
    @field:WireField(tag = 1, adapter = "io.privonor.wave.api.config.service.v1.RequestRetryCount#ADAPTER", schemaIndex = 0)
    val retry_count: RequestRetryCount? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<NetworkSettings, Nothing>(ADAPTER, unknownFields) {

    /**
     * Always throws AssertionError, so copy is the only way to derive a modified instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NetworkSettings) return false
        if (unknownFields != other.unknownFields) return false
        if (retry_count != other.retry_count) return false
        return true
    }

    public override fun hashCode(): Int {
        // A cached value of 0 means "not yet computed", so a message whose hash really is 0 is
        // recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // For example, unknown-field hash h with a null retry_count gives h * 37 + 0.
            result = result * 37 + (retry_count?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // A null retry_count is left out, so an empty message prints as NetworkSettings{}.
        if (retry_count != null) result += """retry_count=$retry_count"""
        return result.joinToString(prefix = "NetworkSettings{", separator = ", ", postfix = "}")
    }

    fun copy(retry_count: RequestRetryCount? = this.retry_count, unknownFields: ByteString =
            this.unknownFields): NetworkSettings = NetworkSettings(retry_count, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<NetworkSettings> = object : ProtoAdapter<NetworkSettings>(
            FieldEncoding.LENGTH_DELIMITED, 
            NetworkSettings::class, 
            "type.googleapis.com/config.service.v1.NetworkSettings", 
            Syntax.PROTO_2, 
            null, 
            "config/service/v1/service.proto"
        ) {
            override fun encodedSize(value: NetworkSettings): Int {
                var size = value.unknownFields.size
                // A null retry_count adds no bytes, so an empty message's size is just its
                // unknown-field bytes.
                size += RequestRetryCount.ADAPTER.encodedSizeWithTag(1, value.retry_count)
                return size
            }

            override fun encode(writer: ProtoWriter, value: NetworkSettings) {
                RequestRetryCount.ADAPTER.encodeWithTag(writer, 1, value.retry_count)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills the buffer from the end, so writing unknown fields first
            // places them last, the same byte order as the forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: NetworkSettings) {
                writer.writeBytes(value.unknownFields)
                RequestRetryCount.ADAPTER.encodeWithTag(writer, 1, value.retry_count)
            }

            override fun decode(reader: ProtoReader): NetworkSettings {
                var retry_count: RequestRetryCount? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 appears more than once, each decode overwrites the last, so the
                        // final occurrence wins.
                        1 -> retry_count = RequestRetryCount.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return NetworkSettings(
                    retry_count = retry_count,
                    unknownFields = unknownFields
                )
            }

            // Drops all unknown bytes and redacts the nested message, while a null retry_count
            // stays null.
            override fun redact(value: NetworkSettings): NetworkSettings = value.copy(
                retry_count = value.retry_count?.let{ RequestRetryCount.ADAPTER.redact(it) },
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<NetworkSettings> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
