/*
 * Holds one protobuf message with a repeated list of LogLevel enum values under tag 1 and an
 * optional show_data flag under tag 2, and carries its own ProtoAdapter for size, encoding and
 * decoding. Decoding keeps unrecognised tags in unknownFields, and also keeps LogLevel numbers the
 * enum does not define, so both encoders write them back unchanged. The Parcelable CREATOR reuses
 * ADAPTER.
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
import io.privonor.wave.api.shared.logs.v1.LogLevel
import okio.ByteString

class LocalLogsConfig(
  enabled_log_levels: List<LogLevel> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 1,
  )
  val show_data: Boolean? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<LocalLogsConfig, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "io.privonor.wave.api.shared.logs.v1.LogLevel#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * The argument is stored through immutableCopyOf, which gives a read-only list. Duplicates are
   * kept, so the same level may appear twice.
   */
  val enabled_log_levels: List<LogLevel> = immutableCopyOf("enabled_log_levels", enabled_log_levels)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LocalLogsConfig) return false
    // Unknown bytes count toward equality, so a config that kept an unrecognised LogLevel number
    // differs from one that did not.
    if (unknownFields != other.unknownFields) return false
    if (enabled_log_levels != other.enabled_log_levels) return false
    if (show_data != other.show_data) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // 0 marks the cached hash as not yet computed. A null show_data adds 0 after the multiply by
    // 37.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + enabled_log_levels.hashCode()
      result = result * 37 + (show_data?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // LogLevel values print through their own toString, without sanitize. An empty list or a null
    // show_data is left out, so a default instance prints LocalLogsConfig{}.
    if (enabled_log_levels.isNotEmpty()) result += """enabled_log_levels=$enabled_log_levels"""
    if (show_data != null) result += """show_data=$show_data"""
    return result.joinToString(prefix = "LocalLogsConfig{", separator = ", ", postfix = "}")
  }

  fun copy(
    enabled_log_levels: List<LogLevel> = this.enabled_log_levels,
    show_data: Boolean? = this.show_data,
    unknownFields: ByteString = this.unknownFields,
  ): LocalLogsConfig = LocalLogsConfig(enabled_log_levels, show_data, unknownFields)

  companion object {
    // decode does not apply this value: show_data stays null when tag 2 is absent.
    const val DEFAULT_SHOW_DATA: Boolean = false

    @JvmField
    val ADAPTER: ProtoAdapter<LocalLogsConfig> = object : ProtoAdapter<LocalLogsConfig>(
      FieldEncoding.LENGTH_DELIMITED, 
      LocalLogsConfig::class, 
      "type.googleapis.com/config.service.v1.LocalLogsConfig", 
      Syntax.PROTO_2, 
      null, 
      "config/service/v1/service.proto"
    ) {
      override fun encodedSize(value: LocalLogsConfig): Int {
        var size = value.unknownFields.size
        // A null show_data and an empty level list add nothing, so a default instance with no
        // unknown bytes has size 0.
        size += LogLevel.ADAPTER.asRepeated().encodedSizeWithTag(1, value.enabled_log_levels)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.show_data)
        return size
      }

      override fun encode(writer: ProtoWriter, value: LocalLogsConfig) {
        LogLevel.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.enabled_log_levels)
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.show_data)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: LocalLogsConfig) {
        // The order is reversed because ReverseProtoWriter writes from the end of its buffer, and
        // the resulting bytes match the forward encode.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.show_data)
        LogLevel.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.enabled_log_levels)
      }

      override fun decode(reader: ProtoReader): LocalLogsConfig {
        var show_data: Boolean? = null
        val enabled_log_levels = mutableListOf<LogLevel>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              // On success, tryDecode appends the decoded level to the list.
              LogLevel.ADAPTER.tryDecode(reader, enabled_log_levels)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // A number that LogLevel does not define does not fail the whole decode. It is kept
              // as a varint unknown field under tag 1, so the encoders write it back while the
              // list omits it.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> show_data = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LocalLogsConfig(
          enabled_log_levels = enabled_log_levels,
          show_data = show_data,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared, and this also drops any preserved unknown LogLevel
      // numbers. The known levels and show_data stay.
      override fun redact(value: LocalLogsConfig): LocalLogsConfig = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<LocalLogsConfig> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
