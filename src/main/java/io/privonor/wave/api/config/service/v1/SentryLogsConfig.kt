/*
 * Holds a Sentry log setting made of two repeated fields, the enabled log levels and the disabled
 * log tags. The companion ADAPTER turns it into protobuf wire bytes and back. Decoding gathers
 * tags 1 and 2 into mutable lists and passes them to the constructor, which keeps read-only
 * copies. Anything the adapter does not recognise, including enum numbers with no LogLevel
 * constant, is kept in unknownFields and written out again on encode.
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
import com.squareup.wire.`internal`.sanitize

import io.privonor.wave.api.shared.logs.v1.LogLevel

import okio.ByteString

/**
 * Sentry logs configuration for logs
 */
class SentryLogsConfig(
    enabled_log_levels: List<LogLevel> = emptyList(),
    disabled_log_tags: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SentryLogsConfig, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "io.privonor.wave.api.shared.logs.v1.LogLevel#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0,
    )
    /**
     * Stored as an immutable copy, so later changes to the caller's list do not reach this
     * message. An empty list means no levels were sent.
     */
    val enabled_log_levels: List<LogLevel> = immutableCopyOf("enabled_log_levels", enabled_log_levels)

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
    )
    val disabled_log_tags: List<String> = immutableCopyOf("disabled_log_tags", disabled_log_tags)

    /**
     * Always throws, so copy is the way to derive a changed message.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        enabled_log_levels: List<LogLevel> = this.enabled_log_levels,
        disabled_log_tags: List<String> = this.disabled_log_tags,
        unknownFields: ByteString = this.unknownFields,
    ): SentryLogsConfig = SentryLogsConfig(enabled_log_levels, disabled_log_tags, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SentryLogsConfig) return false
        // Unknown bytes count toward equality. Two configs with the same levels and tags but
        // different unrecognised fields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (enabled_log_levels != other.enabled_log_levels) return false
        if (disabled_log_tags != other.disabled_log_tags) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the inherited hashCode field, where 0 means not yet computed, so a result that
        // is itself 0 is recomputed on every call. Each field folds in as result * 37 + hash:
        // unknown hash 1 and list hashes 2 and 3 give (1*37+2)*37+3 = 1446.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + enabled_log_levels.hashCode()
            result = result * 37 + disabled_log_tags.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty lists are left out, so a default config prints as SentryLogsConfig{}. Tag strings
        // go through sanitize first.
        if (enabled_log_levels.isNotEmpty()) result += """enabled_log_levels=$enabled_log_levels"""
        if (disabled_log_tags.isNotEmpty()) result += """disabled_log_tags=${sanitize(disabled_log_tags)}"""
        return result.joinToString(prefix = "SentryLogsConfig{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SentryLogsConfig> = object : ProtoAdapter<SentryLogsConfig>(
            FieldEncoding.LENGTH_DELIMITED,
            SentryLogsConfig::class,
            "type.googleapis.com/config.service.v1.SentryLogsConfig",
            Syntax.PROTO_2,
            null,
            "config/service/v1/service.proto",
        ) {
            override fun encodedSize(`value`: SentryLogsConfig): Int {
                // Must match the byte count that encode produces. It adds the raw length of the
                // kept unknown bytes to each repeated field's tagged size.
                var size = value.unknownFields.size
                size += LogLevel.ADAPTER.asRepeated().encodedSizeWithTag(1, value.enabled_log_levels)
                size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.disabled_log_tags)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: SentryLogsConfig) {
                LogLevel.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.enabled_log_levels)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.disabled_log_tags)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: SentryLogsConfig) {
                // This writer builds output back to front, so the steps run opposite to the
                // forward encode. That yields the same byte order: levels, tags, then unknown
                // bytes.
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.disabled_log_tags)
                LogLevel.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.enabled_log_levels)
            }

            override fun decode(reader: ProtoReader): SentryLogsConfig {
                var enabled_log_levels = mutableListOf<LogLevel>()
                var disabled_log_tags = mutableListOf<String>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> try {
                            LogLevel.ADAPTER.tryDecode(reader, enabled_log_levels)
                        } catch (e: EnumConstantNotFoundException) {
                            // A number with no LogLevel constant is stored as a varint unknown
                            // field under tag 1 rather than failing the decode, so re-encoding
                            // writes it back.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> disabled_log_tags.add(ProtoAdapter.STRING.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SentryLogsConfig(enabled_log_levels, disabled_log_tags, unknownFields)
            }

            // Only the unknown bytes are dropped; levels and tags stay as they are.
            override fun redact(`value`: SentryLogsConfig): SentryLogsConfig = value.copy(
                unknownFields = ByteString.EMPTY,
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SentryLogsConfig> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
