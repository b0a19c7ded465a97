/*
 * Models a proto2 message with one optional text field, consent, at tag 1, and converts it to and
 * from the protobuf wire format through ADAPTER. Decoding builds a new immutable instance and
 * keeps any tag it does not know as raw bytes in unknownFields. Both encode paths write those
 * bytes back after the known field, so unrecognised data survives a decode and encode round trip.
 * CREATOR reuses the same adapter to pass instances through Android parcels.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class UserExtTCString(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 0)
    val consent: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<UserExtTCString, Nothing>(ADAPTER, unknownFields) {

    /**
     * Two instances are equal only when both consent and the retained unknown bytes match, so
     * messages carrying different unknown tags compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UserExtTCString) return false
        if (unknownFields != other.unknownFields) return false
        if (consent != other.consent) return false
        return true
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed; for
        // hash h of unknownFields and c of consent the result is h * 37 + c, with c taken as 0
        // when consent is null.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (consent?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Always throws; derive changed instances with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null consent is left out entirely, so an empty message prints as UserExtTCString{}.
        if (consent != null) result += """consent=${sanitize(consent)}"""
        return result.joinToString(prefix = "UserExtTCString{", separator = ", ", postfix = "}")
    }

    fun copy(consent: String? = this.consent, unknownFields: ByteString = this.unknownFields): UserExtTCString =
        UserExtTCString(consent, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<UserExtTCString> = object : ProtoAdapter<UserExtTCString>(
            FieldEncoding.LENGTH_DELIMITED,
            UserExtTCString::class,
            "type.googleapis.com/third_party.iab.openrtb.v2.UserExtTCString",
            Syntax.PROTO_2,
            null,
            "third_party/iab/openrtb/v2/ext.proto"
        ) {
            // A null consent adds nothing; consent "abc" adds one tag byte, one length byte and
            // three data bytes, five in all.
            override fun encodedSize(`value`: UserExtTCString): Int = `value`.unknownFields.size + ProtoAdapter.STRING.encodedSizeWithTag(1, `value`.consent)

            override fun encode(writer: ProtoWriter, `value`: UserExtTCString): Unit {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, `value`.consent)
                writer.writeBytes(`value`.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so writing the unknown bytes first
            // yields the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: UserExtTCString): Unit {
                writer.writeBytes(`value`.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, `value`.consent)
            }

            override fun decode(reader: ProtoReader): UserExtTCString {
                var consent: String? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 appears more than once, the last value read wins.
                        1 -> consent = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return UserExtTCString(
                    consent = consent,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped; consent is kept unchanged.
            override fun redact(`value`: UserExtTCString): UserExtTCString = `value`.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UserExtTCString> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
