/*
 * Holds one experiment assignment as an immutable proto2 message with a required name string and a
 * required ExperimentGroup, which Wire can encode, decode and pass through parcels. ADAPTER does
 * all the byte work. encodedSize and both encode overloads emit tag 1, then tag 2, then any
 * retained unknown bytes. decode rebuilds an instance and fails when either required field is
 * absent. equals, hashCode and copy all take unknownFields into account, so bytes that the schema
 * does not describe survive a decode-encode round trip.
 */
package io.privonor.wave.api.shared.experiment.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import com.squareup.wire.internal.missingRequiredFields
import com.squareup.wire.internal.sanitize
import okio.ByteString

class Experiment(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED,
        schemaIndex = 0,
    )
    val name: String,
    @field:WireField(
        tag = 2,
        adapter = "io.privonor.wave.api.shared.experiment.v1.ExperimentGroup#ADAPTER",
        label = WireField.Label.REQUIRED,
        schemaIndex = 1,
    )
    val group: ExperimentGroup,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Experiment, Nothing>(ADAPTER, unknownFields) {
    /**
     * Value equality over unknownFields, name and group, so two messages with equal fields but
     * different retained unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Experiment) return false
        if (unknownFields != other.unknownFields) return false
        if (name != other.name) return false
        if (group != other.group) return false
        return true
    }

    /**
     * Caches the hash in the inherited hashCode slot, where 0 means not yet computed. The cache is
     * valid because every property is read-only, and a hash that really comes out as 0 is
     * recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + group.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """name=${sanitize(name)}"""
        result += """group=$group"""
        return result.joinToString(prefix = "Experiment{", separator = ", ", postfix = "}")
    }

    /**
     * Builds a new instance instead of mutating this one; arguments left out keep the current
     * values, including the unknown bytes.
     */
    fun copy(
        name: String = this.name,
        group: ExperimentGroup = this.group,
        unknownFields: ByteString = this.unknownFields,
    ): Experiment = Experiment(name, group, unknownFields)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws, so instances come only from the constructor, copy or decode.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Experiment> = object : ProtoAdapter<Experiment>(
            FieldEncoding.LENGTH_DELIMITED,
            Experiment::class,
            "type.googleapis.com/shared.experiment.v1.Experiment",
            PROTO_2,
            null,
            "shared/experiment/v1/experiment.proto",
        ) {
            override fun encodedSize(value: Experiment): Int {
                var size = value.unknownFields.size
                // Must match exactly what encode writes. For example, name "ab" costs one key byte
                // (tag 1, length-delimited), one length byte and two content bytes, 4 in all.
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
                size += ExperimentGroup.ADAPTER.encodedSizeWithTag(2, value.group)
                return size
            }

            override fun encode(
                writer: ProtoWriter,
                value: Experiment,
            ) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
                ExperimentGroup.ADAPTER.encodeWithTag(writer, 2, value.group)
                // Unknown bytes go after the known fields, so fields that were read but not
                // modelled are written out again.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(
                writer: ReverseProtoWriter,
                value: Experiment,
            ) {
                // ReverseProtoWriter fills its buffer from the end, so these steps run in reverse
                // order and still yield the same byte layout as the forward encode: name, group,
                // then unknown bytes.
                writer.writeBytes(value.unknownFields)
                ExperimentGroup.ADAPTER.encodeWithTag(writer, 2, value.group)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
            }

            override fun decode(reader: ProtoReader): Experiment {
                var name: String? = null
                var group: ExperimentGroup? = null
                // forEachTag visits every field in the payload and returns, as a ByteString,
                // whatever readUnknownField and addUnknownField collected.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins.
                        1 -> name = ProtoAdapter.STRING.decode(reader)
                        // A group number the adapter does not recognise is kept as a varint
                        // unknown field and written out on the next encode. group stays null
                        // unless another tag 2 decodes.
                        2 -> try { group = ExperimentGroup.ADAPTER.decode(reader) }
                        catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // Unknown enum values are kept as unknown fields
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                // A required field that is still null raises the missingRequiredFields exception
                // instead of yielding a partial message, so an empty payload never decodes.
                return Experiment(
                    name = name ?: throw missingRequiredFields(name, "name"),
                    group = group ?: throw missingRequiredFields(group, "group"),
                    unknownFields = unknownFields,
                )
            }

            // Drops only the unknown bytes; name and group are returned unchanged.
            override fun redact(value: Experiment): Experiment = value.copy(
                unknownFields = ByteString.EMPTY,
            )
        }

        private const val serialVersionUID: Long = 0L

        // Recreates instances from parcels through ADAPTER, so parcel contents use the same
        // encoding.
        @JvmField
        val CREATOR: Parcelable.Creator<Experiment> = AndroidMessage.newCreator(ADAPTER)
    }
}
