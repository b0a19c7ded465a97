/*
 * Pairs a required bidder name (tag 1) with a required AdvancedBidding message (tag 2) in an
 * immutable, parcelable proto2 message. The companion ADAPTER handles all reading and writing. Its
 * decode gathers both fields in any tag order, keeps unrecognized tags as unknownFields, and
 * throws if either required field never appeared, so every constructed instance holds both. Its
 * encode writes the two fields followed by the preserved unknown bytes. encodedSize must match
 * encode exactly, because it sizes the length prefix when this message is nested in another.
 */
package io.privonor.wave.api.shared.bidding.v1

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
import io.privonor.wave.api.shared.advanced_bidding.v1.AdvancedBidding
import okio.ByteString

class BidderInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED,
        schemaIndex = 0,
    )
    val name: String,
    @field:WireField(
        tag = 2,
        adapter = "io.privonor.wave.api.shared.advanced_bidding.v1.AdvancedBidding#ADAPTER",
        label = WireField.Label.REQUIRED,
        schemaIndex = 1,
    )
    val advanced_bidding: AdvancedBidding,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BidderInfo, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so changed instances come only from copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BidderInfo) return false
        if (unknownFields != other.unknownFields) return false
        if (name != other.name) return false
        if (advanced_bidding != other.advanced_bidding) return false
        return true
    }

    /**
     * Computed once and cached in the base message's hashCode field, with 0 meaning not yet
     * computed. The nested AdvancedBidding contributes its own hashCode.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + advanced_bidding.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // name goes through sanitize before printing, while advanced_bidding prints through its
        // own toString.
        result += """name=${sanitize(name)}"""
        result += """advanced_bidding=$advanced_bidding"""
        return result.joinToString(prefix = "BidderInfo{", separator = ", ", postfix = "}")
    }

    fun copy(
        name: String = this.name,
        advanced_bidding: AdvancedBidding = this.advanced_bidding,
        unknownFields: ByteString = this.unknownFields,
    ): BidderInfo = BidderInfo(name, advanced_bidding, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BidderInfo> = object : ProtoAdapter<BidderInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      BidderInfo::class, 
      "type.googleapis.com/shared.bidding.v1.BidderInfo", 
      Syntax.PROTO_2, 
      null, 
      "shared/bidding/v1/bidding.proto"
    ) {
            // Both fields are non-null, so each always adds a key byte, a length prefix and its
            // content. For example, name "ab" costs 1+1+2 = 4 bytes, and an AdvancedBidding that
            // encodes to 0 bytes still costs 1+1 = 2, giving 6 in total.
            override fun encodedSize(`value`: BidderInfo): Int = value.unknownFields.size +
          ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) +
          AdvancedBidding.ADAPTER.encodedSizeWithTag(2, value.advanced_bidding)

            override fun encode(writer: ProtoWriter, `value`: BidderInfo) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
                AdvancedBidding.ADAPTER.encodeWithTag(writer, 2, value.advanced_bidding)
                writer.writeBytes(value.unknownFields)
            }

            // Written back to front for the reverse writer: unknown bytes first, then tag 2, then
            // tag 1.
            override fun encode(writer: ReverseProtoWriter, `value`: BidderInfo) {
                writer.writeBytes(value.unknownFields)
                AdvancedBidding.ADAPTER.encodeWithTag(writer, 2, value.advanced_bidding)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
            }

            override fun decode(reader: ProtoReader): BidderInfo {
                var name: String? = null
                var advanced_bidding: AdvancedBidding? = null
                // A repeated tag overwrites the earlier value, so the last occurrence wins.
                // Unhandled tags end up in the returned unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> name = ProtoAdapter.STRING.decode(reader)
                        // If the nested decode throws EnumConstantNotFoundException, its number is
                        // kept as an unknown varint under tag 2 and advanced_bidding stays as it
                        // was.
                        2 -> try {
              advanced_bidding = AdvancedBidding.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
                        else -> reader.readUnknownField(tag)
                    }
                }
                // If tag 1 or tag 2 never appeared, missingRequiredFields builds the thrown
                // exception naming that field, instead of a partial object being returned.
                return BidderInfo(
                    name = name ?: throw missingRequiredFields(name, "name"),
                    advanced_bidding = advanced_bidding ?: throw missingRequiredFields(advanced_bidding, "advanced_bidding"),
                    unknownFields = unknownFields
                )
            }

            // Strips only this message's unknown bytes. name and the nested AdvancedBidding are
            // kept exactly as they are.
            override fun redact(`value`: BidderInfo): BidderInfo = value.copy(
            unknownFields = ByteString.EMPTY
        )
        }

        // Parcels and unparcels through ADAPTER, so a parcel carries the same encoding and the
        // same required-field check as decode.
        @JvmField
        val CREATOR: Parcelable.Creator<BidderInfo> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
