/*
 * Defines an immutable proto2 message holding an app's version string, bundle, id, numeric version
 * code and a nested InstallationSource, together with the Wire ProtoAdapter that converts it to
 * and from bytes. Every read and write goes through ADAPTER. encodedSize and encode emit each
 * non-null field under its tag. decode gathers tags into locals and builds a new App. Tags it does
 * not know are kept as raw unknownFields bytes and written back out unchanged, so a round trip
 * preserves fields from a newer schema. Field 5 is always handed to InstallationSource.ADAPTER, in
 * size, encode, decode and redact alike.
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
 * All fields are optional and default to null; a null field is absent on the wire, not encoded as
 * an empty or zero value.
 */
class App(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0
    )
    val ver: String? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1
    )
    val bundle: String? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 2
    )
    val id: String? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        schemaIndex = 3
    )
    val version_code: Long? = null,
    @field:WireField(
        tag = 5,
        adapter = "io.privonor.wave.api.shared.app.v1.InstallationSource#ADAPTER",
        schemaIndex = 4
    )
    val installation_source: InstallationSource? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<App, Nothing>(ADAPTER, unknownFields) {

    /**
     * Always throws, so callers must build new values with the constructor or copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is App) return false
        // unknownFields take part in equality, so two Apps with the same known fields but
        // different preserved unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (ver != other.ver) return false
        if (bundle != other.bundle) return false
        if (id != other.id) return false
        if (version_code != other.version_code) return false
        if (installation_source != other.installation_source) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode is a cached field inherited from the message base class, and 0 means not yet
        // computed. A value whose real hash happens to be 0 is therefore recomputed on every call,
        // but it still gives the same answer. The fields are immutable, which keeps the cache
        // valid.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the next field's hash, with null adding 0. Field
            // order therefore changes the result.
            result = result * 37 + (ver?.hashCode() ?: 0)
            result = result * 37 + (bundle?.hashCode() ?: 0)
            result = result * 37 + (id?.hashCode() ?: 0)
            result = result * 37 + (version_code?.hashCode() ?: 0)
            result = result * 37 + (installation_source?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Only non-null fields are listed, so an all-null App prints as App{}. String values pass
     * through Wire's sanitize before joining.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (ver != null) result += """ver=${com.squareup.wire.internal.sanitize(ver)}"""
        if (bundle != null) result += """bundle=${com.squareup.wire.internal.sanitize(bundle)}"""
        if (id != null) result += """id=${com.squareup.wire.internal.sanitize(id)}"""
        if (version_code != null) result += """version_code=$version_code"""
        if (installation_source != null) result += """installation_source=$installation_source"""
        return result.joinToString(prefix = "App{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this instance's value, including unknownFields. Passing null
     * explicitly clears a field.
     */
    fun copy(
        ver: String? = this.ver,
        bundle: String? = this.bundle,
        id: String? = this.id,
        version_code: Long? = this.version_code,
        installation_source: InstallationSource? = this.installation_source,
        unknownFields: ByteString = this.unknownFields
    ): App = App(ver, bundle, id, version_code, installation_source, unknownFields)

    companion object {
        // Shared, stateless adapter used by encoding, decoding, redaction and CREATOR. The type
        // URL and proto path identify the schema message.
        @JvmField
        val ADAPTER: ProtoAdapter<App> = object : ProtoAdapter<App>(
            FieldEncoding.LENGTH_DELIMITED,
            App::class,
            "type.googleapis.com/shared.app.v1.App",
            Syntax.PROTO_2,
            null,
            "shared/app/v1/app.proto"
        ) {
            // Must match exactly what encode writes, because writers size nested messages from it.
            // Example: ver = "1.0" costs 1 key byte, 1 length byte and 3 data bytes, so 5.
            // version_code = 100 costs 1 key byte and 1 varint byte, so 2. Null fields add 0. A
            // negative version_code takes a 10-byte varint.
            override fun encodedSize(value: App): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.ver)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.bundle)
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.id)
                size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.version_code)
                size += InstallationSource.ADAPTER.encodedSizeWithTag(5, value.installation_source)
                return size
            }

            override fun encode(writer: ProtoWriter, value: App) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ver)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bundle)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.id)
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.version_code)
                InstallationSource.ADAPTER.encodeWithTag(writer, 5, value.installation_source)
                // Preserved unknown bytes go after the known fields, in the order they were read.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end. Writing unknownFields first and
            // then tags 5 down to 1 therefore yields the same byte layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: App) {
                writer.writeBytes(value.unknownFields)
                InstallationSource.ADAPTER.encodeWithTag(writer, 5, value.installation_source)
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.version_code)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.id)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bundle)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ver)
            }

            override fun decode(reader: ProtoReader): App {
                var ver: String? = null
                var bundle: String? = null
                var id: String? = null
                var version_code: Long? = null
                var installation_source: InstallationSource? = null
                // forEachTag visits tags in wire order and returns the bytes recorded by
                // readUnknownField for unmatched tags. A repeated tag overwrites the earlier
                // value, so the last occurrence wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> ver = ProtoAdapter.STRING.decode(reader)
                        2 -> bundle = ProtoAdapter.STRING.decode(reader)
                        3 -> id = ProtoAdapter.STRING.decode(reader)
                        4 -> version_code = ProtoAdapter.INT64.decode(reader)
                        // The nested message is decoded by its own adapter and comes back as a new
                        // InstallationSource.
                        5 -> installation_source = InstallationSource.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return App(
                    ver = ver,
                    bundle = bundle,
                    id = id,
                    version_code = version_code,
                    installation_source = installation_source,
                    unknownFields = unknownFields
                )
            }

            // Redaction drops unknownFields here and in the nested InstallationSource. The plain
            // string and number fields are returned as they are.
            override fun redact(value: App): App = value.copy(
                installation_source = value.installation_source?.let(InstallationSource.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcelable support: writing and reading a Parcel round-trips the message through
        // ADAPTER's byte encoding.
        @JvmField
        val CREATOR: Parcelable.Creator<App> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
