/*
 * The SDK config that the config service answers with: logging settings (logcat, server, Sentry),
 * the ad logger's settings, video player settings and the mediation adapters' configs. The
 * companion ADAPTER turns it into protobuf wire bytes and back; fields it does not know are kept
 * in unknownFields.
 */
package io.privonor.wave.api.config.service.v1

import android.os.Parcelable

import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf

import okio.ByteString

/**
 * Holds the SDK config as three optional nested messages (logging, ad logger, video player
 * settings) and a list of adapter configs, each type with its own ADAPTER. Reading goes through
 * ADAPTER.decode, which walks the tags, hands each known one to the nested type's adapter and
 * keeps the rest as unknownFields. Writing goes through ADAPTER.encode, which writes tags 1 to 4
 * in order and then those unknown bytes unchanged, so fields this build does not know survive a
 * decode and re-encode. equals, hashCode and toString read the same five values, and redact
 * rebuilds the tree through each nested adapter without the unknown bytes.
 */
class Config(
    @field:WireField(tag = 1, adapter = "io.privonor.wave.api.config.service.v1.Config${'$'}LoggingConfig#ADAPTER", schemaIndex = 0)
    val logging_config: LoggingConfig? = null,
    @field:WireField(tag = 2, adapter = "io.privonor.wave.api.config.service.v1.AdLoggerConfig#ADAPTER", schemaIndex = 1)
    val ad_logger_config: AdLoggerConfig? = null,
    @field:WireField(tag = 3, adapter = "io.privonor.wave.api.config.service.v1.VideoPlayerSettings#ADAPTER", schemaIndex = 2)
    val video_player_settings: VideoPlayerSettings? = null,
    adapter_configs: List<AdapterConfig> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Config, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 4 is REPEATED: each AdapterConfig goes on the wire as its own tag-4 entry, and decode
     * appends them as they arrive, so list order is wire order.
     */
    @field:WireField(
        tag = 4,
        adapter = "io.privonor.wave.api.config.service.v1.AdapterConfig#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 3,
    )
    /**
     * The constructor takes a plain list under the same name; the stored property is what
     * immutableCopyOf returns for it, and encode, equals, hashCode and toString all read this
     * property.
     */
    val adapter_configs: List<AdapterConfig> = immutableCopyOf("adapter_configs", adapter_configs)

    /**
     * Config has no builder: newBuilder always throws AssertionError, and the Nothing return type
     * tells the compiler no value comes back.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated; use copy")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Config) return false
        // unknownFields take part in equality, so two configs with the same known fields but
        // different unrecognised bytes are not equal; the list compares element by element in
        // order.
        return unknownFields == other.unknownFields && logging_config == other.logging_config &&
            ad_logger_config == other.ad_logger_config && video_player_settings == other.video_player_settings &&
            adapter_configs == other.adapter_configs
    }

    override fun hashCode(): Int {
        // hashCode here is the value cached by the base message, with 0 meaning not yet computed;
        // a result that itself comes out 0 is just recomputed on later calls.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Fields fold in declaration order, multiplying by 37 before each is added and adding
            // 0 for a null part, so reordering these lines changes every hash but not equality.
            result = result * 37 + (logging_config?.hashCode() ?: 0)
            result = result * 37 + (ad_logger_config?.hashCode() ?: 0)
            result = result * 37 + (video_player_settings?.hashCode() ?: 0)
            result = result * 37 + adapter_configs.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null parts and an empty list are left out, so a Config with nothing set prints as
        // Config{}.
        if (logging_config != null) result += "logging_config=$logging_config"
        if (ad_logger_config != null) result += "ad_logger_config=$ad_logger_config"
        if (video_player_settings != null) result += "video_player_settings=$video_player_settings"
        if (adapter_configs.isNotEmpty()) result += "adapter_configs=$adapter_configs"
        return result.joinToString(prefix = "Config{", separator = ", ", postfix = "}")
    }

    /** Where the SDK's own logs go: logcat, the log server and Sentry. */
    class LoggingConfig(
        @field:WireField(tag = 1, adapter = "io.privonor.wave.api.config.service.v1.LocalLogsConfig#ADAPTER", schemaIndex = 0)
        val local: LocalLogsConfig? = null,
        @field:WireField(tag = 2, adapter = "io.privonor.wave.api.config.service.v1.ServerLogsConfig#ADAPTER", schemaIndex = 1)
        val server: ServerLogsConfig? = null,
        @field:WireField(tag = 3, adapter = "io.privonor.wave.api.config.service.v1.SentryLogsConfig#ADAPTER", schemaIndex = 2)
        val sentry: SentryLogsConfig? = null,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<LoggingConfig, Nothing>(ADAPTER, unknownFields) {
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated; use copy")

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is LoggingConfig) return false
            // As in Config.equals, unknownFields count, and two null parts compare equal.
            return unknownFields == other.unknownFields && local == other.local && server == other.server &&
                sentry == other.sentry
        }

        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + (local?.hashCode() ?: 0)
                result = result * 37 + (server?.hashCode() ?: 0)
                result = result * 37 + (sentry?.hashCode() ?: 0)
                hashCode = result
            }
            return result
        }

        override fun toString(): String {
            val result = mutableListOf<String>()
            if (local != null) result += "local=$local"
            if (server != null) result += "server=$server"
            if (sentry != null) result += "sentry=$sentry"
            return result.joinToString(prefix = "LoggingConfig{", separator = ", ", postfix = "}")
        }

        companion object {
            /**
             * Proto2 adapter for LoggingConfig; Config's adapter calls it for tag 1, and it in
             * turn calls the three log config adapters for tags 1 to 3.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<LoggingConfig> = object : ProtoAdapter<LoggingConfig>(
                FieldEncoding.LENGTH_DELIMITED,
                LoggingConfig::class,
                "type.googleapis.com/config.service.v1.Config.LoggingConfig",
                Syntax.PROTO_2,
                null,
                "config/service/v1/service.proto",
            ) {
                // Must agree with encode byte for byte: encodedSizeWithTag gives 0 for a null
                // part, matching encodeWithTag, which writes nothing for null.
                override fun encodedSize(value: LoggingConfig): Int = value.unknownFields.size +
                    LocalLogsConfig.ADAPTER.encodedSizeWithTag(1, value.local) +
                    ServerLogsConfig.ADAPTER.encodedSizeWithTag(2, value.server) +
                    SentryLogsConfig.ADAPTER.encodedSizeWithTag(3, value.sentry)

                override fun encode(writer: ProtoWriter, value: LoggingConfig) {
                    LocalLogsConfig.ADAPTER.encodeWithTag(writer, 1, value.local)
                    ServerLogsConfig.ADAPTER.encodeWithTag(writer, 2, value.server)
                    SentryLogsConfig.ADAPTER.encodeWithTag(writer, 3, value.sentry)
                    // Unknown bytes go last, after the known tags, exactly as they were read.
                    writer.writeBytes(value.unknownFields)
                }

                override fun decode(reader: ProtoReader): LoggingConfig {
                    var local: LocalLogsConfig? = null
                    var server: ServerLogsConfig? = null
                    var sentry: SentryLogsConfig? = null
                    // forEachTag runs the block once per field on the wire and returns the bytes
                    // of every field passed to readUnknownField; each branch assigns, so a later
                    // copy of the same tag replaces the earlier one.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> local = LocalLogsConfig.ADAPTER.decode(reader)
                            2 -> server = ServerLogsConfig.ADAPTER.decode(reader)
                            3 -> sentry = SentryLogsConfig.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return LoggingConfig(local, server, sentry, unknownFields)
                }

                // Built without unknownFields, so the redacted copy gets the empty default; each
                // present part is redacted by its own adapter and a null part stays null.
                override fun redact(value: LoggingConfig): LoggingConfig = LoggingConfig(
                    value.local?.let(LocalLogsConfig.ADAPTER::redact),
                    value.server?.let(ServerLogsConfig.ADAPTER::redact),
                    value.sentry?.let(SentryLogsConfig.ADAPTER::redact),
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<LoggingConfig> = AndroidMessage.newCreator(ADAPTER)
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Config> = object : ProtoAdapter<Config>(
            FieldEncoding.LENGTH_DELIMITED,
            Config::class,
            "type.googleapis.com/config.service.v1.Config",
            Syntax.PROTO_2,
            null,
            "config/service/v1/service.proto",
        ) {
            // Same sum as LoggingConfig's, with the list sized through asRepeated, which counts
            // one tag per element and 0 for an empty list.
            override fun encodedSize(value: Config): Int = value.unknownFields.size +
                LoggingConfig.ADAPTER.encodedSizeWithTag(1, value.logging_config) +
                AdLoggerConfig.ADAPTER.encodedSizeWithTag(2, value.ad_logger_config) +
                VideoPlayerSettings.ADAPTER.encodedSizeWithTag(3, value.video_player_settings) +
                AdapterConfig.ADAPTER.asRepeated().encodedSizeWithTag(4, value.adapter_configs)

            override fun encode(writer: ProtoWriter, value: Config) {
                LoggingConfig.ADAPTER.encodeWithTag(writer, 1, value.logging_config)
                AdLoggerConfig.ADAPTER.encodeWithTag(writer, 2, value.ad_logger_config)
                VideoPlayerSettings.ADAPTER.encodeWithTag(writer, 3, value.video_player_settings)
                // asRepeated writes each AdapterConfig as a separate tag-4 entry, in list order.
                AdapterConfig.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.adapter_configs)
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): Config {
                var loggingConfig: LoggingConfig? = null
                var adLoggerConfig: AdLoggerConfig? = null
                var videoPlayerSettings: VideoPlayerSettings? = null
                val adapterConfigs = mutableListOf<AdapterConfig>()
                // Known tags 1 to 3 replace any earlier value; unrecognised tags are kept in
                // unknownFields so encode can write them back.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> loggingConfig = LoggingConfig.ADAPTER.decode(reader)
                        2 -> adLoggerConfig = AdLoggerConfig.ADAPTER.decode(reader)
                        3 -> videoPlayerSettings = VideoPlayerSettings.ADAPTER.decode(reader)
                        // Tag 4 appends instead of assigning, so every entry on the wire ends up
                        // in the list, duplicates included.
                        4 -> adapterConfigs.add(AdapterConfig.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Config(loggingConfig, adLoggerConfig, videoPlayerSettings, adapterConfigs, unknownFields)
            }

            // Each adapter config is redacted one by one and kept in order; unknownFields is left
            // at its empty default.
            override fun redact(value: Config): Config = Config(
                value.logging_config?.let(LoggingConfig.ADAPTER::redact),
                value.ad_logger_config?.let(AdLoggerConfig.ADAPTER::redact),
                value.video_player_settings?.let(VideoPlayerSettings.ADAPTER::redact),
                value.adapter_configs.map(AdapterConfig.ADAPTER::redact),
            )
        }

        /**
         * Parcels are built and read through ADAPTER, so encode and decode rules hold for them
         * too.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Config> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
