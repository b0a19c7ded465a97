/*
 * Holds two optional proto2 boolean flags, present (tag 1) and autoclick (tag 2), in an immutable
 * Android-parcelable message. The companion ADAPTER does all the wire work. Its decode reads tags
 * in any order into locals and gathers unrecognized tags into unknownFields. Its encode writes the
 * known tags and then replays those unknown bytes, so they survive a round trip. CREATOR reuses
 * ADAPTER for Parcelable, and equals, hashCode and toString all work on the same three values.
 */
package io.privonor.wave.api.shared.autostore.v1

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

class Autostore(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 0,
    )
    val present: Boolean? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 1,
    )
    val autoclick: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Autostore, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so a changed instance can only come from copy, never from a builder.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Autostore) return false
        if (unknownFields != other.unknownFields) return false
        if (present != other.present) return false
        if (autoclick != other.autoclick) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode here is a cached field on the base message, where 0 means not yet computed, so
        // the fold over unknownFields, present and autoclick runs once and is stored. A null flag
        // hashes to 0 through Kotlin's nullable hashCode.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + present.hashCode()
            result = result * 37 + autoclick.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Unset flags are left out, so Autostore(present = true) prints as
        // Autostore{present=true}.
        if (present != null) result += """present=$present"""
        if (autoclick != null) result += """autoclick=$autoclick"""
        return result.joinToString(prefix = "Autostore{", separator = ", ", postfix = "}")
    }

    fun copy(
        present: Boolean? = this.present,
        autoclick: Boolean? = this.autoclick,
        unknownFields: ByteString = this.unknownFields,
    ): Autostore = Autostore(present, autoclick, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Autostore> = object : ProtoAdapter<Autostore>(
      FieldEncoding.LENGTH_DELIMITED, 
      Autostore::class, 
      "type.googleapis.com/shared.autostore.v1.Autostore", 
      Syntax.PROTO_2, 
      null, 
      "shared/autostore/v1/autostore.proto"
    ) {
            // A null flag adds 0 bytes, and each set flag costs 2 bytes (one key byte and one
            // varint value byte). With both set and no unknown fields the size is 4, and encode
            // must write exactly that many bytes.
            override fun encodedSize(`value`: Autostore): Int = value.unknownFields.size +
          ProtoAdapter.BOOL.encodedSizeWithTag(1, value.present) +
          ProtoAdapter.BOOL.encodedSizeWithTag(2, value.autoclick)

            override fun encode(writer: ProtoWriter, `value`: Autostore) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.present)
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.autoclick)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields go in the opposite order
            // to the forward encode to produce the same bytes.
            override fun encode(writer: ReverseProtoWriter, `value`: Autostore) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.autoclick)
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.present)
            }

            override fun decode(reader: ProtoReader): Autostore {
                var present: Boolean? = null
                var autoclick: Boolean? = null
                // forEachTag returns the bytes of every tag not handled here. A repeated tag 1 or
                // 2 overwrites the local, so the last value wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> present = ProtoAdapter.BOOL.decode(reader)
                        2 -> autoclick = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Autostore(
                    present = present,
                    autoclick = autoclick,
                    unknownFields = unknownFields
                )
            }

            // Keeps both flags and drops only the preserved unknown bytes.
            override fun redact(`value`: Autostore): Autostore = value.copy(
            unknownFields = ByteString.EMPTY
        )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Autostore> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
