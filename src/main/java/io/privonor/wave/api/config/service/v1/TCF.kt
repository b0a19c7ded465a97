/*
 * Holds a proto2 configuration message of nine optional fields (two URLs, two version numbers,
 * three language or country strings and two flags) and converts it to and from the protobuf wire
 * format and Android Parcels. Each TCF instance is immutable and keeps the decoded values together
 * with any unrecognized fields as raw bytes. The companion ADAPTER does all sizing, encoding,
 * decoding and redaction, and CREATOR reuses that same adapter for parceling. Decoding accepts
 * tags in any order and keeps unknown tags, so re-encoding a decoded message writes them back out.
 * Equality, hashing and copy all cover the nine fields plus the unknown bytes.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every field defaults to null, which means "absent on the wire". Null fields add nothing to the
 * encoded size, are not written and are left out of toString, so TCF() encodes to zero bytes.
 */
class TCF(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
    )
    val config_url: String? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 1,
    )
    val config_version: Int? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 2,
    )
    val config_language: String? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 3,
    )
    val publisher_country_code: String? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 4,
    )
    val publisher_privacy_policy_url: String? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 5,
    )
    val tcf_applies: Boolean? = null,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 6,
    )
    val purpose_one_treatment: Boolean? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 7,
    )
    val cmp_version: Int? = null,
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 8,
    )
    val translations_language: String? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<TCF, Nothing>(ADAPTER, unknownFields) {
    // Always throws, so nothing can obtain a builder from this class; derive a changed instance
    // with copy instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields is compared first, so two messages whose known fields all match but which
    // carry different unrecognized bytes are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TCF) return false
        if (unknownFields != other.unknownFields) return false
        if (config_url != other.config_url) return false
        if (config_version != other.config_version) return false
        if (config_language != other.config_language) return false
        if (publisher_country_code != other.publisher_country_code) return false
        if (publisher_privacy_policy_url != other.publisher_privacy_policy_url) return false
        if (tcf_applies != other.tcf_applies) return false
        if (purpose_one_treatment != other.purpose_one_treatment) return false
        if (cmp_version != other.cmp_version) return false
        if (translations_language != other.translations_language) return false
        return true
    }

    // The result is cached in the inherited hashCode field, and 0 means "not computed yet".
    // Caching is valid because every property is a val. A message whose real hash comes out as 0
    // is rehashed on every call. Each null field folds in as 0, so an all-null message hashes to h
    // multiplied by 37 nine times, where h is the hash of its unknown bytes.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (config_url?.hashCode() ?: 0)
            result = result * 37 + (config_version?.hashCode() ?: 0)
            result = result * 37 + (config_language?.hashCode() ?: 0)
            result = result * 37 + (publisher_country_code?.hashCode() ?: 0)
            result = result * 37 + (publisher_privacy_policy_url?.hashCode() ?: 0)
            result = result * 37 + (tcf_applies?.hashCode() ?: 0)
            result = result * 37 + (purpose_one_treatment?.hashCode() ?: 0)
            result = result * 37 + (cmp_version?.hashCode() ?: 0)
            result = result * 37 + (translations_language?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    // Lists only non-null fields, in tag order, and passes string values through sanitize. An
    // all-null message prints as "TCF{}", and one with only cmp_version = 3 prints as
    // "TCF{cmp_version=3}".
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (config_url != null) result += """config_url=${sanitize(config_url)}"""
        if (config_version != null) result += """config_version=$config_version"""
        if (config_language != null) result += """config_language=${sanitize(config_language)}"""
        if (publisher_country_code != null) result += """publisher_country_code=${sanitize(publisher_country_code)}"""
        if (publisher_privacy_policy_url != null) result += """publisher_privacy_policy_url=${sanitize(publisher_privacy_policy_url)}"""
        if (tcf_applies != null) result += """tcf_applies=$tcf_applies"""
        if (purpose_one_treatment != null) result += """purpose_one_treatment=$purpose_one_treatment"""
        if (cmp_version != null) result += """cmp_version=$cmp_version"""
        if (translations_language != null) result += """translations_language=${sanitize(translations_language)}"""
        return result.joinToString(prefix = "TCF{", separator = ", ", postfix = "}")
    }

    // Each parameter defaults to the current value, so a caller names only the fields to change.
    // Passing null explicitly clears that field, and the unknown bytes carry over unless replaced.
    fun copy(
        config_url: String? = this.config_url,
        config_version: Int? = this.config_version,
        config_language: String? = this.config_language,
        publisher_country_code: String? = this.publisher_country_code,
        publisher_privacy_policy_url: String? = this.publisher_privacy_policy_url,
        tcf_applies: Boolean? = this.tcf_applies,
        purpose_one_treatment: Boolean? = this.purpose_one_treatment,
        cmp_version: Int? = this.cmp_version,
        translations_language: String? = this.translations_language,
        unknownFields: ByteString = this.unknownFields
    ): TCF = TCF(
        config_url,
        config_version,
        config_language,
        publisher_country_code,
        publisher_privacy_policy_url,
        tcf_applies,
        purpose_one_treatment,
        cmp_version,
        translations_language,
        unknownFields
    )

    companion object {
        // Fixed at 0L for Java serialization of the message.
        private const val serialVersionUID: Long = 0L

        // The adapter is LENGTH_DELIMITED because a TCF embedded in another message is written as
        // a length-prefixed byte block. It declares proto2 syntax, so presence is tracked through
        // nullability rather than through default values.
        @JvmField
        val ADAPTER: ProtoAdapter<TCF> = object : ProtoAdapter<TCF>(
            FieldEncoding.LENGTH_DELIMITED, 
            TCF::class, 
            "type.googleapis.com/config.service.v1.TCF", 
            Syntax.PROTO_2, 
            null, 
            "config/service/v1/service.proto"
        ) {
            // Sums the raw unknown bytes and each field's tag-plus-value size, and a null field
            // adds 0. For example, config_version = 5 costs 2 bytes: one tag byte ((2 << 3) |
            // varint = 16) and one varint byte for 5. tcf_applies = true likewise costs 2 bytes,
            // with tag byte 48 and value byte 1.
            override fun encodedSize(value: TCF): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.config_url)
                size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.config_version)
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.config_language)
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.publisher_country_code)
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.publisher_privacy_policy_url)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.tcf_applies)
                size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.purpose_one_treatment)
                size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.cmp_version)
                size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.translations_language)
                return size
            }

            // The forward writer emits fields in ascending tag order and appends the unknown bytes
            // after all known fields.
            override fun encode(writer: ProtoWriter, value: TCF) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.config_url)
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.config_version)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.config_language)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.publisher_country_code)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.publisher_privacy_policy_url)
                ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.tcf_applies)
                ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.purpose_one_treatment)
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.cmp_version)
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.translations_language)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backwards, so the steps run in
            // mirror order: unknown bytes first, then tags 9 down to 1. The finished bytes match
            // the forward encode. Reordering these steps would change the output layout.
            override fun encode(writer: ReverseProtoWriter, value: TCF) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.translations_language)
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.cmp_version)
                ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.purpose_one_treatment)
                ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.tcf_applies)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.publisher_privacy_policy_url)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.publisher_country_code)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.config_language)
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.config_version)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.config_url)
            }

            // Each field starts as null, so a tag missing from the input stays absent. If a tag
            // appears more than once, the later assignment overwrites the earlier one, so the last
            // value wins.
            override fun decode(reader: ProtoReader): TCF {
                var config_url: String? = null
                var config_version: Int? = null
                var config_language: String? = null
                var publisher_country_code: String? = null
                var publisher_privacy_policy_url: String? = null
                var tcf_applies: Boolean? = null
                var purpose_one_treatment: Boolean? = null
                var cmp_version: Int? = null
                var translations_language: String? = null
                // forEachTag reads tags until the end of the message and returns the bytes
                // collected by readUnknownField. Any tag outside 1 to 9 is therefore kept, not
                // dropped, and becomes the new message's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> config_url = ProtoAdapter.STRING.decode(reader)
                        2 -> config_version = ProtoAdapter.INT32.decode(reader)
                        3 -> config_language = ProtoAdapter.STRING.decode(reader)
                        4 -> publisher_country_code = ProtoAdapter.STRING.decode(reader)
                        5 -> publisher_privacy_policy_url = ProtoAdapter.STRING.decode(reader)
                        6 -> tcf_applies = ProtoAdapter.BOOL.decode(reader)
                        7 -> purpose_one_treatment = ProtoAdapter.BOOL.decode(reader)
                        8 -> cmp_version = ProtoAdapter.INT32.decode(reader)
                        9 -> translations_language = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Named arguments tie each decoded local to its constructor parameter, so the
                // mapping does not depend on parameter order.
                return TCF(
                    config_url = config_url,
                    config_version = config_version,
                    config_language = config_language,
                    publisher_country_code = publisher_country_code,
                    publisher_privacy_policy_url = publisher_privacy_policy_url,
                    tcf_applies = tcf_applies,
                    purpose_one_treatment = purpose_one_treatment,
                    cmp_version = cmp_version,
                    translations_language = translations_language,
                    unknownFields = unknownFields
                )
            }

            // No field here is marked for redaction, so redacting keeps every known value and
            // discards only the unrecognized bytes.
            override fun redact(value: TCF): TCF = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcels and unparcels through ADAPTER, so a parceled TCF carries the same bytes as its
        // protobuf encoding.
        @JvmField
        val CREATOR: Parcelable.Creator<TCF> = AndroidMessage.newCreator(ADAPTER)
    }
}
