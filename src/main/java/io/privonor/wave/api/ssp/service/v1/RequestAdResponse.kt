/*
 * Holds one ad-request reply as an immutable proto2 message and converts it to and from wire bytes
 * with the Wire runtime. Each class keeps its fields as constructor vals, while a companion
 * ADAPTER counts sizes, encodes, decodes and redacts. The Parcelable CREATOR is built from that
 * same ADAPTER, so parcels and the network share one byte format. Decoding reads tags into local
 * variables and then calls the constructor, where required fields and the one-of-four rule for
 * tags 9 to 12 are enforced. Nested messages travel inside the outer one as length-delimited
 * fields 9 to 12 and 19, and tags that are not declared survive in unknownFields so that
 * re-encoding keeps them.
 */
package io.privonor.wave.api.ssp.service.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.missingRequiredFields
import com.squareup.wire.internal.sanitize
import io.privonor.wave.api.shared.autostore.v1.Autostore
import io.privonor.wave.api.shared.exchange.v1.Name
import io.privonor.wave.api.shared.experiment.v1.Experiment
import io.privonor.wave.api.shared.experiments.v1.Experiments
import io.privonor.wave.api.shared.extra.v1.Extra
import io.privonor.wave.api.shared.placement.v1.Placement
import io.privonor.wave.api.shared.skoverlay.v1.SKOverlay
import okio.ByteString

/**
 * Required tags 1 to 3 are non-null Kotlin types, so every instance has them. All other fields are
 * nullable: null means the tag is absent and nothing is written for it. Tags 9 to 12 share the
 * adapter_params oneof, so at most one of them may be set. unknownFields carries the raw bytes of
 * any tag this class does not declare.
 */
