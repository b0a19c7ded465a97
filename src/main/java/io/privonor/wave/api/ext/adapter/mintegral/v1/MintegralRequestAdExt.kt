/*
 * Defines a Mintegral ad-request extension as a proto2 message, plus the companion adapter that
 * measures, writes, reads and redacts it in the protobuf wire format. The adapter is the only path
 * to and from bytes: encode and encodedSize go field by field, and decode rebuilds the class
 * through its constructor. Tags the adapter does not recognise are kept as raw bytes in
 * unknownFields, so a decode followed by an encode does not drop them. The Parcelable creator
 * reuses the same adapter.
 */
package io.privonor.wave.api.ext.adapter.mintegral.v1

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
 * The first three fields must be present when decoding, while adunitid and appid may be null;
 * unknownFields holds the raw bytes of any tags outside 1 to 5.
 */
class MintegralRequestAdExt(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED,
        schemaIndex = 0,
    )
    val buyeruid: String,
    @field:WireField(
        tag = 2,
        adapter = "io.privonor.wave.api.ext.adapter.mintegral.v1.Orientation#ADAPTER",
        label = WireField.Label.REQUIRED,
        schemaIndex = 1,
    )
    val orientation: Orientation,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED,
        schemaIndex = 2,
    )
    val displaymanagerver: String,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 3,
    )
    val adunitid: String? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 4,
    )
    val appid: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MintegralRequestAdExt, Nothing>(ADAPTER, unknownFields) {

    /**
     * Returns a new instance rather than changing this one, so the new object works out its own
     * hash the first time it is asked.
     */
    fun copy(
        buyeruid: String = this.buyeruid,
        orientation: Orientation = this.orientation,
        displaymanagerver: String = this.displaymanagerver,
        adunitid: String? = this.adunitid,
        appid: String? = this.appid,
        unknownFields: ByteString = this.unknownFields,
    ): MintegralRequestAdExt = MintegralRequestAdExt(buyeruid, orientation, displaymanagerver, adunitid, appid, unknownFields)

    /**
     * unknownFields is compared as well, so two messages whose five fields match but whose
     * unrecognised tags differ are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MintegralRequestAdExt) return false
        if (unknownFields != other.unknownFields) return false
        if (buyeruid != other.buyeruid) return false
        if (orientation != other.orientation) return false
        if (displaymanagerver != other.displaymanagerver) return false
        if (adunitid != other.adunitid) return false
        if (appid != other.appid) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // hash that happens to equal 0 is worked out again on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + buyeruid.hashCode()
            result = result * 37 + orientation.hashCode()
            result = result * 37 + displaymanagerver.hashCode()
            // A null String? hashes to 0 in Kotlin, so a missing optional field only multiplies
            // the running result by 37.
            result = result * 37 + adunitid.hashCode()
            result = result * 37 + appid.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Null optional fields are left out of the text, and unknownFields never appears; string
     * values go through sanitize before they are joined.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "buyeruid=" + sanitize(buyeruid)
        result += "orientation=" + orientation
        result += "displaymanagerver=" + sanitize(displaymanagerver)
        if (adunitid != null) {
            result += "adunitid=" + sanitize(adunitid)
        }
        if (appid != null) {
            result += "appid=" + sanitize(appid)
        }
        return result.joinToString(prefix = "MintegralRequestAdExt{", separator = ", ", postfix = "}")
    }

    /**
     * Always throws, so instances are only built through the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    companion object {
        private const val serialVersionUID = 0L

        // Reads and writes the message as a length-delimited proto2 value under the type URL given
        // here.
        @JvmField
        val ADAPTER: ProtoAdapter<MintegralRequestAdExt> = object : ProtoAdapter<MintegralRequestAdExt>(
            FieldEncoding.LENGTH_DELIMITED,
            MintegralRequestAdExt::class,
            "type.googleapis.com/ext.adapter.mintegral.v1.MintegralRequestAdExt",
            Syntax.PROTO_2,
            null,
            "ext/adapter/mintegral/v1/ext.proto"
        ) {
            // The size includes the kept unknown bytes; null optionals add nothing, so a message
            // with only the three required fields counts just those three and any unknown bytes.
            override fun encodedSize(`value`: MintegralRequestAdExt): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.buyeruid)
                size += Orientation.ADAPTER.encodedSizeWithTag(2, value.orientation)
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.displaymanagerver)
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.adunitid)
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.appid)
                return size
            }

            // Writes the fields from tag 1 to tag 5 and then appends the unknown bytes.
            override fun encode(writer: ProtoWriter, `value`: MintegralRequestAdExt) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.buyeruid)
                Orientation.ADAPTER.encodeWithTag(writer, 2, value.orientation)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.displaymanagerver)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.adunitid)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.appid)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer puts each value in front of the ones already written, so going from
            // the unknown bytes back to tag 1 gives the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: MintegralRequestAdExt) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.appid)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.adunitid)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.displaymanagerver)
                Orientation.ADAPTER.encodeWithTag(writer, 2, value.orientation)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.buyeruid)
            }

            // If a tag appears more than once, each read replaces the earlier value, so the last
            // one wins.
            override fun decode(reader: ProtoReader): MintegralRequestAdExt {
                var buyeruid: String? = null
                var orientation: Orientation? = null
                var displaymanagerver: String? = null
                var adunitid: String? = null
                var appid: String? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> buyeruid = ProtoAdapter.STRING.decode(reader)
                        // An orientation number with no enum constant is stored again as a varint
                        // unknown field instead of failing here; orientation then stays null
                        // unless a valid value appears later.
                        2 -> try {
                            orientation = Orientation.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> displaymanagerver = ProtoAdapter.STRING.decode(reader)
                        4 -> adunitid = ProtoAdapter.STRING.decode(reader)
                        5 -> appid = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // If buyeruid, orientation or displaymanagerver was never read,
                // missingRequiredFields throws instead of returning a partly filled message.
                return MintegralRequestAdExt(
                    buyeruid = buyeruid ?: throw missingRequiredFields(buyeruid, "buyeruid"),
                    orientation = orientation ?: throw missingRequiredFields(orientation, "orientation"),
                    displaymanagerver = displaymanagerver ?: throw missingRequiredFields(displaymanagerver, "displaymanagerver"),
                    adunitid = adunitid,
                    appid = appid,
                    unknownFields = unknownFields
                )
            }

            // Redaction only clears unknownFields; all five declared fields, including buyeruid,
            // are copied unchanged.
            override fun redact(`value`: MintegralRequestAdExt): MintegralRequestAdExt = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcels are written and read through ADAPTER, so parcelling follows the same protobuf
        // encoding.
        @JvmField
        val CREATOR: Parcelable.Creator<MintegralRequestAdExt> = AndroidMessage.newCreator(ADAPTER)
    }
}
