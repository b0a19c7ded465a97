/*
 * Carries a required bid_token and optional app_id and placement_id strings for an ad request, and
 * converts them to and from protocol buffer bytes and Android parcels. The companion ADAPTER
 * measures, writes and reads the bytes. Because decode rejects input that lacks tag 1, every
 * instance holds a non-null token. equals, hashCode and toString work on the same three fields
 * plus the unknown bytes, and copy is the only way to get a changed instance.
 */
package io.privonor.wave.api.ext.adapter.meta.v1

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

/**
 * bid_token is non-nullable to match its REQUIRED label, while the two optional strings default to
 * null and unknownFields holds the raw bytes of tags this class does not read.
 */
class MetaRequestAdExt(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED,
        schemaIndex = 0,
    )
    val bid_token: String,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 1)
    val app_id: String? = null,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 2)
    val placement_id: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MetaRequestAdExt, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MetaRequestAdExt) return false
        // Equality includes the unknown bytes, so matching strings alone do not make two messages
        // equal.
        if (unknownFields != other.unknownFields) return false
        if (bid_token != other.bid_token) return false
        if (app_id != other.app_id) return false
        if (placement_id != other.placement_id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // bid_token needs no null fallback because it cannot be null, while absent optional
            // strings add 0. The sum is cached in the inherited hashCode field unless it comes out
            // as 0.
            result = result * 37 + bid_token.hashCode()
            result = result * 37 + (app_id?.hashCode() ?: 0)
            result = result * 37 + (placement_id?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // bid_token is printed even when empty, and each value passes through sanitize before
        // joining. Absent optional strings are omitted, giving for example
        // MetaRequestAdExt{bid_token=abc}.
        result += """bid_token=${sanitize(bid_token)}"""
        if (app_id != null) result += """app_id=${sanitize(app_id)}"""
        if (placement_id != null) result += """placement_id=${sanitize(placement_id)}"""
        return result.joinToString(prefix = "MetaRequestAdExt{", separator = ", ", postfix = "}")
    }

    fun copy(
        bid_token: String = this.bid_token,
        app_id: String? = this.app_id,
        placement_id: String? = this.placement_id,
        unknownFields: ByteString = this.unknownFields
    ): MetaRequestAdExt = MetaRequestAdExt(bid_token, app_id, placement_id, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MetaRequestAdExt> = object : ProtoAdapter<MetaRequestAdExt>(
            FieldEncoding.LENGTH_DELIMITED, 
            MetaRequestAdExt::class, 
            "type.googleapis.com/ext.adapter.meta.v1.MetaRequestAdExt", 
            Syntax.PROTO_2, 
            null, 
            "ext/adapter/meta/v1/ext.proto"
        ) {
            override fun encodedSize(value: MetaRequestAdExt): Int {
                var size = value.unknownFields.size
                // A string costs one key byte, a varint length and its UTF-8 bytes, so bid_token
                // "abc" adds 1 + 1 + 3 = 5. Null optional strings add 0 here and are also skipped
                // by encode.
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.bid_token)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.app_id)
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.placement_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: MetaRequestAdExt) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bid_token)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.app_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.placement_id)
                writer.writeBytes(value.unknownFields)
            }

            // This writes back to front, so the finished bytes read tag 1, 2, 3 and then the
            // unknown bytes, matching the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: MetaRequestAdExt) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.placement_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.app_id)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.bid_token)
            }

            override fun decode(reader: ProtoReader): MetaRequestAdExt {
                var bid_token: String? = null
                var app_id: String? = null
                var placement_id: String? = null
                // A repeated tag keeps the last string read, and unrecognized tags are gathered
                // into the returned unknown bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> bid_token = ProtoAdapter.STRING.decode(reader)
                        2 -> app_id = ProtoAdapter.STRING.decode(reader)
                        3 -> placement_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MetaRequestAdExt(
                    bid_token = bid_token ?: throw missingRequiredFields(bid_token, "bid_token"),
                    app_id = app_id,
                    placement_id = placement_id,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped; bid_token, app_id and placement_id are kept as
            // they are, since none is marked for redaction.
            override fun redact(value: MetaRequestAdExt): MetaRequestAdExt = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        // Parceling goes through ADAPTER, so unparceling data that has no bid_token fails the same
        // way decode does.
        @JvmField
        val CREATOR: Parcelable.Creator<MetaRequestAdExt> = AndroidMessage.newCreator(ADAPTER)
    }
}