class RequestAdResponse(
    @field:WireField(
        tag = 1,
        adapter = "io.privonor.wave.api.ssp.service.v1.BidResponse#ADAPTER",
        label = WireField.Label.REQUIRED,
        schemaIndex = 0,
    )
    val bid_response: BidResponse,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED,
        schemaIndex = 1,
    )
    val request_id: String,
    @field:WireField(
        tag = 3,
        adapter = "io.privonor.wave.api.shared.placement.v1.Placement#ADAPTER",
        label = WireField.Label.REQUIRED,
        schemaIndex = 2,
    )
    val placement: Placement,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 3,
    )
    val is_test_user: Boolean? = null,
    @field:WireField(
        tag = 5,
        adapter = "io.privonor.wave.api.shared.experiment.v1.Experiment#ADAPTER",
        schemaIndex = 4,
    )
    val experiment: Experiment? = null,
    @field:WireField(
        tag = 6,
        adapter = "io.privonor.wave.api.shared.extra.v1.Extra#ADAPTER",
        schemaIndex = 5,
    )
    val extra: Extra? = null,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        schemaIndex = 6,
    )
    val banner_refresh_rate_seconds: Long? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 7,
    )
    val realistic_testing: Boolean? = null,
    @field:WireField(
        tag = 9,
        adapter = "io.privonor.wave.api.ssp.service.v1.RequestAdResponse${'$'}MintegralParams#ADAPTER",
        oneofName = "adapter_params",
        schemaIndex = 8,
    )
    val mintegral: MintegralParams? = null,
    @field:WireField(
        tag = 10,
        adapter = "io.privonor.wave.api.ssp.service.v1.RequestAdResponse${'$'}MetaParams#ADAPTER",
        oneofName = "adapter_params",
        schemaIndex = 9,
    )
    val meta: MetaParams? = null,
    @field:WireField(
        tag = 11,
        adapter = "io.privonor.wave.api.ssp.service.v1.RequestAdResponse${'$'}VungleParams#ADAPTER",
        oneofName = "adapter_params",
        schemaIndex = 10,
    )
    val vungle: VungleParams? = null,
    @field:WireField(
        tag = 12,
        adapter = "io.privonor.wave.api.ssp.service.v1.RequestAdResponse${'$'}PangleParams#ADAPTER",
        oneofName = "adapter_params",
        schemaIndex = 11,
    )
    val pangle: PangleParams? = null,
    @field:WireField(
        tag = 13,
        adapter = "io.privonor.wave.api.shared.experiments.v1.Experiments#ADAPTER",
        schemaIndex = 12,
    )
    val experiments: Experiments? = null,
    @field:WireField(
        tag = 14,
        adapter = "io.privonor.wave.api.ssp.service.v1.UiOptions#ADAPTER",
        schemaIndex = 13,
    )
    val ui_options: UiOptions? = null,
    @field:WireField(
        tag = 15,
        adapter = "io.privonor.wave.api.ssp.service.v1.Price#ADAPTER",
        schemaIndex = 14,
    )
    val price: Price? = null,
    @field:WireField(
        tag = 16,
        adapter = "io.privonor.wave.api.shared.skoverlay.v1.SKOverlay#ADAPTER",
        schemaIndex = 15,
    )
    val skoverlay: SKOverlay? = null,
    @field:WireField(
        tag = 17,
        adapter = "io.privonor.wave.api.shared.autostore.v1.Autostore#ADAPTER",
        schemaIndex = 16,
    )
    val autostore: Autostore? = null,
    @field:WireField(
        tag = 18,
        adapter = "io.privonor.wave.api.shared.exchange.v1.Name#ADAPTER",
        schemaIndex = 17,
    )
    val exchange_name: Name? = null,
    @field:WireField(
        tag = 19,
        adapter = "io.privonor.wave.api.ssp.service.v1.RequestAdResponse${'$'}PlaybackSettings#ADAPTER",
        schemaIndex = 18,
    )
    val playback_settings: PlaybackSettings? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<RequestAdResponse, Nothing>(ADAPTER, unknownFields) {

    // Runs on every construction, including decode, copy and redact, so no instance can hold two
    // adapter_params values. A failure is an IllegalArgumentException carrying the message below.
    // For example, bytes that carry both tag 9 and tag 11 fill two decode locals and then fail
    // here. The last one is not silently kept.
    init {
        // mintegral, meta, vungle and pangle form the adapter_params oneof
        require(countNonNull(mintegral, meta, vungle, pangle) <= 1) {
            "At most one of mintegral, meta, vungle, pangle may be non-null"
        }
    }

    // Always throws AssertionError, so code that needs a modified instance must use copy instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Two messages count as equal only when every declared field and the unrecognized bytes match.
    // Nested messages compare through their own equals, so the comparison goes all the way down.
    // The order of the checks only decides how soon a mismatch returns, not the result.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RequestAdResponse) return false
        // Checked first: two replies with identical declared fields but different unknown tag
        // bytes are unequal.
        if (unknownFields != other.unknownFields) return false
        if (bid_response != other.bid_response) return false
        if (request_id != other.request_id) return false
        if (placement != other.placement) return false
        if (is_test_user != other.is_test_user) return false
        if (experiment != other.experiment) return false
        if (extra != other.extra) return false
        if (banner_refresh_rate_seconds != other.banner_refresh_rate_seconds) return false
        if (realistic_testing != other.realistic_testing) return false
        if (mintegral != other.mintegral) return false
        if (meta != other.meta) return false
        if (vungle != other.vungle) return false
        if (pangle != other.pangle) return false
        if (experiments != other.experiments) return false
        if (ui_options != other.ui_options) return false
        if (price != other.price) return false
        if (skoverlay != other.skoverlay) return false
        if (autostore != other.autostore) return false
        if (exchange_name != other.exchange_name) return false
        if (playback_settings != other.playback_settings) return false
        return true
    }

    // The result is cached in the inherited hashCode slot, where 0 means not computed yet. A hash
    // that really comes out as 0 is simply recomputed on each call, which gives the same value
    // because the message is immutable. Every field compared in equals should also be folded in
    // here, or equal messages could hash differently.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash, and Int
            // overflow wraps silently. With u as the unknownFields hash and b as the bid_response
            // hash, the value after this line is u*37 + b.
            result = result * 37 + bid_response.hashCode()
            result = result * 37 + request_id.hashCode()
            result = result * 37 + placement.hashCode()
            // A null optional field adds 0. A non-null Boolean adds its standard hash, 1231 for
            // true and 1237 for false, so an absent value and false hash differently.
            result = result * 37 + (is_test_user?.hashCode() ?: 0)
            result = result * 37 + (experiment?.hashCode() ?: 0)
            result = result * 37 + (extra?.hashCode() ?: 0)
            result = result * 37 + (banner_refresh_rate_seconds?.hashCode() ?: 0)
            result = result * 37 + (realistic_testing?.hashCode() ?: 0)
            result = result * 37 + (mintegral?.hashCode() ?: 0)
            result = result * 37 + (meta?.hashCode() ?: 0)
            result = result * 37 + (vungle?.hashCode() ?: 0)
            result = result * 37 + (pangle?.hashCode() ?: 0)
            result = result * 37 + (experiments?.hashCode() ?: 0)
            result = result * 37 + (ui_options?.hashCode() ?: 0)
            result = result * 37 + (price?.hashCode() ?: 0)
            result = result * 37 + (skoverlay?.hashCode() ?: 0)
            result = result * 37 + (autostore?.hashCode() ?: 0)
            result = result * 37 + (exchange_name?.hashCode() ?: 0)
            result = result * 37 + (playback_settings?.hashCode() ?: 0)
            // Storing the result lets later calls return early. Two threads racing here both
            // compute and store the same value.
            super.hashCode = result
        }
        return result
    }

    // Required fields are always listed, while optional ones appear only when non-null. For
    // example, a reply with only is_test_user = true set among the optionals prints as
    // RequestAdResponse{bid_response=…, request_id=…, placement=…, is_test_user=true}.
    // unknownFields never appears in this text.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """bid_response=$bid_response"""
        // String fields go through sanitize instead of raw interpolation. Nested messages and
        // scalars use their own toString.
        result += """request_id=${sanitize(request_id)}"""
        result += """placement=$placement"""
        if (is_test_user != null) result += """is_test_user=$is_test_user"""
        if (experiment != null) result += """experiment=$experiment"""
        if (extra != null) result += """extra=$extra"""
        if (banner_refresh_rate_seconds != null) result += """banner_refresh_rate_seconds=$banner_refresh_rate_seconds"""
        if (realistic_testing != null) result += """realistic_testing=$realistic_testing"""
        if (mintegral != null) result += """mintegral=$mintegral"""
        if (meta != null) result += """meta=$meta"""
        if (vungle != null) result += """vungle=$vungle"""
        if (pangle != null) result += """pangle=$pangle"""
        if (experiments != null) result += """experiments=$experiments"""
        if (ui_options != null) result += """ui_options=$ui_options"""
        if (price != null) result += """price=$price"""
        if (skoverlay != null) result += """skoverlay=$skoverlay"""
        if (autostore != null) result += """autostore=$autostore"""
        if (exchange_name != null) result += """exchange_name=$exchange_name"""
        if (playback_settings != null) result += """playback_settings=$playback_settings"""
        return result.joinToString(prefix = "RequestAdResponse{", separator = ", ", postfix = "}")
    }

    // Each argument defaults to the current value, and the result goes through the primary
    // constructor, so the adapter_params rule is checked again. To switch from the tag 9 choice to
    // the tag 12 choice, pass null for the old field together with the new value, or construction
    // throws. Nested message references are passed along, not rebuilt.
    fun copy(
        bid_response: BidResponse = this.bid_response,
        request_id: String = this.request_id,
        placement: Placement = this.placement,
        is_test_user: Boolean? = this.is_test_user,
        experiment: Experiment? = this.experiment,
        extra: Extra? = this.extra,
        banner_refresh_rate_seconds: Long? = this.banner_refresh_rate_seconds,
        realistic_testing: Boolean? = this.realistic_testing,
        mintegral: MintegralParams? = this.mintegral,
        meta: MetaParams? = this.meta,
        vungle: VungleParams? = this.vungle,
        pangle: PangleParams? = this.pangle,
        experiments: Experiments? = this.experiments,
        ui_options: UiOptions? = this.ui_options,
        price: Price? = this.price,
        skoverlay: SKOverlay? = this.skoverlay,
        autostore: Autostore? = this.autostore,
        exchange_name: Name? = this.exchange_name,
        playback_settings: PlaybackSettings? = this.playback_settings,
        unknownFields: ByteString = this.unknownFields
    ): RequestAdResponse = RequestAdResponse(
        bid_response, request_id, placement, is_test_user, experiment, extra,
        banner_refresh_rate_seconds, realistic_testing, mintegral, meta, vungle, pangle, experiments,
        ui_options, price, skoverlay, autostore, exchange_name, playback_settings, unknownFields
    )

    // Optional block sent as outer tag 19, holding two UINT32 values numbered 19 and 20 inside
    // this message. Because those numbers are above 15, each key takes two varint bytes. The
    // values are decoded into Kotlin Int, so a wire value above 2147483647 shows up as a negative
    // Int.
    class PlaybackSettings(
        @field:WireField(
            tag = 19,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            schemaIndex = 0,
        )
        val video_load_timeout_ms: Int? = null,
        @field:WireField(
            tag = 20,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            schemaIndex = 1,
        )
        val mraid_load_timeout_ms: Int? = null,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<PlaybackSettings, Nothing>(ADAPTER, unknownFields) {
        // As in the outer class, there is no builder here, so derive changed values with copy.
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        // Both timeouts and the unknown bytes must match. Two instances with both fields null and
        // no unknown bytes are equal.
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is PlaybackSettings) return false
            if (unknownFields != other.unknownFields) return false
            if (video_load_timeout_ms != other.video_load_timeout_ms) return false
            if (mraid_load_timeout_ms != other.mraid_load_timeout_ms) return false
            return true
        }

        // Worked example: video_load_timeout_ms = 5000 and mraid_load_timeout_ms = null give
        // ((u*37)+5000)*37 + 0, where u is the unknownFields hash. The result is then cached the
        // same way as in the outer class.
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + (video_load_timeout_ms?.hashCode() ?: 0)
                result = result * 37 + (mraid_load_timeout_ms?.hashCode() ?: 0)
                super.hashCode = result
            }
            return result
        }

        // Lists only non-null values, so an instance with both fields null prints as
        // PlaybackSettings{}.
        override fun toString(): String {
            val result = mutableListOf<String>()
            if (video_load_timeout_ms != null) result += """video_load_timeout_ms=$video_load_timeout_ms"""
            if (mraid_load_timeout_ms != null) result += """mraid_load_timeout_ms=$mraid_load_timeout_ms"""
            return result.joinToString(prefix = "PlaybackSettings{", separator = ", ", postfix = "}")
        }

        // This message has no oneof, so unlike the outer copy, no argument combination can make
        // construction fail.
        fun copy(
            video_load_timeout_ms: Int? = this.video_load_timeout_ms,
            mraid_load_timeout_ms: Int? = this.mraid_load_timeout_ms,
            unknownFields: ByteString = this.unknownFields
        ): PlaybackSettings = PlaybackSettings(video_load_timeout_ms, mraid_load_timeout_ms, unknownFields)

        companion object {
            // LENGTH_DELIMITED means that when this message is embedded, its bytes follow a length
            // prefix under outer tag 19. The type URL, PROTO_2 syntax and source path describe the
            // message to the Wire runtime.
            @JvmField
            val ADAPTER: ProtoAdapter<PlaybackSettings> = object : ProtoAdapter<PlaybackSettings>(
                FieldEncoding.LENGTH_DELIMITED,
                PlaybackSettings::class,
                "type.googleapis.com/ssp.service.v1.RequestAdResponse.PlaybackSettings",
                Syntax.PROTO_2,
                null,
                "ssp/service/v1/service.proto"
            ) {
                // Must agree byte for byte with the ProtoWriter encode below, because a length
                // prefix computed from this size is written before the body. A mismatch would
                // misframe the rest of the outer stream. Example: video_load_timeout_ms = 5000
                // needs key 152 in two bytes and 5000 in two bytes, 4 in total. With both fields
                // null and no unknown bytes, the size is 0.
                override fun encodedSize(value: PlaybackSettings): Int {
                    var size = value.unknownFields.size
                    size += ProtoAdapter.UINT32.encodedSizeWithTag(19, value.video_load_timeout_ms)
                    size += ProtoAdapter.UINT32.encodedSizeWithTag(20, value.mraid_load_timeout_ms)
                    return size
                }

                // Writes tag 19, then tag 20, then the preserved unknown bytes. encodeWithTag
                // writes nothing for a null value.
                override fun encode(writer: ProtoWriter, value: PlaybackSettings) {
                    ProtoAdapter.UINT32.encodeWithTag(writer, 19, value.video_load_timeout_ms)
                    ProtoAdapter.UINT32.encodeWithTag(writer, 20, value.mraid_load_timeout_ms)
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter fills its buffer from the end, so the calls run in the
                // reverse order of the forward encode. Both paths therefore produce the same byte
                // layout, with the unknown bytes last.
                override fun encode(writer: ReverseProtoWriter, value: PlaybackSettings) {
                    writer.writeBytes(value.unknownFields)
                    ProtoAdapter.UINT32.encodeWithTag(writer, 20, value.mraid_load_timeout_ms)
                    ProtoAdapter.UINT32.encodeWithTag(writer, 19, value.video_load_timeout_ms)
                }

                // forEachTag reads tags until this message's bounds end, runs the lambda for each
                // tag, and returns the bytes collected by readUnknownField. Neither field is
                // required, so an empty body yields an instance with both values null.
                override fun decode(reader: ProtoReader): PlaybackSettings {
                    var video_load_timeout_ms: Int? = null
                    var mraid_load_timeout_ms: Int? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // If tag 19 appears more than once, each later value overwrites the
                            // earlier one, so the last occurrence wins.
                            19 -> video_load_timeout_ms = ProtoAdapter.UINT32.decode(reader)
                            20 -> mraid_load_timeout_ms = ProtoAdapter.UINT32.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return PlaybackSettings(
                        video_load_timeout_ms = video_load_timeout_ms,
                        mraid_load_timeout_ms = mraid_load_timeout_ms,
                        unknownFields = unknownFields
                    )
                }

                // Only the unknown bytes are dropped. Both timeout values pass through unchanged.
                override fun redact(value: PlaybackSettings): PlaybackSettings = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            // Parcel writes and reads go through ADAPTER, so a parcelled instance round-trips
            // through the same encoding as the network form.
            @JvmField
            val CREATOR: Parcelable.Creator<PlaybackSettings> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    // Payload used as outer tag 12 of the adapter_params oneof. It holds a single required string.
    // The non-null constructor type enforces the field in Kotlin code, while decode enforces it
    // separately for wire input.
    class PangleParams(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            schemaIndex = 0,
        )
        val placement_id: String,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<PangleParams, Nothing>(ADAPTER, unknownFields) {
        /**
         * No builder is available, so changed values come from copy.
         */
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Matches when placement_id and the unknown bytes match. A differing unknown tag alone
         * makes two instances unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is PangleParams) return false
            if (unknownFields != other.unknownFields) return false
            if (placement_id != other.placement_id) return false
            return true
        }

        /**
         * Worked example: placement_id = "a", whose String hash is 97, gives u*37 + 97, with u the
         * unknownFields hash. The result is cached after the first call.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + placement_id.hashCode()
                super.hashCode = result
            }
            return result
        }

        /**
         * The field is required, so the output always has exactly one entry.
         */
        override fun toString(): String = "PangleParams{" + """placement_id=${sanitize(placement_id)}""" + "}"

        /**
         * Returns a new instance built through the constructor with the chosen values.
         */
        fun copy(
            placement_id: String = this.placement_id,
            unknownFields: ByteString = this.unknownFields
        ): PangleParams = PangleParams(placement_id, unknownFields)

        companion object {
            // Registered as length-delimited, so as outer tag 12 its bytes follow a length prefix
            // computed from encodedSize.
            @JvmField
            val ADAPTER: ProtoAdapter<PangleParams> = object : ProtoAdapter<PangleParams>(
                FieldEncoding.LENGTH_DELIMITED,
                PangleParams::class,
                "type.googleapis.com/ssp.service.v1.RequestAdResponse.PangleParams",
                Syntax.PROTO_2,
                null,
                "ssp/service/v1/service.proto"
            ) {
                // Example: placement_id = "abc" costs one key byte, one length byte and three
                // content bytes, 5 in total. An empty string still costs 2 bytes, because a
                // required non-null field is always written.
                override fun encodedSize(value: PangleParams): Int {
                    var size = value.unknownFields.size
                    size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.placement_id)
                    return size
                }

                // The required string is always emitted, even when empty, followed by any
                // preserved unknown bytes.
                override fun encode(writer: ProtoWriter, value: PangleParams) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.placement_id)
                    writer.writeBytes(value.unknownFields)
                }

                // Mirror image of the forward encode, because the reverse writer builds output
                // from the end.
                override fun encode(writer: ReverseProtoWriter, value: PangleParams) {
                    writer.writeBytes(value.unknownFields)
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.placement_id)
                }

                // Tag 1 may appear several times, and the last value wins. An empty string on the
                // wire counts as present and is accepted.
                override fun decode(reader: ProtoReader): PangleParams {
                    var placement_id: String? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> placement_id = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // If tag 1 never appeared, missingRequiredFields builds the exception thrown
                    // here, naming placement_id, and no instance is created.
                    return PangleParams(
                        placement_id = placement_id ?: throw missingRequiredFields(placement_id, "placement_id"),
                        unknownFields = unknownFields
                    )
                }

                // Keeps placement_id as-is and drops only the unknown bytes.
                override fun redact(value: PangleParams): PangleParams = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            // Parcelable support built from ADAPTER, like the other classes here.
            @JvmField
            val CREATOR: Parcelable.Creator<PangleParams> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    // Payload used as outer tag 11 of the adapter_params oneof. It has the same
    // one-required-string shape as the tag 12 and tag 10 payloads, but it is a distinct type, so
    // values are not interchangeable between those fields.
    class VungleParams(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            schemaIndex = 0,
        )
        val placement_id: String,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<VungleParams, Nothing>(ADAPTER, unknownFields) {
        /**
         * Calling this always throws. Use copy to derive variants.
         */
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Equality needs the same placement_id and the same unknown bytes.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is VungleParams) return false
            if (unknownFields != other.unknownFields) return false
            if (placement_id != other.placement_id) return false
            return true
        }

        /**
         * The hash starts from the unknown bytes and folds in placement_id once, times 37, caching
         * the result in the inherited slot.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + placement_id.hashCode()
                super.hashCode = result
            }
            return result
        }

        /**
         * Always prints one entry, because placement_id is never null.
         */
        override fun toString(): String = "VungleParams{" + """placement_id=${sanitize(placement_id)}""" + "}"

        /**
         * Each argument defaults to the current value, so copy() with no arguments yields an equal
         * instance.
         */
        fun copy(
            placement_id: String = this.placement_id,
            unknownFields: ByteString = this.unknownFields
        ): VungleParams = VungleParams(placement_id, unknownFields)

        companion object {
            // Length-delimited adapter for outer tag 11, carrying the same metadata fields as its
            // siblings.
            @JvmField
            val ADAPTER: ProtoAdapter<VungleParams> = object : ProtoAdapter<VungleParams>(
                FieldEncoding.LENGTH_DELIMITED,
                VungleParams::class,
                "type.googleapis.com/ssp.service.v1.RequestAdResponse.VungleParams",
                Syntax.PROTO_2,
                null,
                "ssp/service/v1/service.proto"
            ) {
                // Size is the unknown bytes plus key, length varint and UTF-8 bytes of
                // placement_id. A 200-byte id needs a 2-byte length varint, so it costs 203 bytes.
                override fun encodedSize(value: VungleParams): Int {
                    var size = value.unknownFields.size
                    size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.placement_id)
                    return size
                }

                // Declared field first, then the preserved unknown bytes, so a round trip keeps
                // undeclared tags.
                override fun encode(writer: ProtoWriter, value: VungleParams) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.placement_id)
                    writer.writeBytes(value.unknownFields)
                }

                // Reverse order of the forward encode, giving identical bytes from the reverse
                // writer.
                override fun encode(writer: ReverseProtoWriter, value: VungleParams) {
                    writer.writeBytes(value.unknownFields)
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.placement_id)
                }

                // Tags other than 1 are copied into unknownFields instead of being rejected.
                override fun decode(reader: ProtoReader): VungleParams {
                    var placement_id: String? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> placement_id = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // A body without tag 1 fails here, naming placement_id.
                    return VungleParams(
                        placement_id = placement_id ?: throw missingRequiredFields(placement_id, "placement_id"),
                        unknownFields = unknownFields
                    )
                }

                // Redaction keeps the id and clears only unknownFields.
                override fun redact(value: VungleParams): VungleParams = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            // The parcel format is the ADAPTER encoding.
            @JvmField
            val CREATOR: Parcelable.Creator<VungleParams> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    // Payload used as outer tag 10 of the adapter_params oneof, with one required placement_id
    // string.
    class MetaParams(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            schemaIndex = 0,
        )
        val placement_id: String,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<MetaParams, Nothing>(ADAPTER, unknownFields) {
        /**
         * Always throws AssertionError when called.
         */
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Compares unknown bytes and placement_id. The reference check at the start only
         * short-circuits.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is MetaParams) return false
            if (unknownFields != other.unknownFields) return false
            if (placement_id != other.placement_id) return false
            return true
        }

        /**
         * With an empty placement_id the hash is u*37 + 0, because an empty String hashes to 0.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + placement_id.hashCode()
                super.hashCode = result
            }
            return result
        }

        /**
         * The output always holds exactly the one sanitized field.
         */
        override fun toString(): String = "MetaParams{" + """placement_id=${sanitize(placement_id)}""" + "}"

        /**
         * Builds a new instance, and a non-null placement_id is required by the type.
         */
        fun copy(
            placement_id: String = this.placement_id,
            unknownFields: ByteString = this.unknownFields
        ): MetaParams = MetaParams(placement_id, unknownFields)

        companion object {
            // Adapter used for outer tag 10. It is length-delimited, so it is embedded behind a
            // length prefix.
            @JvmField
            val ADAPTER: ProtoAdapter<MetaParams> = object : ProtoAdapter<MetaParams>(
                FieldEncoding.LENGTH_DELIMITED,
                MetaParams::class,
                "type.googleapis.com/ssp.service.v1.RequestAdResponse.MetaParams",
                Syntax.PROTO_2,
                null,
                "ssp/service/v1/service.proto"
            ) {
                // This must match the forward encode exactly, because the outer message uses it to
                // size the tag 10 body.
                override fun encodedSize(value: MetaParams): Int {
                    var size = value.unknownFields.size
                    size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.placement_id)
                    return size
                }

                // Writes the required id, then the unknown bytes.
                override fun encode(writer: ProtoWriter, value: MetaParams) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.placement_id)
                    writer.writeBytes(value.unknownFields)
                }

                // Unknown bytes are written first because the reverse writer prepends, so they
                // still end up last.
                override fun encode(writer: ReverseProtoWriter, value: MetaParams) {
                    writer.writeBytes(value.unknownFields)
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.placement_id)
                }

                // Reads tags until the message ends. Only tag 1 is declared.
                override fun decode(reader: ProtoReader): MetaParams {
                    var placement_id: String? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> placement_id = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // Missing tag 1 throws through missingRequiredFields. Otherwise the collected
                    // unknown bytes are attached.
                    return MetaParams(
                        placement_id = placement_id ?: throw missingRequiredFields(placement_id, "placement_id"),
                        unknownFields = unknownFields
                    )
                }

                // Drops unknown bytes and keeps placement_id.
                override fun redact(value: MetaParams): MetaParams = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            // Parcel creator backed by ADAPTER.
            @JvmField
            val CREATOR: Parcelable.Creator<MetaParams> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    // Payload used as outer tag 9 of the adapter_params oneof. It is the only payload with two
    // required strings, placement_id as tag 1 and unit_id as tag 2.
    class MintegralParams(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            schemaIndex = 0,
        )
        val placement_id: String,
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            schemaIndex = 1,
        )
        val unit_id: String,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<MintegralParams, Nothing>(ADAPTER, unknownFields) {
        /**
         * No builder exists, so call copy instead.
         */
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Both ids and the unknown bytes must match. Instances with swapped ids are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is MintegralParams) return false
            if (unknownFields != other.unknownFields) return false
            if (placement_id != other.placement_id) return false
            if (unit_id != other.unit_id) return false
            return true
        }

        /**
         * Worked example: placement_id "a" (97) and unit_id "b" (98) give (u*37 + 97)*37 + 98,
         * with u the unknownFields hash.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + placement_id.hashCode()
                result = result * 37 + unit_id.hashCode()
                super.hashCode = result
            }
            return result
        }

        /**
         * Both required fields are always printed, placement_id first.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """placement_id=${sanitize(placement_id)}"""
            result += """unit_id=${sanitize(unit_id)}"""
            return result.joinToString(prefix = "MintegralParams{", separator = ", ", postfix = "}")
        }

        /**
         * Either id can be replaced independently, and the other keeps its current value.
         */
        fun copy(
            placement_id: String = this.placement_id,
            unit_id: String = this.unit_id,
            unknownFields: ByteString = this.unknownFields
        ): MintegralParams = MintegralParams(placement_id, unit_id, unknownFields)

        companion object {
            // Adapter for outer tag 9, framed with a length prefix when embedded.
            @JvmField
            val ADAPTER: ProtoAdapter<MintegralParams> = object : ProtoAdapter<MintegralParams>(
                FieldEncoding.LENGTH_DELIMITED,
                MintegralParams::class,
                "type.googleapis.com/ssp.service.v1.RequestAdResponse.MintegralParams",
                Syntax.PROTO_2,
                null,
                "ssp/service/v1/service.proto"
            ) {
                // Example: placement_id "p1" and unit_id "u22" cost 1+1+2 and 1+1+3 bytes, 9 in
                // total, plus any unknown bytes.
                override fun encodedSize(value: MintegralParams): Int {
                    var size = value.unknownFields.size
                    size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.placement_id)
                    size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.unit_id)
                    return size
                }

                // Writes tag 1, then tag 2, then the unknown bytes.
                override fun encode(writer: ProtoWriter, value: MintegralParams) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.placement_id)
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.unit_id)
                    writer.writeBytes(value.unknownFields)
                }

                // Exact reverse of the forward path: unknown bytes, then tag 2, then tag 1. The
                // final layout is identical.
                override fun encode(writer: ReverseProtoWriter, value: MintegralParams) {
                    writer.writeBytes(value.unknownFields)
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.unit_id)
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.placement_id)
                }

                // Tags may arrive in any order, because each one is dispatched by number.
                override fun decode(reader: ProtoReader): MintegralParams {
                    var placement_id: String? = null
                    var unit_id: String? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> placement_id = ProtoAdapter.STRING.decode(reader)
                            2 -> unit_id = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // placement_id is checked first, so when both ids are missing, the thrown
                    // error names only placement_id. Each call reports just the one field it is
                    // given.
                    return MintegralParams(
                        placement_id = placement_id ?: throw missingRequiredFields(placement_id, "placement_id"),
                        unit_id = unit_id ?: throw missingRequiredFields(unit_id, "unit_id"),
                        unknownFields = unknownFields
                    )
                }

                // Both ids are kept, and only unknown bytes are removed.
                override fun redact(value: MintegralParams): MintegralParams = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            // Parcelable creator that reads and writes the ADAPTER encoding.
            @JvmField
            val CREATOR: Parcelable.Creator<MintegralParams> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    companion object {
        /**
         * Top-level adapter used by CREATOR and by callers that encode or decode this reply. Its
         * length-delimited encoding and metadata match the nested adapters.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<RequestAdResponse> = object : ProtoAdapter<RequestAdResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            RequestAdResponse::class,
            "type.googleapis.com/ssp.service.v1.RequestAdResponse",
            Syntax.PROTO_2,
            null,
            "ssp/service/v1/service.proto"
        ) {
            // Sums key, length and body for each present field. Null optional fields add 0, while
            // required fields always count. For example, banner_refresh_rate_seconds = 30 costs 2
            // bytes, but -1 costs 11, because a negative INT64 is a 10-byte varint. is_test_user =
            // false still costs 2 bytes because it is non-null. A non-null playback_settings adds
            // a 2-byte key, a length varint and its own encodedSize.
            override fun encodedSize(value: RequestAdResponse): Int {
                var size = value.unknownFields.size
                size += BidResponse.ADAPTER.encodedSizeWithTag(1, value.bid_response)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.request_id)
                size += Placement.ADAPTER.encodedSizeWithTag(3, value.placement)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_test_user)
                size += Experiment.ADAPTER.encodedSizeWithTag(5, value.experiment)
                size += Extra.ADAPTER.encodedSizeWithTag(6, value.extra)
                size += ProtoAdapter.INT64.encodedSizeWithTag(7, value.banner_refresh_rate_seconds)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.realistic_testing)
                size += MintegralParams.ADAPTER.encodedSizeWithTag(9, value.mintegral)
                size += MetaParams.ADAPTER.encodedSizeWithTag(10, value.meta)
                size += VungleParams.ADAPTER.encodedSizeWithTag(11, value.vungle)
                size += PangleParams.ADAPTER.encodedSizeWithTag(12, value.pangle)
                size += Experiments.ADAPTER.encodedSizeWithTag(13, value.experiments)
                size += UiOptions.ADAPTER.encodedSizeWithTag(14, value.ui_options)
                size += Price.ADAPTER.encodedSizeWithTag(15, value.price)
                size += SKOverlay.ADAPTER.encodedSizeWithTag(16, value.skoverlay)
                size += Autostore.ADAPTER.encodedSizeWithTag(17, value.autostore)
                size += Name.ADAPTER.encodedSizeWithTag(18, value.exchange_name)
                size += PlaybackSettings.ADAPTER.encodedSizeWithTag(19, value.playback_settings)
                return size
            }

            // Writes required tags 1 to 3, then optional tags 4 to 8 and 13 to 19, then the oneof
            // tags 9 to 12, then the unknown bytes. This is not ascending tag order, which decode
            // accepts because it dispatches by tag number. The init check guarantees that at most
            // one of tags 9 to 12 produces bytes.
            override fun encode(writer: ProtoWriter, value: RequestAdResponse) {
                BidResponse.ADAPTER.encodeWithTag(writer, 1, value.bid_response)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.request_id)
                Placement.ADAPTER.encodeWithTag(writer, 3, value.placement)
                // Under proto2, a non-null false is still written. Only null leaves the tag out,
                // so receivers can tell false from absent.
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_test_user)
                Experiment.ADAPTER.encodeWithTag(writer, 5, value.experiment)
                Extra.ADAPTER.encodeWithTag(writer, 6, value.extra)
                ProtoAdapter.INT64.encodeWithTag(writer, 7, value.banner_refresh_rate_seconds)
                ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.realistic_testing)
                Experiments.ADAPTER.encodeWithTag(writer, 13, value.experiments)
                UiOptions.ADAPTER.encodeWithTag(writer, 14, value.ui_options)
                Price.ADAPTER.encodeWithTag(writer, 15, value.price)
                SKOverlay.ADAPTER.encodeWithTag(writer, 16, value.skoverlay)
                Autostore.ADAPTER.encodeWithTag(writer, 17, value.autostore)
                Name.ADAPTER.encodeWithTag(writer, 18, value.exchange_name)
                PlaybackSettings.ADAPTER.encodeWithTag(writer, 19, value.playback_settings)
                MintegralParams.ADAPTER.encodeWithTag(writer, 9, value.mintegral)
                MetaParams.ADAPTER.encodeWithTag(writer, 10, value.meta)
                VungleParams.ADAPTER.encodeWithTag(writer, 11, value.vungle)
                PangleParams.ADAPTER.encodeWithTag(writer, 12, value.pangle)
                writer.writeBytes(value.unknownFields)
            }

            // Mirrors the forward encode step for step in reverse, so both writers emit the same
            // bytes. A field added to one encode must be added at the mirrored position in the
            // other.
            override fun encode(writer: ReverseProtoWriter, value: RequestAdResponse) {
                writer.writeBytes(value.unknownFields)
                PangleParams.ADAPTER.encodeWithTag(writer, 12, value.pangle)
                VungleParams.ADAPTER.encodeWithTag(writer, 11, value.vungle)
                MetaParams.ADAPTER.encodeWithTag(writer, 10, value.meta)
                MintegralParams.ADAPTER.encodeWithTag(writer, 9, value.mintegral)
                PlaybackSettings.ADAPTER.encodeWithTag(writer, 19, value.playback_settings)
                Name.ADAPTER.encodeWithTag(writer, 18, value.exchange_name)
                Autostore.ADAPTER.encodeWithTag(writer, 17, value.autostore)
                SKOverlay.ADAPTER.encodeWithTag(writer, 16, value.skoverlay)
                Price.ADAPTER.encodeWithTag(writer, 15, value.price)
                UiOptions.ADAPTER.encodeWithTag(writer, 14, value.ui_options)
                Experiments.ADAPTER.encodeWithTag(writer, 13, value.experiments)
                ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.realistic_testing)
                ProtoAdapter.INT64.encodeWithTag(writer, 7, value.banner_refresh_rate_seconds)
                Extra.ADAPTER.encodeWithTag(writer, 6, value.extra)
                Experiment.ADAPTER.encodeWithTag(writer, 5, value.experiment)
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_test_user)
                Placement.ADAPTER.encodeWithTag(writer, 3, value.placement)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.request_id)
                BidResponse.ADAPTER.encodeWithTag(writer, 1, value.bid_response)
            }

            // Every field starts as null, and forEachTag fills the locals as tags arrive. A
            // singular field seen twice keeps its last value, and nested messages are replaced,
            // not merged. Tags outside 1 to 19 are kept as unknown bytes.
            override fun decode(reader: ProtoReader): RequestAdResponse {
                var bid_response: BidResponse? = null
                var request_id: String? = null
                var placement: Placement? = null
                var is_test_user: Boolean? = null
                var experiment: Experiment? = null
                var extra: Extra? = null
                var banner_refresh_rate_seconds: Long? = null
                var realistic_testing: Boolean? = null
                var mintegral: MintegralParams? = null
                var meta: MetaParams? = null
                var vungle: VungleParams? = null
                var pangle: PangleParams? = null
                var experiments: Experiments? = null
                var ui_options: UiOptions? = null
                var price: Price? = null
                var skoverlay: SKOverlay? = null
                var autostore: Autostore? = null
                var exchange_name: Name? = null
                var playback_settings: PlaybackSettings? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Nested message adapters read only their own length-delimited range, so a
                        // bad inner message fails the whole decode.
                        1 -> bid_response = BidResponse.ADAPTER.decode(reader)
                        2 -> request_id = ProtoAdapter.STRING.decode(reader)
                        3 -> placement = Placement.ADAPTER.decode(reader)
                        4 -> is_test_user = ProtoAdapter.BOOL.decode(reader)
                        5 -> experiment = Experiment.ADAPTER.decode(reader)
                        6 -> extra = Extra.ADAPTER.decode(reader)
                        7 -> banner_refresh_rate_seconds = ProtoAdapter.INT64.decode(reader)
                        8 -> realistic_testing = ProtoAdapter.BOOL.decode(reader)
                        9 -> mintegral = MintegralParams.ADAPTER.decode(reader)
                        10 -> meta = MetaParams.ADAPTER.decode(reader)
                        11 -> vungle = VungleParams.ADAPTER.decode(reader)
                        12 -> pangle = PangleParams.ADAPTER.decode(reader)
                        13 -> experiments = Experiments.ADAPTER.decode(reader)
                        14 -> ui_options = UiOptions.ADAPTER.decode(reader)
                        15 -> price = Price.ADAPTER.decode(reader)
                        16 -> skoverlay = SKOverlay.ADAPTER.decode(reader)
                        17 -> autostore = Autostore.ADAPTER.decode(reader)
                        // An enum number with no Name constant throws
                        // EnumConstantNotFoundException. That number is then stored as an unknown
                        // varint under tag 18, so re-encoding still carries it. For example, wire
                        // value 99 with no matching constant leaves exchange_name null, and tag 18
                        // with value 99 ends up in unknownFields.
                        18 -> try {
                            exchange_name = Name.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // Tag 19 decodes through the nested adapter, whose own inner tags are 19
                        // and 20.
                        19 -> playback_settings = PlaybackSettings.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Required fields are checked in the order bid_response, request_id, placement,
                // and the first missing one throws. Only after that does the constructor run the
                // adapter_params rule.
                return RequestAdResponse(
                    bid_response = bid_response ?: throw missingRequiredFields(bid_response, "bid_response"),
                    request_id = request_id ?: throw missingRequiredFields(request_id, "request_id"),
                    placement = placement ?: throw missingRequiredFields(placement, "placement"),
                    is_test_user = is_test_user,
                    experiment = experiment,
                    extra = extra,
                    banner_refresh_rate_seconds = banner_refresh_rate_seconds,
                    realistic_testing = realistic_testing,
                    mintegral = mintegral,
                    meta = meta,
                    vungle = vungle,
                    pangle = pangle,
                    experiments = experiments,
                    ui_options = ui_options,
                    price = price,
                    skoverlay = skoverlay,
                    autostore = autostore,
                    exchange_name = exchange_name,
                    playback_settings = playback_settings,
                    unknownFields = unknownFields
                )
            }

            // Nested messages are redacted recursively, and all unknown bytes are dropped.
            // request_id, the two Booleans, banner_refresh_rate_seconds and the exchange_name enum
            // pass through unchanged. Each oneof field keeps its nullness, so the constructor
            // check run by copy cannot fail here.
            override fun redact(value: RequestAdResponse): RequestAdResponse = value.copy(
                bid_response = BidResponse.ADAPTER.redact(value.bid_response),
                placement = Placement.ADAPTER.redact(value.placement),
                experiment = value.experiment?.let(Experiment.ADAPTER::redact),
                extra = value.extra?.let(Extra.ADAPTER::redact),
                mintegral = value.mintegral?.let(MintegralParams.ADAPTER::redact),
                meta = value.meta?.let(MetaParams.ADAPTER::redact),
                vungle = value.vungle?.let(VungleParams.ADAPTER::redact),
                pangle = value.pangle?.let(PangleParams.ADAPTER::redact),
                experiments = value.experiments?.let(Experiments.ADAPTER::redact),
                ui_options = value.ui_options?.let(UiOptions.ADAPTER::redact),
                price = value.price?.let(Price.ADAPTER::redact),
                skoverlay = value.skoverlay?.let(SKOverlay.ADAPTER::redact),
                autostore = value.autostore?.let(Autostore.ADAPTER::redact),
                playback_settings = value.playback_settings?.let(PlaybackSettings.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcel support for the whole reply. Writing and reading go through ADAPTER, so
         * required-field and oneof checks also apply when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RequestAdResponse> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
