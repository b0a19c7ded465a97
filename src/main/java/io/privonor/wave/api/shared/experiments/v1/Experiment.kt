/*
 * Holds one experiment entry as an immutable proto2 message with three required strings: name,
 * group and type. ADAPTER converts between the message and its bytes. encodedSize and both encode
 * overloads emit tags 1, 2 and 3 in order, followed by any retained unknown bytes. decode gathers
 * the three strings and refuses to build an instance when any is absent. Experiments in the same
 * package holds a list of these and relies on this ADAPTER for each element. equals, hashCode and
 * copy all cover unknownFields, so fields outside the schema survive a round trip.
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
import com.squareup.wire.internal.missingRequiredFields
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * All three strings are non-null, so every instance carries each required field; unknownFields
 * keeps the raw bytes of any other tags read during decode.
 */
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
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED,
        schemaIndex = 1,
    )
    val group: String,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED,
        schemaIndex = 2,
    )
    val type: String,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Experiment, Nothing>(ADAPTER, unknownFields) {
    /**
     * Compares unknownFields first, then the three strings; any single difference makes the
     * messages unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Experiment) return false
        if (unknownFields != other.unknownFields) return false
        if (name != other.name) return false
        if (group != other.group) return false
        if (type != other.type) return false
        return true
    }

    /**
     * Computes the hash once and stores it in the inherited hashCode slot, treating 0 as not yet
     * computed. Each step multiplies the running result by 37 before adding the next field's hash,
     * so swapping group and type values changes the result.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + group.hashCode()
            result = result * 37 + type.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Every string passes through sanitize before it is joined into the Experiment{...} text.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """name=${sanitize(name)}"""
        result += """group=${sanitize(group)}"""
        result += """type=${sanitize(type)}"""
        return result.joinToString(prefix = "Experiment{", separator = ", ", postfix = "}")
    }

    /**
     * Returns a fresh instance; defaults copy the current values, so copy(type = x) changes only
     * type and keeps the unknown bytes.
     */
    fun copy(
        name: String = this.name,
        group: String = this.group,
        type: String = this.type,
        unknownFields: ByteString = this.unknownFields,
    ): Experiment = Experiment(name, group, type, unknownFields)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws; construction goes through the constructor, copy or decode.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Experiment> = object : ProtoAdapter<Experiment>(
            FieldEncoding.LENGTH_DELIMITED,
            Experiment::class,
            "type.googleapis.com/shared.experiments.v1.Experiment",
            PROTO_2,
            null,
            "shared/experiments/v1/experiments.proto",
        ) {
            // Must equal the bytes encode produces. With name "a", group "b" and type "c", each
            // field takes one key byte, one length byte and one content byte, so the total is 9
            // plus the unknown bytes.
            override fun encodedSize(value: Experiment): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.group)
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.type)
                return size
            }

            override fun encode(
                writer: ProtoWriter,
                value: Experiment,
            ) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.group)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.type)
                // Appending the unknown bytes last keeps unmodelled fields in the output after the
                // known ones.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(
                writer: ReverseProtoWriter,
                value: Experiment,
            ) {
                // The reverse writer prepends, so unknown bytes are written first and name last,
                // which yields the same order as the forward encode.
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.type)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.group)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
            }

            override fun decode(reader: ProtoReader): Experiment {
                var name: String? = null
                var group: String? = null
                var type: String? = null
                // Each known tag replaces its variable, so a repeated tag keeps its last value;
                // all other tags go to readUnknownField and end up in the returned ByteString.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> name = ProtoAdapter.STRING.decode(reader)
                        2 -> group = ProtoAdapter.STRING.decode(reader)
                        3 -> type = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // If name, group or type never appeared, missingRequiredFields throws, so an empty
                // payload never decodes.
                return Experiment(
                    name = name ?: throw missingRequiredFields(name, "name"),
                    group = group ?: throw missingRequiredFields(group, "group"),
                    type = type ?: throw missingRequiredFields(type, "type"),
                    unknownFields = unknownFields,
                )
            }

            // Only the unknown bytes are cleared; none of the three strings is changed.
            override fun redact(value: Experiment): Experiment = value.copy(
                unknownFields = ByteString.EMPTY,
            )
        }

        private const val serialVersionUID: Long = 0L

        @JvmField
        val CREATOR: Parcelable.Creator<Experiment> = AndroidMessage.newCreator(ADAPTER)
    }
}
