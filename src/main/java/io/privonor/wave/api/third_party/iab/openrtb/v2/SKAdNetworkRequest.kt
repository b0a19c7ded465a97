/*
 * Models an OpenRTB 2 bid-request extension that carries SKAdNetwork parameters as an immutable
 * proto2 message, and converts it to and from protobuf bytes and Android parcels. The constructor
 * stores the three repeated fields as immutable copies. Equality, hashing and toString cover every
 * field plus any unknown bytes kept from decoding. The companion ADAPTER does all encoding and
 * decoding: the size and encode methods write tags 1 to 7 and then the unknown bytes, and decode
 * rebuilds a message from them. CREATOR routes parcelling through that same adapter, so ADAPTER is
 * declared first and is initialised before CREATOR.
 */
package io.privonor.wave.api.third_party.iab.openrtb.v2

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Scalar fields are null when absent and repeated fields default to empty lists. The repeated
 * fields are plain constructor parameters, not properties, so that the body can store copies of
 * them instead of the caller's lists.
 */
class SKAdNetworkRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 0) val version: String? = null,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 1) val sourceapp: String? = null,
    skadnetids: List<String> = emptyList(),
    versions: List<String> = emptyList(),
    fidelities: List<SKAdNetworkFidelityType> = emptyList(),
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#UINT32", schemaIndex = 5) val sk_overlay: Int? = null,
    @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#UINT32", schemaIndex = 6) val productpage: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : com.squareup.wire.AndroidMessage<SKAdNetworkRequest, Nothing>(ADAPTER, unknownFields) {

    /**
     * Holds a copy, so later changes to the list passed in, such as the decoder's mutable list,
     * never show up in this message.
     */
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, schemaIndex = 2)
    val skadnetids: List<String> = immutableCopyOf("skadnetids", skadnetids)

    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REPEATED, schemaIndex = 3)
    val versions: List<String> = immutableCopyOf("versions", versions)

    /**
     * PACKED means all fidelity values are written as one length-delimited block of varints under
     * tag 5, not as one tag per value.
     */
    @field:WireField(tag = 5, adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.SKAdNetworkFidelityType#ADAPTER", label = WireField.Label.PACKED, schemaIndex = 4)
    val fidelities: List<SKAdNetworkFidelityType> = immutableCopyOf("fidelities", fidelities)

    /**
     * Calling this always throws; derive modified messages with copy instead.
     */
    public override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; " +
                "see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SKAdNetworkRequest) return false
        // Two messages with identical known fields but different preserved unknown bytes compare
        // unequal.
        if (unknownFields != other.unknownFields) return false
        if (version != other.version) return false
        if (sourceapp != other.sourceapp) return false
        if (skadnetids != other.skadnetids) return false
        if (versions != other.versions) return false
        if (fidelities != other.fidelities) return false
        if (sk_overlay != other.sk_overlay) return false
        if (productpage != other.productpage) return false
        return true
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result, which is sound because every field is
        // immutable. Zero means "not yet computed", so a message whose hash really is 0 recomputes
        // it on every call but still returns the right value.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null scalar contributes 0, the same as a value whose own hash is 0.
            result = result * 37 + (version?.hashCode() ?: 0)
            result = result * 37 + (sourceapp?.hashCode() ?: 0)
            result = result * 37 + skadnetids.hashCode()
            result = result * 37 + versions.hashCode()
            result = result * 37 + fidelities.hashCode()
            result = result * 37 + (sk_overlay?.hashCode() ?: 0)
            result = result * 37 + (productpage?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null scalars and empty lists are left out, and strings go through sanitize. For example,
        // sk_overlay=1 and productpage=0 with nothing else set gives
        // "SKAdNetworkRequest{sk_overlay=1, productpage=0}", and an empty message gives
        // "SKAdNetworkRequest{}".
        if (version != null) result += """version=${sanitize(version)}"""
        if (sourceapp != null) result += """sourceapp=${sanitize(sourceapp)}"""
        if (skadnetids.isNotEmpty()) result += """skadnetids=${sanitize(skadnetids)}"""
        if (versions.isNotEmpty()) result += """versions=${sanitize(versions)}"""
        if (fidelities.isNotEmpty()) result += """fidelities=$fidelities"""
        if (sk_overlay != null) result += """sk_overlay=$sk_overlay"""
        if (productpage != null) result += """productpage=$productpage"""
        return result.joinToString(prefix = "SKAdNetworkRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Every argument defaults to the current value. The new instance copies the lists again, and
     * unknownFields is carried over unless it is overridden, which redact relies on.
     */
    fun copy(
        version: String? = this.version,
        sourceapp: String? = this.sourceapp,
        skadnetids: List<String> = this.skadnetids,
        versions: List<String> = this.versions,
        fidelities: List<SKAdNetworkFidelityType> = this.fidelities,
        sk_overlay: Int? = this.sk_overlay,
        productpage: Int? = this.productpage,
        unknownFields: ByteString = this.unknownFields
    ): SKAdNetworkRequest = SKAdNetworkRequest(version, sourceapp, skadnetids, versions, fidelities, sk_overlay, productpage, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SKAdNetworkRequest> = object : ProtoAdapter<SKAdNetworkRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            SKAdNetworkRequest::class,
            "type.googleapis.com/third_party.iab.openrtb.v2.SKAdNetworkRequest",
            Syntax.PROTO_2,
            null,
            "third_party/iab/openrtb/v2/ext.proto"
        ) {
            // This sum must equal exactly what encode writes. Null scalars and empty lists add
            // nothing because no tag is emitted for them.
            override fun encodedSize(value: SKAdNetworkRequest): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.version)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.sourceapp)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.skadnetids)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.versions)
                size += SKAdNetworkFidelityType.ADAPTER.asPacked().encodedSizeWithTag(5, value.fidelities)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(6, value.sk_overlay)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.productpage)
                return size
            }

            // The forward writer emits fields in ascending tag order and appends the preserved
            // unknown bytes last.
            override fun encode(writer: ProtoWriter, value: SKAdNetworkRequest) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sourceapp)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.skadnetids)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.versions)
                SKAdNetworkFidelityType.ADAPTER.asPacked().encodeWithTag(writer, 5, value.fidelities)
                ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.sk_overlay)
                ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.productpage)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the steps run in reverse order
            // to produce the same byte layout as the forward encode, with the unknown bytes still
            // at the end.
            override fun encode(writer: ReverseProtoWriter, value: SKAdNetworkRequest) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.productpage)
                ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.sk_overlay)
                SKAdNetworkFidelityType.ADAPTER.asPacked().encodeWithTag(writer, 5, value.fidelities)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.versions)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.skadnetids)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sourceapp)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version)
            }

            override fun decode(reader: ProtoReader): SKAdNetworkRequest {
                var version: String? = null
                var sourceapp: String? = null
                val skadnetids = mutableListOf<String>()
                val versions = mutableListOf<String>()
                val fidelities = mutableListOf<SKAdNetworkFidelityType>()
                var sk_overlay: Int? = null
                var productpage: Int? = null
                // forEachTag calls the lambda once per field read and returns the bytes of every
                // field recorded as unknown. Tags 3 and 4 append each occurrence, while tags 1, 2,
                // 6 and 7 overwrite, so the last value read wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> version = ProtoAdapter.STRING.decode(reader)
                        2 -> sourceapp = ProtoAdapter.STRING.decode(reader)
                        3 -> skadnetids.add(ProtoAdapter.STRING.decode(reader))
                        4 -> versions.add(ProtoAdapter.STRING.decode(reader))
                        // An enum number that SKAdNetworkFidelityType does not define throws. The
                        // catch records it as an unknown varint under tag 5, so the value survives
                        // re-encoding instead of failing the whole decode.
                        5 -> try {
                            SKAdNetworkFidelityType.ADAPTER.tryDecode(reader, fidelities)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        6 -> sk_overlay = ProtoAdapter.UINT32.decode(reader)
                        7 -> productpage = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable lists built above are passed in, and the constructor stores
                // immutable copies of them.
                return SKAdNetworkRequest(
                    version = version,
                    sourceapp = sourceapp,
                    skadnetids = skadnetids,
                    versions = versions,
                    fidelities = fidelities,
                    sk_overlay = sk_overlay,
                    productpage = productpage,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are removed; all known fields are kept because none is marked
            // as redacted.
            override fun redact(value: SKAdNetworkRequest): SKAdNetworkRequest = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Writing to and reading from a Parcel goes through ADAPTER's protobuf encoding and
        // decoding.
        @JvmField
        val CREATOR: Parcelable.Creator<SKAdNetworkRequest> = AndroidMessage.newCreator(ADAPTER)

        // Fixed identifier for Java serialization of this class.
        private const val serialVersionUID: Long = 0L
    }
}
