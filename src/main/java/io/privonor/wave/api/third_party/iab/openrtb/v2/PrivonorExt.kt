/*
 * Defines an immutable Protocol Buffers message in proto2 syntax, used with the Wire library on
 * Android. It holds two required URL strings, optional nested install-prompt, campaign-metadata
 * and UI-parameter messages, and a few optional scalars. Each class has a companion ADAPTER that
 * computes the encoded size, writes fields forward through ProtoWriter or backward through
 * ReverseProtoWriter, decodes from ProtoReader and redacts. The top-level adapter hands its nested
 * fields to the nested classes' own ADAPTERs, so encoding and decoding recurse through the tree.
 * Tags that no decoder recognises are kept as raw unknownFields bytes and written out again on
 * encode. Each companion's CREATOR reuses the ADAPTER so that instances can be passed in a Parcel.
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
import com.squareup.wire.`internal`.missingRequiredFields
import com.squareup.wire.`internal`.sanitize

import okio.ByteString

/**
 * Immutable message in which view_url and click_url are required and non-null, and every other
 * known field is nullable, with null meaning the field is absent on the wire. The WireField tag is
 * the wire number, while schemaIndex only records declaration order, so changing a tag changes the
 * binary format even when schemaIndex stays the same. unknownFields carries the encoded bytes of
 * any tags that decode did not recognise.
 */
