/*
 * Holds the server log setting: a required on/off flag plus repeated lists of disabled log levels
 * and disabled log tags. It is converted to and from protobuf wire bytes by the companion ADAPTER.
 * Decoding fails when tag 1 is absent, so every decoded instance carries an explicit enabled
 * value. Unrecognised fields and unknown LogLevel numbers are kept in unknownFields and re-emitted
 * on encode. CREATOR builds Parcel support from the same ADAPTER.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.missingRequiredFields
import com.squareup.wire.`internal`.sanitize

import io.privonor.wave.api.shared.logs.v1.LogLevel

import okio.ByteString

/**
 * Server log configuration for logs
 */
class ServerLogsConfig(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.REQUIRED,
        schemaIndex = 0,
    )
    val enabled: Boolean,
    disabled_log_levels: List<LogLevel> = emptyList(),
    disabled_log_tags: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ServerLogsConfig, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "io.privonor.wave.api.shared.logs.v1.LogLevel#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
    )
    /**
     * Kept as an immutable copy of the constructor argument, so the caller's list can change
     * afterwards without affecting this message.
     */
    val disabled_log_levels: List<LogLevel> = immutableCopyOf("disabled_log_levels", disabled_log_levels)

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        schemaIndex = 2,
    )
    val disabled_log_tags: List<String> = immutableCopyOf("disabled_log_tags", disabled_log_tags)

    /**
     * Always throws, so changed values are made through copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        enabled: Boolean = this.enabled,
        disabled_log_levels: List<LogLevel> = this.disabled_log_levels,
        disabled_log_tags: List<String> = this.disabled_log_tags,
        unknownFields: ByteString = this.unknownFields,
    ): ServerLogsConfig = ServerLogsConfig(enabled, disabled_log_levels, disabled_log_tags, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ServerLogsConfig) return false
        // Unknown bytes take part in equality along with the flag and both lists.
        if (unknownFields != other.unknownFields) return false
        if (enabled != other.enabled) return false
        if (disabled_log_levels != other.disabled_log_levels) return false
        if (disabled_log_tags != other.disabled_log_tags) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed. Suppose
        // unknownFields hashes to 1, enabled is true (hash 1231) and the lists hash to 2 and 3.
        // Then ((1*37+1231)*37+2)*37+3 = 1735969.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + enabled.hashCode()
            result = result * 37 + disabled_log_levels.hashCode()
            result = result * 37 + disabled_log_tags.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // enabled is always printed, even when false, while empty lists are left out.
        result += """enabled=$enabled"""
        if (disabled_log_levels.isNotEmpty()) result += """disabled_log_levels=$disabled_log_levels"""
        if (disabled_log_tags.isNotEmpty()) result += """disabled_log_tags=${sanitize(disabled_log_tags)}"""
        return result.joinToString(prefix = "ServerLogsConfig{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ServerLogsConfig> = object : ProtoAdapter<ServerLogsConfig>(
            FieldEncoding.LENGTH_DELIMITED,
            ServerLogsConfig::class,
            "type.googleapis.com/config.service.v1.ServerLogsConfig",
            Syntax.PROTO_2,
            null,
            "config/service/v1/service.proto",
        ) {
            override fun encodedSize(`value`: ServerLogsConfig): Int {
                var size = value.unknownFields.size
                // The required flag is always counted, whether true or false. Tag 1 with a
                // one-byte value takes 2 bytes, which is what encode writes.
                size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enabled)
                size += LogLevel.ADAPTER.asRepeated().encodedSizeWithTag(2, value.disabled_log_levels)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.disabled_log_tags)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: ServerLogsConfig) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
                LogLevel.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.disabled_log_levels)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.disabled_log_tags)
                writer.writeBytes(value.unknownFields)
            }

            // Steps run in reverse of the forward encode because this writer prepends. The
            // finished bytes still read flag, levels, tags, then unknown bytes.
            override fun encode(writer: ReverseProtoWriter, `value`: ServerLogsConfig) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.disabled_log_tags)
                LogLevel.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.disabled_log_levels)
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
            }

            override fun decode(reader: ProtoReader): ServerLogsConfig {
                // Null means tag 1 has not been seen yet. If tag 1 appears more than once, the
                // last value read wins.
                var enabled: Boolean? = null
                val disabled_log_levels = mutableListOf<LogLevel>()
                val disabled_log_tags = mutableListOf<String>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> enabled = ProtoAdapter.BOOL.decode(reader)
                        2 -> try {
                            LogLevel.ADAPTER.tryDecode(reader, disabled_log_levels)
                        } catch (e: EnumConstantNotFoundException) {
                            // An unknown enum number is kept as a varint unknown field under tag 2
                            // instead of aborting the decode.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> disabled_log_tags.add(ProtoAdapter.STRING.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Input lacking tag 1 throws here through missingRequiredFields. No instance is
                // built with a guessed flag.
                return ServerLogsConfig(
                    enabled = enabled ?: throw missingRequiredFields(enabled, "enabled"),
                    disabled_log_levels = disabled_log_levels,
                    disabled_log_tags = disabled_log_tags,
                    unknownFields = unknownFields,
                )
            }

            // Redaction removes only the unknown bytes; the flag and both lists are unchanged.
            override fun redact(`value`: ServerLogsConfig): ServerLogsConfig = value.copy(
                unknownFields = ByteString.EMPTY,
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ServerLogsConfig> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
