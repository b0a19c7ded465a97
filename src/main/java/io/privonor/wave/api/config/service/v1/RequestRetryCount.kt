/*
 * Defines an immutable protobuf message of eleven optional int32 values under tags 1 through 11,
 * with a Wire adapter that sizes, encodes, decodes and redacts it, and an Android Parcelable
 * creator built on that adapter. Instances come only from the constructor or copy. Every field
 * stays null when absent, so a missing value is distinguishable from zero. Bytes under tags the
 * adapter does not know are kept in unknownFields on decode and written back on encode, so a round
 * trip preserves them. equals, hashCode and toString all cover the same fields in tag order, and
 * hashCode caches its result in the base class.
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

/**
 * Each constructor parameter becomes the matching read-only property. unknownFields defaults to an
 * empty ByteString, so a value built in code carries no extra bytes. It therefore compares equal
 * to one decoded from the same known fields with nothing extra.
 */
public class RequestRetryCount(
        ssp: Int? = null,
        s2s_ipv4: Int? = null,
        s2s: Int? = null,
        external_events: Int? = null,
        sdk_config: Int? = null,
        billing: Int? = null,
        event_tracker: Int? = null,
        user_statistics: Int? = null,
        sdk_logs: Int? = null,
        inspect: Int? = null,
        sentry: Int? = null,
        unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<RequestRetryCount, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            schemaIndex = 0,
    )
    /**
     * Tag 1 is read and written with the varint int32 adapter. Null means the tag is absent, and
     * encodeWithTag then writes nothing for it.
     */
    public val ssp: Int? = ssp

    @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            schemaIndex = 1,
    )
    /**
     * Tags 2 through 11 follow the same pattern as tag 1. Decode dispatches on the tag number
     * alone, so renumbering a field breaks compatibility with bytes that were already encoded.
     */
    public val s2s_ipv4: Int? = s2s_ipv4

    @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            schemaIndex = 2,
    )
    public val s2s: Int? = s2s

    @field:WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            schemaIndex = 3,
    )
    public val external_events: Int? = external_events

    @field:WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            schemaIndex = 4,
    )
    public val sdk_config: Int? = sdk_config

    @field:WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            schemaIndex = 5,
    )
    public val billing: Int? = billing

    @field:WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            schemaIndex = 6,
    )
    public val event_tracker: Int? = event_tracker

    @field:WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            schemaIndex = 7,
    )
    public val user_statistics: Int? = user_statistics

    @field:WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            schemaIndex = 8,
    )
    public val sdk_logs: Int? = sdk_logs

    @field:WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            schemaIndex = 9,
    )
    public val inspect: Int? = inspect

    @field:WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            schemaIndex = 10,
    )
    public val sentry: Int? = sentry

    @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws. Together with the HIDDEN deprecation level, this leaves the constructor and
     * copy as the only ways to get a changed instance.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each parameter defaults to the current value, so naming one argument changes only that
     * field. unknownFields is carried over as well unless it is replaced, which is what redact
     * relies on.
     */
    public fun copy(
        ssp: Int? = this.ssp,
        s2s_ipv4: Int? = this.s2s_ipv4,
        s2s: Int? = this.s2s,
        external_events: Int? = this.external_events,
        sdk_config: Int? = this.sdk_config,
        billing: Int? = this.billing,
        event_tracker: Int? = this.event_tracker,
        user_statistics: Int? = this.user_statistics,
        sdk_logs: Int? = this.sdk_logs,
        inspect: Int? = this.inspect,
        sentry: Int? = this.sentry,
        unknownFields: ByteString = this.unknownFields,
    ): RequestRetryCount = RequestRetryCount(
            ssp,
            s2s_ipv4,
            s2s,
            external_events,
            sdk_config,
            billing,
            event_tracker,
            user_statistics,
            sdk_logs,
            inspect,
            sentry,
            unknownFields
    )

    /**
     * Compares unknownFields first, then each field in tag order, and returns at the first
     * difference. Two messages with identical known fields but different extra bytes are therefore
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RequestRetryCount) return false
        if (unknownFields != other.unknownFields) return false
        if (ssp != other.ssp) return false
        if (s2s_ipv4 != other.s2s_ipv4) return false
        if (s2s != other.s2s) return false
        if (external_events != other.external_events) return false
        if (sdk_config != other.sdk_config) return false
        if (billing != other.billing) return false
        if (event_tracker != other.event_tracker) return false
        if (user_statistics != other.user_statistics) return false
        if (sdk_logs != other.sdk_logs) return false
        if (inspect != other.inspect) return false
        if (sentry != other.sentry) return false
        return true
    }

    /**
     * Uses the base class hashCode slot as a cache, where zero means not yet computed. The first
     * call folds unknownFields and each field in with multiplier 37, treats null as 0 and stores
     * the result. Int arithmetic wraps on overflow. If the combined value happens to be 0, it is
     * recomputed on every call with the same answer, which is consistent because all fields are
     * immutable.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (ssp?.hashCode() ?: 0)
            result = result * 37 + (s2s_ipv4?.hashCode() ?: 0)
            result = result * 37 + (s2s?.hashCode() ?: 0)
            result = result * 37 + (external_events?.hashCode() ?: 0)
            result = result * 37 + (sdk_config?.hashCode() ?: 0)
            result = result * 37 + (billing?.hashCode() ?: 0)
            result = result * 37 + (event_tracker?.hashCode() ?: 0)
            result = result * 37 + (user_statistics?.hashCode() ?: 0)
            result = result * 37 + (sdk_logs?.hashCode() ?: 0)
            result = result * 37 + (inspect?.hashCode() ?: 0)
            result = result * 37 + (sentry?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * Lists only non-null fields, in tag order, and leaves out unknownFields. For example, only
     * ssp = 3 and billing = 0 prints RequestRetryCount{ssp=3, billing=0}, and an all-null message
     * prints RequestRetryCount{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (ssp != null) result += """ssp=$ssp"""
        if (s2s_ipv4 != null) result += """s2s_ipv4=$s2s_ipv4"""
        if (s2s != null) result += """s2s=$s2s"""
        if (external_events != null) result += """external_events=$external_events"""
        if (sdk_config != null) result += """sdk_config=$sdk_config"""
        if (billing != null) result += """billing=$billing"""
        if (event_tracker != null) result += """event_tracker=$event_tracker"""
        if (user_statistics != null) result += """user_statistics=$user_statistics"""
        if (sdk_logs != null) result += """sdk_logs=$sdk_logs"""
        if (inspect != null) result += """inspect=$inspect"""
        if (sentry != null) result += """sentry=$sentry"""
        return result.joinToString(prefix = "RequestRetryCount{", separator = ", ", postfix = "}")
    }

    public companion object {
        /**
         * A single shared adapter, passed to the base class and to CREATOR. Proto2 syntax keeps
         * absent fields null instead of defaulting them to zero, and length-delimited encoding is
         * how a message is framed when it is nested inside another.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<RequestRetryCount> = object : ProtoAdapter<RequestRetryCount>(
                FieldEncoding.LENGTH_DELIMITED,
                RequestRetryCount::class,
                "type.googleapis.com/config.service.v1.RequestRetryCount",
                Syntax.PROTO_2,
                null,
                "config/service/v1/service.proto"
        ) {
            // Sums the raw unknownFields length and the tag-plus-varint size of each non-null
            // field, with null fields adding 0. For example, ssp = 3 adds 2 bytes and ssp = 300
            // adds 3. A negative int32 adds 11 bytes because it is sign-extended to ten varint
            // bytes. This sum must match what both encode methods actually write.
            override fun encodedSize(value: RequestRetryCount): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.ssp)
                size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.s2s_ipv4)
                size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.s2s)
                size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.external_events)
                size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.sdk_config)
                size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.billing)
                size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.event_tracker)
                size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.user_statistics)
                size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.sdk_logs)
                size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.inspect)
                size += ProtoAdapter.INT32.encodedSizeWithTag(11, value.sentry)
                return size
            }

            // Writes fields in ascending tag order and skips nulls, then appends the preserved
            // unknown bytes unchanged.
            override fun encode(writer: ProtoWriter, value: RequestRetryCount) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ssp)
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.s2s_ipv4)
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.s2s)
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.external_events)
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.sdk_config)
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.billing)
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.event_tracker)
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.user_statistics)
                ProtoAdapter.INT32.encodeWithTag(writer, 9, value.sdk_logs)
                ProtoAdapter.INT32.encodeWithTag(writer, 10, value.inspect)
                ProtoAdapter.INT32.encodeWithTag(writer, 11, value.sentry)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer expects the fields in descending tag order
            override fun encode(writer: ReverseProtoWriter, value: RequestRetryCount) {
                // The unknown bytes are written first because a reverse writer fills its buffer
                // from the back. They therefore end up after field 1 through 11, which matches the
                // forward encoder's output.
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.INT32.encodeWithTag(writer, 11, value.sentry)
                ProtoAdapter.INT32.encodeWithTag(writer, 10, value.inspect)
                ProtoAdapter.INT32.encodeWithTag(writer, 9, value.sdk_logs)
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.user_statistics)
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.event_tracker)
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.billing)
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.sdk_config)
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.external_events)
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.s2s)
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.s2s_ipv4)
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ssp)
            }

            // Reads tag by tag until nextTag returns -1 at the end of the message. If a tag
            // repeats, the later value overwrites the earlier one. Any tag outside 1 to 11 is
            // stored through readUnknownField.
            override fun decode(reader: ProtoReader): RequestRetryCount {
                // The token returned here must be handed to endMessageAndGetUnknownFields after
                // the loop. That call closes the nested message and returns the bytes collected
                // for unrecognised tags.
                val beginMessage = reader.beginMessage()
                var ssp: Int? = null
                var s2s_ipv4: Int? = null
                var s2s: Int? = null
                var external_events: Int? = null
                var sdk_config: Int? = null
                var billing: Int? = null
                var event_tracker: Int? = null
                var user_statistics: Int? = null
                var sdk_logs: Int? = null
                var inspect: Int? = null
                var sentry: Int? = null
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // These tag numbers must match the ones in encode and encodedSize.
                        // Otherwise a value would land in unknownFields or in the wrong property.
                        1 -> ssp = ProtoAdapter.INT32.decode(reader)
                        2 -> s2s_ipv4 = ProtoAdapter.INT32.decode(reader)
                        3 -> s2s = ProtoAdapter.INT32.decode(reader)
                        4 -> external_events = ProtoAdapter.INT32.decode(reader)
                        5 -> sdk_config = ProtoAdapter.INT32.decode(reader)
                        6 -> billing = ProtoAdapter.INT32.decode(reader)
                        7 -> event_tracker = ProtoAdapter.INT32.decode(reader)
                        8 -> user_statistics = ProtoAdapter.INT32.decode(reader)
                        9 -> sdk_logs = ProtoAdapter.INT32.decode(reader)
                        10 -> inspect = ProtoAdapter.INT32.decode(reader)
                        11 -> sentry = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Called only after nextTag has reported the end, so every unrecognised field read
                // in the loop is included.
                val unknownFields = reader.endMessageAndGetUnknownFields(beginMessage)
                return RequestRetryCount(
                        ssp = ssp,
                        s2s_ipv4 = s2s_ipv4,
                        s2s = s2s,
                        external_events = external_events,
                        sdk_config = sdk_config,
                        billing = billing,
                        event_tracker = event_tracker,
                        user_statistics = user_statistics,
                        sdk_logs = sdk_logs,
                        inspect = inspect,
                        sentry = sentry,
                        unknownFields = unknownFields
                )
            }

            // Keeps every field and drops only the unknown bytes. No field is treated as
            // sensitive, so the result equals the input whenever unknownFields is already empty.
            override fun redact(value: RequestRetryCount): RequestRetryCount = value.copy(
                    unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Rebuilds parcelled instances through ADAPTER, so a parcel carries the same protobuf
         * encoding. It must stay declared after ADAPTER, because companion properties initialise
         * top to bottom and newCreator reads ADAPTER immediately.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<RequestRetryCount> = AndroidMessage.newCreator(ADAPTER)

        /**
         * Fixed at 0 for Java serialization of this class.
         */
        private const val serialVersionUID: Long = 0L
    }
}
