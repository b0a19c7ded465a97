/*
 * Represents a click request as a protobuf message with a required url and TrackingParameters plus
 * two optional flags, direct_click_url and autoclick, and converts it between objects and wire
 * bytes through the companion ADAPTER. The flags are nullable Booleans, and null means the field
 * is absent. An absent flag is skipped when sizing, encoding and printing, and stays null when
 * decoding finds no tag for it. Unrecognised tags are kept in unknownFields, compared in equals,
 * and written back after the known fields.
 */
package io.privonor.wave.api.s2s_wrapper.service.v1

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

import io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters

import okio.ByteString

class ClickRequest(
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED,
        schemaIndex = 0,
    )
    val url: String,
    @WireField(
        tag = 2,
        adapter = "io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters#ADAPTER",
        label = WireField.Label.REQUIRED,
        schemaIndex = 1,
    )
    val tracking: TrackingParameters,
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 2,
    )
    val direct_click_url: Boolean? = null,
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 3,
    )
    val autoclick: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so there is no mutable builder and changed instances come from copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * The nullable flags also default to their current values, so passing null explicitly clears a
     * flag rather than keeping it.
     */
    fun copy(
        url: String = this.url,
	tracking: TrackingParameters = this.tracking,
	direct_click_url: Boolean? = this.direct_click_url,
	autoclick: Boolean? = this.autoclick,
        unknownFields: ByteString = this.unknownFields
    ): ClickRequest = ClickRequest(url, tracking, direct_click_url, autoclick, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ClickRequest) return false
        // Unknown fields take part in equality, so requests that differ only in unrecognised
        // decoded tags compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (url != other.url) return false
	if (tracking != other.tracking) return false
	if (direct_click_url != other.direct_click_url) return false
	if (autoclick != other.autoclick) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero means the cached hash is not yet computed. The hash is folded as result*37+field in
        // field order and then stored, so a hash of exactly 0 is recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + url.hashCode()
            result = result * 37 + tracking.hashCode()
            // Kotlin's hashCode on a null Boolean returns 0, so an absent flag adds 0 at this step
            // while false adds Boolean's own hash. This keeps the hash consistent with equals,
            // which treats null and false as different.
            result = result * 37 + direct_click_url.hashCode()
            result = result * 37 + autoclick.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The url goes through sanitize so its characters are not confused with the braces and
        // comma separators of this listing.
        result += """url=${sanitize(url)}"""
        result += """tracking=$tracking"""
        // Absent flags are left out of the text instead of being printed as null.
        if (direct_click_url != null) result += """direct_click_url=$direct_click_url"""
        if (autoclick != null) result += """autoclick=$autoclick"""
        return result.joinToString(prefix = "ClickRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ClickRequest> = object : ProtoAdapter<ClickRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            ClickRequest::class,
            "type.googleapis.com/s2s_wrapper.service.v1.ClickRequest",
            Syntax.PROTO_2,
            null,
            "s2s_wrapper/service/v1/service.proto"
        ) {
            override fun encodedSize(value: ClickRequest): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
		size += TrackingParameters.ADAPTER.encodedSizeWithTag(2, value.tracking)
		// A null flag adds 0 bytes. A set flag costs 2: one key byte for tag 3 and one varint byte
		// for true or false. A 20-character ASCII url adds 22: key byte, length byte and the text.
		size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.direct_click_url)
		size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.autoclick)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ClickRequest) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
		TrackingParameters.ADAPTER.encodeWithTag(writer, 2, value.tracking)
		// A null flag writes nothing, so an absent field stays absent on the wire rather than
		// being sent as false.
		ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.direct_click_url)
		ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.autoclick)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output back to front, so tags are written 4, 3, 2, 1
            // after the unknown bytes to give the same layout as the forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: ClickRequest) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.autoclick)
		ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.direct_click_url)
		TrackingParameters.ADAPTER.encodeWithTag(writer, 2, value.tracking)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
            }

            override fun decode(reader: ProtoReader): ClickRequest {
                var url: String? = null
		var tracking: TrackingParameters? = null
		var direct_click_url: Boolean? = null
		var autoclick: Boolean? = null
                // forEachTag runs the lambda once per field and returns the bytes of tags passed
                // to readUnknownField. A repeated tag overwrites the earlier value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> url = ProtoAdapter.STRING.decode(reader)
			2 -> tracking = TrackingParameters.ADAPTER.decode(reader)
			3 -> direct_click_url = ProtoAdapter.BOOL.decode(reader)
			4 -> autoclick = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Only url and tracking are required, and either one missing makes decoding throw.
                // Missing flags stay null rather than defaulting to false.
                return ClickRequest(
                    url = url ?: throw missingRequiredFields(url, "url"),
		    tracking = tracking ?: throw missingRequiredFields(tracking, "tracking"),
		    direct_click_url = direct_click_url,
		    autoclick = autoclick,
                    unknownFields = unknownFields
                )
            }

            // Only tracking is redacted. The url and both flags pass through copy unchanged, and
            // unknown bytes are dropped.
            override fun redact(value: ClickRequest): ClickRequest = value.copy(
                tracking = TrackingParameters.ADAPTER.redact(value.tracking),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parceling and unparceling go through ADAPTER, so they reuse the protobuf encoding and
         * the url and tracking checks.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ClickRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
