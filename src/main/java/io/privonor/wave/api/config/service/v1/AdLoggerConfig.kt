/*
 * Holds an immutable protobuf message whose only declared field is a repeated list of EventType
 * values, along with the raw bytes of any fields it did not recognise. The companion ADAPTER
 * converts between that object and protobuf bytes, and CREATOR uses the same ADAPTER so the
 * message can be passed through Android Parcels. Decoding collects every tag-1 occurrence into one
 * list. An enum number with no matching constant is stored as an unknown field, so encoding the
 * message again writes it back out instead of losing it.
 */
package io.privonor.wave.api.config.service.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import io.privonor.wave.api.shared.external_events.event_type.v1.EventType
import okio.ByteString

public class AdLoggerConfig(
    enabled_event_types: List<EventType> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<AdLoggerConfig, Nothing>(ADAPTER, unknownFields) {

  @field:WireField(
    tag = 1,
    adapter = "io.privonor.wave.api.shared.external_events.event_type.v1.EventType#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * immutableCopyOf gives the message its own read-only list, so later changes to the caller's
   * list cannot alter this message or its cached hash.
   */
  public val enabled_event_types: List<EventType> =
      immutableCopyOf("enabled_event_types", enabled_event_types)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AdLoggerConfig) return false
    // Preserved unknown bytes count toward equality, so two configs with the same event types but
    // different unrecognised data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (enabled_event_types != other.enabled_event_types) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, with 0 meaning it has not been computed yet; a hash
    // that genuinely comes out as 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + enabled_event_types.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Always throws; use copy to derive a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so a default instance prints as AdLoggerConfig{}.
    if (enabled_event_types.isNotEmpty()) result += "enabled_event_types=$enabled_event_types"
    return result.joinToString(prefix = "AdLoggerConfig{", separator = ", ", postfix = "}")
  }

  public fun copy(
    enabled_event_types: List<EventType> = this.enabled_event_types,
    unknownFields: ByteString = this.unknownFields,
  ): AdLoggerConfig = AdLoggerConfig(enabled_event_types, unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: com.squareup.wire.ProtoAdapter<AdLoggerConfig> = object :
        com.squareup.wire.ProtoAdapter<AdLoggerConfig>(
        com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, 
        AdLoggerConfig::class, 
        "type.googleapis.com/config.service.v1.AdLoggerConfig", 
        com.squareup.wire.Syntax.PROTO_2, 
        null, 
        "config/service/v1/service.proto"
      ) {
      override fun encodedSize(`value`: AdLoggerConfig): kotlin.Int {
        // The size has to match what encode writes: the known field followed by the preserved
        // unknown bytes.
        var size = value.unknownFields.size
        size += io.privonor.wave.api.shared.external_events.event_type.v1.EventType.ADAPTER
          .asRepeated()
          .encodedSizeWithTag(1, value.enabled_event_types)
        return size
      }

      override fun encode(writer: com.squareup.wire.ProtoWriter, `value`: AdLoggerConfig) {
        io.privonor.wave.api.shared.external_events.event_type.v1.EventType.ADAPTER
          .asRepeated()
          .encodeWithTag(writer, 1, value.enabled_event_types)
        // Unknown bytes are written after the known field, so a decode and encode round trip keeps
        // them.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer takes the fields in opposite order.
      override fun encode(writer: com.squareup.wire.ReverseProtoWriter, `value`: AdLoggerConfig) {
        // The reverse writer fills its output from the end, so writing unknownFields first places
        // them last, the same layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        io.privonor.wave.api.shared.external_events.event_type.v1.EventType.ADAPTER
          .asRepeated()
          .encodeWithTag(writer, 1, value.enabled_event_types)
      }

      override fun decode(reader: com.squareup.wire.ProtoReader): AdLoggerConfig {
        val enabled_event_types = mutableListOf<EventType>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 ->  {
              try {
                // Each tag-1 occurrence adds to the list in the order it appears on the wire.
                io.privonor.wave.api.shared.external_events.event_type.v1.EventType.ADAPTER.tryDecode(reader, enabled_event_types) 
              } catch (e: com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException) {
                // An unrecognised enum number is kept as a tag-1 varint unknown field rather than
                // dropped, so it survives re-encoding even though it is absent from
                // enabled_event_types.
                reader.addUnknownField(tag, com.squareup.wire.FieldEncoding.VARINT, e.value.toLong())
              } 
            }

            else -> reader.readUnknownField(tag)
          }
        }

        return AdLoggerConfig(
            enabled_event_types = enabled_event_types,
            unknownFields = unknownFields
          )
      }

      // Redaction clears only the unknown bytes; the event types are kept.
      override fun redact(`value`: AdLoggerConfig): AdLoggerConfig = value.copy(
        unknownFields =  okio.ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<AdLoggerConfig> = AndroidMessage.newCreator(ADAPTER)
  }
}