class PrivonorExt(
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED,
        schemaIndex = 0,
        tag = 1,
    )
    val view_url: String,
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED,
        schemaIndex = 1,
        tag = 2,
    )
    val click_url: String,
    @field:WireField(
        tag = 3,
        adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.PrivonorExt\$InstallPrompt#ADAPTER",
        schemaIndex = 2,
    )
    val install_prompt: InstallPrompt? = null,
    @field:WireField(
        tag = 4,
        adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.PrivonorExt\$CampaignMetadata#ADAPTER",
        schemaIndex = 3,
    )
    val campaign_metadata: CampaignMetadata? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 4,
    )
    val direct_click_url: Boolean? = null,
    @field:WireField(
        tag = 6,
        adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.PrivonorExt\$UIParameters#ADAPTER",
        schemaIndex = 5,
    )
    val ui_params: UIParameters? = null,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
        schemaIndex = 6,
    )
    val dynamic_cpi: Double? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PrivonorExt, Nothing>(ADAPTER, unknownFields) {
    // Always throws, so a modified instance has to come from copy instead; the Nothing return type
    // tells the compiler that no value ever comes back.
    override fun newBuilder(): Nothing {
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    }

    // Structural equality over unknownFields and all seven known fields, returning false at the
    // first difference and checking the identity shortcut first.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PrivonorExt) return false
        // unknownFields is compared before any known field, so two instances decoded from inputs
        // that differ only in unrecognised tags compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (view_url != other.view_url) return false
        if (click_url != other.click_url) return false
        // Nested messages compare through their own equals, which makes equality deep across
        // InstallPrompt, CampaignMetadata and UIParameters.
        if (install_prompt != other.install_prompt) return false
        if (campaign_metadata != other.campaign_metadata) return false
        if (direct_click_url != other.direct_click_url) return false
        if (ui_params != other.ui_params) return false
        if (dynamic_cpi != other.dynamic_cpi) return false
        return true
    }

    // Computes a polynomial hash with multiplier 37 on first use and caches it in the inherited
    // hashCode field, where 0 means not yet computed. A message whose real hash is 0 is therefore
    // recomputed on every call. A null field contributes 0, and Int overflow wraps silently.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash. With
            // unknownFields hash U, view_url hash V and click_url hash C, the value after this
            // line and the next is (U*37 + V)*37 + C.
            result = result * 37 + view_url.hashCode()
            result = result * 37 + click_url.hashCode()
            result = result * 37 + (install_prompt?.hashCode() ?: 0)
            result = result * 37 + (campaign_metadata?.hashCode() ?: 0)
            result = result * 37 + (direct_click_url?.hashCode() ?: 0)
            result = result * 37 + (ui_params?.hashCode() ?: 0)
            result = result * 37 + (dynamic_cpi?.hashCode() ?: 0)
            // The cached value stays valid because every field is a val and cannot change after
            // construction.
            hashCode = result
        }
        return result
    }

    // Builds a debug string that always shows both required URLs and lists an optional field only
    // when it is non-null. With only the required fields set, the braces hold exactly two entries.
    override fun toString(): String {
        val result = mutableListOf<String>()
        // String values pass through Wire's sanitize before being joined, while nested messages
        // contribute their own toString output.
        result += """view_url=${sanitize(view_url)}"""
        result += """click_url=${sanitize(click_url)}"""
        if (install_prompt != null) result += """install_prompt=$install_prompt"""
        if (campaign_metadata != null) result += """campaign_metadata=$campaign_metadata"""
        if (direct_click_url != null) result += """direct_click_url=$direct_click_url"""
        if (ui_params != null) result += """ui_params=$ui_params"""
        if (dynamic_cpi != null) result += """dynamic_cpi=$dynamic_cpi"""
        return result.joinToString(prefix = "PrivonorExt{", separator = ", ", postfix = "}")
    }

    // Returns a new instance in which any named arguments are replaced and the other values are
    // taken from this one; unknownFields is carried over unless it is overridden. The new object
    // starts with an uncomputed hash. Nested messages are passed by reference, and no deep copy is
    // needed because they are immutable too.
    fun copy(
        view_url: String = this.view_url,
        click_url: String = this.click_url,
        install_prompt: InstallPrompt? = this.install_prompt,
        campaign_metadata: CampaignMetadata? = this.campaign_metadata,
        direct_click_url: Boolean? = this.direct_click_url,
        ui_params: UIParameters? = this.ui_params,
        dynamic_cpi: Double? = this.dynamic_cpi,
        unknownFields: ByteString = this.unknownFields,
    ): PrivonorExt = PrivonorExt(
        view_url,
        click_url,
        install_prompt,
        campaign_metadata,
        direct_click_url,
        ui_params,
        dynamic_cpi,
        unknownFields
    )

    // Nested message of counters and model attributes in which only user_impressions is required.
    // Its tags skip 7, 9 and 10, so a value arriving under one of those numbers lands in
    // unknownFields instead of being dropped. Tag and schemaIndex differ here: for example,
    // model_version uses tag 8 with schemaIndex 6, and ipm_model_version uses tag 15 with
    // schemaIndex 11.
    class CampaignMetadata(
        @field:WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REQUIRED,
            schemaIndex = 0,
            tag = 1,
        )
        val user_impressions: Long,
        @field:WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            schemaIndex = 1,
            tag = 2,
        )
        val device_cluster: Long? = null,
        @field:WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            schemaIndex = 2,
            tag = 3,
        )
        val days_since_last_uai: Long? = null,
        @field:WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            schemaIndex = 3,
            tag = 4,
        )
        val is_test_market: Boolean? = null,
        @field:WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            schemaIndex = 4,
            tag = 5,
        )
        val privonor_impressions: Long? = null,
        @field:WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            schemaIndex = 5,
            tag = 6,
        )
        val wave_impressions: Long? = null,
        @field:WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            schemaIndex = 6,
            tag = 8,
        )
        val model_version: String? = null,
        @field:WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            schemaIndex = 7,
            tag = 11,
        )
        val video_impressions: Long? = null,
        @field:WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            schemaIndex = 8,
            tag = 12,
        )
        val cluster_for_mapped_app_id: Boolean? = null,
        @field:WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            schemaIndex = 9,
            tag = 13,
        )
        val model_name: String? = null,
        @field:WireField(
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
            schemaIndex = 10,
            tag = 14,
        )
        val predicted_ipm: Double? = null,
        @field:WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            schemaIndex = 11,
            tag = 15,
        )
        val ipm_model_version: Long? = null,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<CampaignMetadata, Nothing>(ADAPTER, unknownFields) {
        // Always throws, like the outer newBuilder; use copy to derive changed values.
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        // Compares unknownFields and then the twelve known fields in declaration order, returning
        // false at the first difference; user_impressions is a non-null Long compared by value.
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is CampaignMetadata) return false
            if (unknownFields != other.unknownFields) return false
            if (user_impressions != other.user_impressions) return false
            if (device_cluster != other.device_cluster) return false
            if (days_since_last_uai != other.days_since_last_uai) return false
            if (is_test_market != other.is_test_market) return false
            if (privonor_impressions != other.privonor_impressions) return false
            if (wave_impressions != other.wave_impressions) return false
            if (model_version != other.model_version) return false
            if (video_impressions != other.video_impressions) return false
            if (cluster_for_mapped_app_id != other.cluster_for_mapped_app_id) return false
            if (model_name != other.model_name) return false
            if (predicted_ipm != other.predicted_ipm) return false
            if (ipm_model_version != other.ipm_model_version) return false
            return true
        }

        // Uses the same cached 37-multiplier scheme as the outer class, over twelve fields. With
        // unknownFields hash U and user_impressions 5, the value after the second step is U*37 +
        // 5, because Long.hashCode of a small non-negative value equals the value itself.
        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + user_impressions.hashCode()
                result = result * 37 + (device_cluster?.hashCode() ?: 0)
                result = result * 37 + (days_since_last_uai?.hashCode() ?: 0)
                result = result * 37 + (is_test_market?.hashCode() ?: 0)
                result = result * 37 + (privonor_impressions?.hashCode() ?: 0)
                result = result * 37 + (wave_impressions?.hashCode() ?: 0)
                result = result * 37 + (model_version?.hashCode() ?: 0)
                result = result * 37 + (video_impressions?.hashCode() ?: 0)
                result = result * 37 + (cluster_for_mapped_app_id?.hashCode() ?: 0)
                result = result * 37 + (model_name?.hashCode() ?: 0)
                result = result * 37 + (predicted_ipm?.hashCode() ?: 0)
                result = result * 37 + (ipm_model_version?.hashCode() ?: 0)
                hashCode = result
            }
            return result
        }

        // Always includes user_impressions and then only the non-null optional fields. Only the
        // two string fields go through sanitize; numbers and booleans print as they are. For
        // user_impressions 3 and device_cluster 7 with every other field null, the output is
        // CampaignMetadata{user_impressions=3, device_cluster=7}.
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """user_impressions=$user_impressions"""
            if (device_cluster != null) result += """device_cluster=$device_cluster"""
            if (days_since_last_uai != null) result += """days_since_last_uai=$days_since_last_uai"""
            if (is_test_market != null) result += """is_test_market=$is_test_market"""
            if (privonor_impressions != null) result += """privonor_impressions=$privonor_impressions"""
            if (wave_impressions != null) result += """wave_impressions=$wave_impressions"""
            if (model_version != null) result += """model_version=${sanitize(model_version)}"""
            if (video_impressions != null) result += """video_impressions=$video_impressions"""
            if (cluster_for_mapped_app_id != null) result += """cluster_for_mapped_app_id=$cluster_for_mapped_app_id"""
            if (model_name != null) result += """model_name=${sanitize(model_name)}"""
            if (predicted_ipm != null) result += """predicted_ipm=$predicted_ipm"""
            if (ipm_model_version != null) result += """ipm_model_version=$ipm_model_version"""
            return result.joinToString(prefix = "CampaignMetadata{", separator = ", ", postfix = "}")
        }

        // Copy with per-field overrides: passing null for an optional field clears it, while
        // user_impressions can only be replaced by another non-null Long.
        fun copy(
            user_impressions: Long = this.user_impressions,
            device_cluster: Long? = this.device_cluster,
            days_since_last_uai: Long? = this.days_since_last_uai,
            is_test_market: Boolean? = this.is_test_market,
            privonor_impressions: Long? = this.privonor_impressions,
            wave_impressions: Long? = this.wave_impressions,
            model_version: String? = this.model_version,
            video_impressions: Long? = this.video_impressions,
            cluster_for_mapped_app_id: Boolean? = this.cluster_for_mapped_app_id,
            model_name: String? = this.model_name,
            predicted_ipm: Double? = this.predicted_ipm,
            ipm_model_version: Long? = this.ipm_model_version,
            unknownFields: ByteString = this.unknownFields,
        ): CampaignMetadata = CampaignMetadata(
            user_impressions,
            device_cluster,
            days_since_last_uai,
            is_test_market,
            privonor_impressions,
            wave_impressions,
            model_version,
            video_impressions,
            cluster_for_mapped_app_id,
            model_name,
            predicted_ipm,
            ipm_model_version,
            unknownFields
        )

        // Companion holding the binary codec and the Parcelable creator for CampaignMetadata; the
        // outer adapter encodes and decodes its tag 4 through this ADAPTER.
        companion object {
            // Length-delimited proto2 codec, which means that when the message is embedded as a
            // field it is framed as a tag, a length prefix and a body. The type URL and the proto
            // path passed here are descriptive metadata, used for example when the message is
            // wrapped in an AnyMessage.
            @JvmField
            val ADAPTER: ProtoAdapter<CampaignMetadata> = object : ProtoAdapter<CampaignMetadata>(
                FieldEncoding.LENGTH_DELIMITED,
                CampaignMetadata::class,
                "type.googleapis.com/third_party.iab.openrtb.v2.PrivonorExt.CampaignMetadata",
                Syntax.PROTO_2,
                null,
                "third_party/iab/openrtb/v2/ext.proto"
            ) {
                // Sums the raw unknownFields length and the tagged size of each field.
                // encodedSizeWithTag gives 0 for a null value, so absent optional fields add
                // nothing. This total must match what encode writes, because the ProtoWriter path
                // uses it as the length prefix when the message is nested.
                override fun encodedSize(value: CampaignMetadata): Int {
                    var size = value.unknownFields.size
                    size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.user_impressions)
                    size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.device_cluster)
                    size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.days_since_last_uai)
                    size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_test_market)
                    size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.privonor_impressions)
                    size += ProtoAdapter.INT64.encodedSizeWithTag(6, value.wave_impressions)
                    size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.model_version)
                    size += ProtoAdapter.INT64.encodedSizeWithTag(11, value.video_impressions)
                    size += ProtoAdapter.BOOL.encodedSizeWithTag(12, value.cluster_for_mapped_app_id)
                    size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.model_name)
                    size += ProtoAdapter.DOUBLE.encodedSizeWithTag(14, value.predicted_ipm)
                    size += ProtoAdapter.INT64.encodedSizeWithTag(15, value.ipm_model_version)
                    return size
                }

                // The forward writer emits fields in ascending tag order, skipping nulls, and
                // appends unknownFields last, so unrecognised data survives a round trip through
                // decode and encode.
                override fun encode(writer: ProtoWriter, value: CampaignMetadata) {
                    ProtoAdapter.INT64.encodeWithTag(writer, 1, value.user_impressions)
                    ProtoAdapter.INT64.encodeWithTag(writer, 2, value.device_cluster)
                    ProtoAdapter.INT64.encodeWithTag(writer, 3, value.days_since_last_uai)
                    ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_test_market)
                    ProtoAdapter.INT64.encodeWithTag(writer, 5, value.privonor_impressions)
                    ProtoAdapter.INT64.encodeWithTag(writer, 6, value.wave_impressions)
                    ProtoAdapter.STRING.encodeWithTag(writer, 8, value.model_version)
                    ProtoAdapter.INT64.encodeWithTag(writer, 11, value.video_impressions)
                    ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.cluster_for_mapped_app_id)
                    ProtoAdapter.STRING.encodeWithTag(writer, 13, value.model_name)
                    ProtoAdapter.DOUBLE.encodeWithTag(writer, 14, value.predicted_ipm)
                    ProtoAdapter.INT64.encodeWithTag(writer, 15, value.ipm_model_version)
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter builds its output from the end backwards, so these steps run
                // in mirror order. Writing unknownFields first and tag 1 last produces the same
                // byte layout as the forward encode. When a field is added, this list must stay
                // the exact reverse of the forward one.
                override fun encode(writer: ReverseProtoWriter, value: CampaignMetadata) {
                    writer.writeBytes(value.unknownFields)
                    ProtoAdapter.INT64.encodeWithTag(writer, 15, value.ipm_model_version)
                    ProtoAdapter.DOUBLE.encodeWithTag(writer, 14, value.predicted_ipm)
                    ProtoAdapter.STRING.encodeWithTag(writer, 13, value.model_name)
                    ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.cluster_for_mapped_app_id)
                    ProtoAdapter.INT64.encodeWithTag(writer, 11, value.video_impressions)
                    ProtoAdapter.STRING.encodeWithTag(writer, 8, value.model_version)
                    ProtoAdapter.INT64.encodeWithTag(writer, 6, value.wave_impressions)
                    ProtoAdapter.INT64.encodeWithTag(writer, 5, value.privonor_impressions)
                    ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_test_market)
                    ProtoAdapter.INT64.encodeWithTag(writer, 3, value.days_since_last_uai)
                    ProtoAdapter.INT64.encodeWithTag(writer, 2, value.device_cluster)
                    ProtoAdapter.INT64.encodeWithTag(writer, 1, value.user_impressions)
                }

                // Reads tags until the end of the message and stores each known value in a
                // nullable local. forEachTag gathers every tag handled by readUnknownField and
                // returns those bytes as unknownFields.
                override fun decode(reader: ProtoReader): CampaignMetadata {
                    var user_impressions: Long? = null
                    var device_cluster: Long? = null
                    var days_since_last_uai: Long? = null
                    var is_test_market: Boolean? = null
                    var privonor_impressions: Long? = null
                    var wave_impressions: Long? = null
                    var model_version: String? = null
                    var video_impressions: Long? = null
                    var cluster_for_mapped_app_id: Boolean? = null
                    var model_name: String? = null
                    var predicted_ipm: Double? = null
                    var ipm_model_version: Long? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // Every branch assigns a value instead of accumulating one, so when a
                            // tag appears twice the later value wins. For example,
                            // user_impressions encoded first as 2 and then as 9 decodes to 9.
                            1 -> user_impressions = ProtoAdapter.INT64.decode(reader)
                            2 -> device_cluster = ProtoAdapter.INT64.decode(reader)
                            3 -> days_since_last_uai = ProtoAdapter.INT64.decode(reader)
                            4 -> is_test_market = ProtoAdapter.BOOL.decode(reader)
                            5 -> privonor_impressions = ProtoAdapter.INT64.decode(reader)
                            6 -> wave_impressions = ProtoAdapter.INT64.decode(reader)
                            8 -> model_version = ProtoAdapter.STRING.decode(reader)
                            11 -> video_impressions = ProtoAdapter.INT64.decode(reader)
                            12 -> cluster_for_mapped_app_id = ProtoAdapter.BOOL.decode(reader)
                            13 -> model_name = ProtoAdapter.STRING.decode(reader)
                            14 -> predicted_ipm = ProtoAdapter.DOUBLE.decode(reader)
                            15 -> ipm_model_version = ProtoAdapter.INT64.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // The instance is built only after the whole input has been read. A missing
                    // tag 1 makes missingRequiredFields throw instead of defaulting to 0, while
                    // absent optional fields stay null.
                    return CampaignMetadata(
                        user_impressions = user_impressions ?: throw missingRequiredFields(
                            user_impressions,
                            "user_impressions"
                        ),
                        device_cluster = device_cluster,
                        days_since_last_uai = days_since_last_uai,
                        is_test_market = is_test_market,
                        privonor_impressions = privonor_impressions,
                        wave_impressions = wave_impressions,
                        model_version = model_version,
                        video_impressions = video_impressions,
                        cluster_for_mapped_app_id = cluster_for_mapped_app_id,
                        model_name = model_name,
                        predicted_ipm = predicted_ipm,
                        ipm_model_version = ipm_model_version,
                        unknownFields = unknownFields
                    )
                }

                // Redaction here only drops unknownFields. No field is marked as redacted, so
                // every known value, including user_impressions, is kept.
                override fun redact(value: CampaignMetadata): CampaignMetadata = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            // Parcelable support: AndroidMessage.newCreator rebuilds instances by decoding the
            // parcelled bytes with ADAPTER. Parcelling therefore follows the same wire format and
            // the same required-field check as decode.
            @JvmField
            val CREATOR: Parcelable.Creator<CampaignMetadata> = AndroidMessage.newCreator(ADAPTER)

            // Fixed Java serialization version identifier; changing it makes previously serialized
            // instances fail to deserialize.
            private const val serialVersionUID: Long = 0L
        }
    }

    // Nested message with a required template_url and an optional params string, both carried as
    // plain strings; the outer message holds it under tag 3.
    class InstallPrompt(
        @field:WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            schemaIndex = 0,
            tag = 1,
        )
        val template_url: String,
        @field:WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            schemaIndex = 1,
            tag = 2,
        )
        val params: String? = null,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<InstallPrompt, Nothing>(ADAPTER, unknownFields) {
        /**
         * Always throws; use copy to derive changed values.
         */
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Compares unknownFields, then template_url, then params; a null params equals only
         * another null params.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is InstallPrompt) return false
            if (unknownFields != other.unknownFields) return false
            if (template_url != other.template_url) return false
            if (params != other.params) return false
            return true
        }

        /**
         * Cached hash: with unknownFields hash U, template_url hash T and a null params, the
         * result is (U*37 + T)*37, because the null params contributes 0.
         */
        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + template_url.hashCode()
                result = result * 37 + (params?.hashCode() ?: 0)
                hashCode = result
            }
            return result
        }

        /**
         * Both strings go through sanitize. params is listed only when it is non-null, so an
         * instance without params prints a single entry.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """template_url=${sanitize(template_url)}"""
            if (params != null) result += """params=${sanitize(params)}"""
            return result.joinToString(prefix = "InstallPrompt{", separator = ", ", postfix = "}")
        }

        /**
         * unknownFields is kept unless it is passed explicitly, and omitting params keeps the
         * current value rather than clearing it.
         */
        fun copy(
            template_url: String = this.template_url,
            params: String? = this.params,
            unknownFields: ByteString = this.unknownFields,
        ): InstallPrompt = InstallPrompt(template_url, params, unknownFields)

        /**
         * Companion with the InstallPrompt codec and creator; the outer adapter uses this ADAPTER
         * for tag 3.
         */
        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<InstallPrompt> = object : ProtoAdapter<InstallPrompt>(
                FieldEncoding.LENGTH_DELIMITED,
                InstallPrompt::class,
                "type.googleapis.com/third_party.iab.openrtb.v2.PrivonorExt.InstallPrompt",
                Syntax.PROTO_2,
                null,
                "third_party/iab/openrtb/v2/ext.proto"
            ) {
                // Size is the unknownFields length plus the tagged string sizes. A null params
                // adds 0, while template_url always adds at least its tag and length prefix, even
                // when it is an empty string.
                override fun encodedSize(value: InstallPrompt): Int {
                    var size = value.unknownFields.size
                    size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.template_url)
                    size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.params)
                    return size
                }

                // Writes template_url and then params in tag order, with unknownFields appended
                // last.
                override fun encode(writer: ProtoWriter, value: InstallPrompt) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.template_url)
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.params)
                    writer.writeBytes(value.unknownFields)
                }

                // Mirror of the forward encode for the reverse writer: unknownFields first, then
                // tag 2, then tag 1.
                override fun encode(writer: ReverseProtoWriter, value: InstallPrompt) {
                    writer.writeBytes(value.unknownFields)
                    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.params)
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.template_url)
                }

                // Collects tags 1 and 2 into locals, keeping the last occurrence of each; any
                // other tag goes to unknownFields.
                override fun decode(reader: ProtoReader): InstallPrompt {
                    var template_url: String? = null
                    var params: String? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> template_url = ProtoAdapter.STRING.decode(reader)
                            2 -> params = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // Throws through missingRequiredFields when tag 1 never appeared. An
                    // InstallPrompt without template_url therefore cannot be decoded, either on
                    // its own or as tag 3 of the outer message.
                    return InstallPrompt(
                        template_url = template_url ?: throw missingRequiredFields(
                            template_url,
                            "template_url"
                        ),
                        params = params,
                        unknownFields = unknownFields
                    )
                }

                // Only clears unknownFields; both known strings are kept.
                override fun redact(value: InstallPrompt): InstallPrompt = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            // Parcelable creator backed by ADAPTER, so a parcelled instance travels as its encoded
            // bytes.
            @JvmField
            val CREATOR: Parcelable.Creator<InstallPrompt> = AndroidMessage.newCreator(ADAPTER)

            // Fixed serialization version identifier, matching the other message classes.
            private const val serialVersionUID: Long = 0L
        }
    }

    // Nested message of display hints in which every field is optional. An instance with all
    // fields null is valid and encodes to its unknownFields bytes alone. The outer message carries
    // it under tag 6.
    class UIParameters(
        @field:WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            schemaIndex = 0,
            tag = 1,
        )
        val icon_url: String? = null,
        @field:WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            schemaIndex = 1,
            tag = 2,
        )
        val playable_end_card: Boolean? = null,
        @field:WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            schemaIndex = 2,
            tag = 3,
        )
        val advertiser_app_title: String? = null,
        @field:WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            schemaIndex = 3,
            tag = 4,
        )
        val advertiser_app_rating: String? = null,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<UIParameters, Nothing>(ADAPTER, unknownFields) {
        /**
         * Always throws; use copy to derive changed values.
         */
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Equality over unknownFields and the four optional fields, so two all-null instances with
         * empty unknownFields are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is UIParameters) return false
            if (unknownFields != other.unknownFields) return false
            if (icon_url != other.icon_url) return false
            if (playable_end_card != other.playable_end_card) return false
            if (advertiser_app_title != other.advertiser_app_title) return false
            if (advertiser_app_rating != other.advertiser_app_rating) return false
            return true
        }

        /**
         * Every field is nullable, so an all-null instance hashes to U*37*37*37*37 in wrapping Int
         * arithmetic, where U is the unknownFields hash. If that product wraps to 0, the value is
         * recomputed on every call.
         */
        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + (icon_url?.hashCode() ?: 0)
                result = result * 37 + (playable_end_card?.hashCode() ?: 0)
                result = result * 37 + (advertiser_app_title?.hashCode() ?: 0)
                result = result * 37 + (advertiser_app_rating?.hashCode() ?: 0)
                hashCode = result
            }
            return result
        }

        /**
         * Lists only non-null fields, so an all-null instance prints UIParameters{} and one with
         * only playable_end_card set to true prints UIParameters{playable_end_card=true}.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            if (icon_url != null) result += """icon_url=${sanitize(icon_url)}"""
            if (playable_end_card != null) result += """playable_end_card=$playable_end_card"""
            if (advertiser_app_title != null) result += """advertiser_app_title=${sanitize(advertiser_app_title)}"""
            if (advertiser_app_rating != null) result += """advertiser_app_rating=${sanitize(advertiser_app_rating)}"""
            return result.joinToString(prefix = "UIParameters{", separator = ", ", postfix = "}")
        }

        /**
         * Copy with per-field overrides; since every field is nullable, passing null for any of
         * them is accepted and clears it.
         */
        fun copy(
            icon_url: String? = this.icon_url,
            playable_end_card: Boolean? = this.playable_end_card,
            advertiser_app_title: String? = this.advertiser_app_title,
            advertiser_app_rating: String? = this.advertiser_app_rating,
            unknownFields: ByteString = this.unknownFields,
        ): UIParameters = UIParameters(
            icon_url,
            playable_end_card,
            advertiser_app_title,
            advertiser_app_rating,
            unknownFields
        )

        /**
         * Companion with the UIParameters codec and creator; the outer adapter uses this ADAPTER
         * for tag 6.
         */
        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<UIParameters> = object : ProtoAdapter<UIParameters>(
                FieldEncoding.LENGTH_DELIMITED,
                UIParameters::class,
                "type.googleapis.com/third_party.iab.openrtb.v2.PrivonorExt.UIParameters",
                Syntax.PROTO_2,
                null,
                "third_party/iab/openrtb/v2/ext.proto"
            ) {
                // Each of the four optional fields adds 0 when it is null, so an all-null instance
                // with no unknown bytes has size 0. When nested, such an instance costs only its
                // tag and a zero length prefix.
                override fun encodedSize(value: UIParameters): Int {
                    var size = value.unknownFields.size
                    size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.icon_url)
                    size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.playable_end_card)
                    size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.advertiser_app_title)
                    size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.advertiser_app_rating)
                    return size
                }

                // Writes tags 1 to 4 in order, skipping nulls, then appends unknownFields.
                override fun encode(writer: ProtoWriter, value: UIParameters) {
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon_url)
                    ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.playable_end_card)
                    ProtoAdapter.STRING.encodeWithTag(writer, 3, value.advertiser_app_title)
                    ProtoAdapter.STRING.encodeWithTag(writer, 4, value.advertiser_app_rating)
                    writer.writeBytes(value.unknownFields)
                }

                // Reverse-writer mirror: unknownFields first, then tags 4 down to 1.
                override fun encode(writer: ReverseProtoWriter, value: UIParameters) {
                    writer.writeBytes(value.unknownFields)
                    ProtoAdapter.STRING.encodeWithTag(writer, 4, value.advertiser_app_rating)
                    ProtoAdapter.STRING.encodeWithTag(writer, 3, value.advertiser_app_title)
                    ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.playable_end_card)
                    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon_url)
                }

                // No field is required, so decoding never throws for a missing tag, and an empty
                // input yields an all-null instance. A repeated tag keeps its last value.
                override fun decode(reader: ProtoReader): UIParameters {
                    var icon_url: String? = null
                    var playable_end_card: Boolean? = null
                    var advertiser_app_title: String? = null
                    var advertiser_app_rating: String? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> icon_url = ProtoAdapter.STRING.decode(reader)
                            2 -> playable_end_card = ProtoAdapter.BOOL.decode(reader)
                            3 -> advertiser_app_title = ProtoAdapter.STRING.decode(reader)
                            4 -> advertiser_app_rating = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return UIParameters(
                        icon_url = icon_url,
                        playable_end_card = playable_end_card,
                        advertiser_app_title = advertiser_app_title,
                        advertiser_app_rating = advertiser_app_rating,
                        unknownFields = unknownFields
                    )
                }

                // Clears only unknownFields; the four display fields are kept.
                override fun redact(value: UIParameters): UIParameters = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            // Parcelable creator backed by ADAPTER.
            @JvmField
            val CREATOR: Parcelable.Creator<UIParameters> = AndroidMessage.newCreator(ADAPTER)

            // Fixed serialization version identifier, matching the other message classes.
            private const val serialVersionUID: Long = 0L
        }
    }

    // Companion for the top-level message. Its ADAPTER is the entry point for encoding and
    // decoding the whole tree, and CREATOR makes the message Parcelable.
    companion object {
        /**
         * Length-delimited proto2 codec for the top-level message. Its nested fields are handled
         * by delegating to InstallPrompt.ADAPTER, CampaignMetadata.ADAPTER and
         * UIParameters.ADAPTER.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<PrivonorExt> = object : ProtoAdapter<PrivonorExt>(
            FieldEncoding.LENGTH_DELIMITED,
            PrivonorExt::class,
            "type.googleapis.com/third_party.iab.openrtb.v2.PrivonorExt",
            Syntax.PROTO_2,
            null,
            "third_party/iab/openrtb/v2/ext.proto"
        ) {
            // Adds the raw unknownFields length and the tagged size of each field. A nested
            // message reports its tag, its length prefix and its body, so this total is correct
            // only while each nested encodedSize agrees with that class's encode.
            override fun encodedSize(value: PrivonorExt): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.view_url)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.click_url)
                size += InstallPrompt.ADAPTER.encodedSizeWithTag(3, value.install_prompt)
                size += CampaignMetadata.ADAPTER.encodedSizeWithTag(4, value.campaign_metadata)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.direct_click_url)
                size += UIParameters.ADAPTER.encodedSizeWithTag(6, value.ui_params)
                size += ProtoAdapter.DOUBLE.encodedSizeWithTag(7, value.dynamic_cpi)
                return size
            }

            // Writes tags 1 to 7 in order, passing nested messages to their own adapters, then
            // appends the unknown bytes; the result matches the size computed above.
            override fun encode(writer: ProtoWriter, value: PrivonorExt) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.view_url)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.click_url)
                InstallPrompt.ADAPTER.encodeWithTag(writer, 3, value.install_prompt)
                CampaignMetadata.ADAPTER.encodeWithTag(writer, 4, value.campaign_metadata)
                ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.direct_click_url)
                UIParameters.ADAPTER.encodeWithTag(writer, 6, value.ui_params)
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 7, value.dynamic_cpi)
                writer.writeBytes(value.unknownFields)
            }

            // Reverse-writer mirror: unknownFields first, then tag 7 down to tag 1, which gives
            // the same bytes as the forward path.
            override fun encode(writer: ReverseProtoWriter, value: PrivonorExt) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 7, value.dynamic_cpi)
                UIParameters.ADAPTER.encodeWithTag(writer, 6, value.ui_params)
                ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.direct_click_url)
                CampaignMetadata.ADAPTER.encodeWithTag(writer, 4, value.campaign_metadata)
                InstallPrompt.ADAPTER.encodeWithTag(writer, 3, value.install_prompt)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.click_url)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.view_url)
            }

            // Fills nullable locals from the stream. A nested tag is decoded by the matching
            // nested adapter, which reads only that field's length-delimited slice and may itself
            // throw when its own required field is missing.
            override fun decode(reader: ProtoReader): PrivonorExt {
                var view_url: String? = null
                var click_url: String? = null
                var install_prompt: InstallPrompt? = null
                var campaign_metadata: CampaignMetadata? = null
                var direct_click_url: Boolean? = null
                var ui_params: UIParameters? = null
                var dynamic_cpi: Double? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> view_url = ProtoAdapter.STRING.decode(reader)
                        2 -> click_url = ProtoAdapter.STRING.decode(reader)
                        // A repeated tag 3, 4 or 6 replaces the earlier nested message instead of
                        // merging into it.
                        3 -> install_prompt = InstallPrompt.ADAPTER.decode(reader)
                        4 -> campaign_metadata = CampaignMetadata.ADAPTER.decode(reader)
                        5 -> direct_click_url = ProtoAdapter.BOOL.decode(reader)
                        6 -> ui_params = UIParameters.ADAPTER.decode(reader)
                        7 -> dynamic_cpi = ProtoAdapter.DOUBLE.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // view_url is checked before click_url, so when both are missing the thrown error
                // comes from the view_url check.
                return PrivonorExt(
                    view_url = view_url ?: throw missingRequiredFields(view_url, "view_url"),
                    click_url = click_url ?: throw missingRequiredFields(click_url, "click_url"),
                    install_prompt = install_prompt,
                    campaign_metadata = campaign_metadata,
                    direct_click_url = direct_click_url,
                    ui_params = ui_params,
                    dynamic_cpi = dynamic_cpi,
                    unknownFields = unknownFields
                )
            }

            // Unlike the nested redacts, this one also recurses: each non-null nested message is
            // replaced by its redacted copy. Unknown bytes are stripped at every level while all
            // known values stay.
            override fun redact(value: PrivonorExt): PrivonorExt = value.copy(
                install_prompt = value.install_prompt?.let(InstallPrompt.ADAPTER::redact),
                campaign_metadata = value.campaign_metadata?.let(CampaignMetadata.ADAPTER::redact),
                ui_params = value.ui_params?.let(UIParameters.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcelable creator backed by the top-level ADAPTER, so parcelling the message carries
         * the whole nested tree as encoded bytes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PrivonorExt> = AndroidMessage.newCreator(ADAPTER)

        /**
         * Fixed serialization version identifier, matching the nested classes.
         */
        private const val serialVersionUID: Long = 0L
    }
}
