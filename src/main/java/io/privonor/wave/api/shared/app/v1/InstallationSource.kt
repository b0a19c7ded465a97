/*
 * Defines the proto2 message nested in App as field 5: three optional source strings plus an
 * optional int32 package_source, along with its Wire adapter. ADAPTER does all the work.
 * encodedSize and encode write non-null fields by tag followed by any preserved unknown bytes.
 * decode collects tags into locals and builds a new instance, keeping unrecognised tags as
 * unknownFields. CREATOR reuses the adapter so the message can be placed in an Android Parcel.
 */
package io.privonor.wave.api.shared.app.v1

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
 * A field left null is omitted when encoding and stays null after decoding, so absent and unset
 * cannot be told apart.
 */
class InstallationSource(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0
    )
    val installing_source: String? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1
    )
    val initiating_source: String? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 2
    )
    val originating_source: String? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        schemaIndex = 3
    )
    val package_source: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<InstallationSource, Nothing>(ADAPTER, unknownFields) {

    /**
     * Always throws an AssertionError; new values come from the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is InstallationSource) return false
        // Instances equal in every known field still differ if their preserved unknown bytes
        // differ.
        if (unknownFields != other.unknownFields) return false
        if (installing_source != other.installing_source) return false
        if (initiating_source != other.initiating_source) return false
        if (originating_source != other.originating_source) return false
        if (package_source != other.package_source) return false
        return true
    }

    override fun hashCode(): Int {
        // The result is memoised in the inherited hashCode field, with 0 meaning not computed. The
        // fields are fixed at construction, so the cached value stays correct.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (installing_source?.hashCode() ?: 0)
            result = result * 37 + (initiating_source?.hashCode() ?: 0)
            result = result * 37 + (originating_source?.hashCode() ?: 0)
            // package_source adds its Int value, or 0 when null. A null and a 0 package_source
            // therefore hash alike, although equals still separates them.
            result = result * 37 + (package_source?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Null fields are skipped, so an empty instance prints as InstallationSource{}. The strings
     * are routed through Wire's sanitize.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (installing_source != null) result += """installing_source=${com.squareup.wire.internal.sanitize(
            installing_source
        )}"""
        if (initiating_source != null) result += """initiating_source=${com.squareup.wire.internal.sanitize(
            initiating_source
        )}"""
        if (originating_source != null) result += """originating_source=${com.squareup.wire.internal.sanitize(
            originating_source
        )}"""
        if (package_source != null) result += """package_source=$package_source"""
        return result.joinToString(prefix = "InstallationSource{", separator = ", ", postfix = "}")
    }

    /**
     * Omitted arguments copy the current values, and unknownFields are carried over unless
     * replaced.
     */
    fun copy(
        installing_source: String? = this.installing_source,
        initiating_source: String? = this.initiating_source,
        originating_source: String? = this.originating_source,
        package_source: Int? = this.package_source,
        unknownFields: ByteString = this.unknownFields
    ): InstallationSource = InstallationSource(
        installing_source,
        initiating_source,
        originating_source,
        package_source,
        unknownFields
    )

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<InstallationSource> = object : ProtoAdapter<InstallationSource>(
            FieldEncoding.LENGTH_DELIMITED,
            InstallationSource::class,
            "type.googleapis.com/shared.app.v1.InstallationSource",
            Syntax.PROTO_2,
            null,
            "shared/app/v1/app.proto"
        ) {
            // The total must equal the bytes encode produces. Example: installing_source = "ab" is
            // 1 key + 1 length + 2 data = 4 bytes. package_source = 5 is 1 key + 1 varint = 2
            // bytes. A negative package_source under int32 encoding takes a 10-byte varint, so 11
            // with its key.
            override fun encodedSize(value: InstallationSource): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.installing_source)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.initiating_source)
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.originating_source)
                size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.package_source)
                return size
            }

            override fun encode(writer: ProtoWriter, value: InstallationSource) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.installing_source)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.initiating_source)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.originating_source)
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.package_source)
                // Unknown bytes are appended last, exactly as they were captured by decode.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer prepends, so unknownFields go first and tags run from 4 down to
            // 1. The finished bytes match the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: InstallationSource) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.package_source)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.originating_source)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.initiating_source)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.installing_source)
            }

            override fun decode(reader: ProtoReader): InstallationSource {
                var installing_source: String? = null
                var initiating_source: String? = null
                var originating_source: String? = null
                var package_source: Int? = null
                // Returns the unknown-field bytes gathered by readUnknownField. When a tag appears
                // twice, the later value replaces the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> installing_source = ProtoAdapter.STRING.decode(reader)
                        2 -> initiating_source = ProtoAdapter.STRING.decode(reader)
                        3 -> originating_source = ProtoAdapter.STRING.decode(reader)
                        4 -> package_source = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return InstallationSource(
                    installing_source = installing_source,
                    initiating_source = initiating_source,
                    originating_source = originating_source,
                    package_source = package_source,
                    unknownFields = unknownFields
                )
            }

            // This message has no nested messages, so redaction only drops unknownFields and keeps
            // every known field.
            override fun redact(value: InstallationSource): InstallationSource = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Creates Parcel readers and writers that serialise through ADAPTER.
        @JvmField
        val CREATOR: Parcelable.Creator<InstallationSource> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
