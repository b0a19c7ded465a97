/*
 * Wraps a repeated list of Experiment messages under tag 2 in an immutable proto2 container.
 * ADAPTER encodes each element with Experiment.ADAPTER as its own tag-2 field and appends retained
 * unknown bytes. decode collects the elements in payload order. Because the message has no
 * required field, an empty payload decodes to an empty list, but any malformed element fails the
 * whole decode.
 */
package io.privonor.wave.api.shared.experiments.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class Experiments(
    list: List<Experiment> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Experiments, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "io.privonor.wave.api.shared.experiments.v1.Experiment#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0,
    )
    /**
     * Stores the list through immutableCopyOf rather than keeping the caller's list directly;
     * equals, hashCode and encoding all read this property.
     */
    val list: List<Experiment> = immutableCopyOf("list", list)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Experiments) return false
        if (unknownFields != other.unknownFields) return false
        // List equality is element by element and order-sensitive, using Experiment.equals.
        if (list != other.list) return false
        return true
    }

    /**
     * Same caching scheme as the other messages: computed once, with 0 meaning not yet computed.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + list.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, so an empty message prints as Experiments{}.
        if (list.isNotEmpty()) result += """list=$list"""
        return result.joinToString(prefix = "Experiments{", separator = ", ", postfix = "}")
    }

    fun copy(
        list: List<Experiment> = this.list,
        unknownFields: ByteString = this.unknownFields,
    ): Experiments = Experiments(list, unknownFields)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Experiments> = object : ProtoAdapter<Experiments>(
            FieldEncoding.LENGTH_DELIMITED,
            Experiments::class,
            "type.googleapis.com/shared.experiments.v1.Experiments",
            PROTO_2,
            null,
            "shared/experiments/v1/experiments.proto",
        ) {
            override fun encodedSize(value: Experiments): Int {
                var size = value.unknownFields.size
                // asRepeated gives each element its own key and length prefix. For example, two
                // elements whose bodies are 9 bytes each cost 2 × (1 key byte + 1 length byte + 9)
                // = 22 bytes, plus any unknown bytes.
                size += Experiment.ADAPTER.asRepeated().encodedSizeWithTag(2, value.list)
                return size
            }

            override fun encode(
                writer: ProtoWriter,
                value: Experiments,
            ) {
                Experiment.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(
                writer: ReverseProtoWriter,
                value: Experiments,
            ) {
                // Unknown bytes are written first because the reverse writer prepends, which
                // leaves them after the list in the final output.
                writer.writeBytes(value.unknownFields)
                Experiment.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list)
            }

            override fun decode(reader: ProtoReader): Experiments {
                val list = mutableListOf<Experiment>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-2 occurrence is decoded fully and appended, so element order
                        // matches the payload. A missing required field inside any element throws
                        // and aborts the whole decode.
                        2 -> list.add(Experiment.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // With no tag 2 present, the list stays empty; this message itself has no required
                // field to check.
                return Experiments(
                    list = list,
                    unknownFields = unknownFields,
                )
            }

            // Also redacts every element through Experiment.ADAPTER, so unknown bytes are removed
            // at both levels.
            override fun redact(value: Experiments): Experiments = value.copy(
                list = value.list.redactElements(Experiment.ADAPTER),
                unknownFields = ByteString.EMPTY,
            )
        }

        private const val serialVersionUID: Long = 0L

        @JvmField
        val CREATOR: Parcelable.Creator<Experiments> = AndroidMessage.newCreator(ADAPTER)
    }
}
