/*
 * Holds an immutable protobuf message with four optional fields: an AdvancedBidding enum under
 * name, two strings, and an int64 timeout, along with unrecognised bytes. A null field means the
 * field is absent: encoding skips it and it adds nothing to the size. The companion ADAPTER does
 * the byte conversion, and CREATOR reuses it for Android Parcels. When a field tag appears more
 * than once while decoding, the last value wins, because each occurrence overwrites the local
 * variable.
 */
package io.privonor.wave.api.config.service.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import io.privonor.wave.api.shared.advanced_bidding.v1.AdvancedBidding
import okio.ByteString

public class AdapterConfig(
    @field:WireField(tag = 1, adapter = "io.privonor.wave.api.shared.advanced_bidding.v1.AdvancedBidding#ADAPTER", schemaIndex = 0)
    public val name: AdvancedBidding? = null,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 1)
    public val app_id: String? = null,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 2)
    public val extra: String? = null,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT64", schemaIndex = 3)
    public val init_timeout: Long? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<AdapterConfig, Nothing>(ADAPTER, unknownFields) {

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AdapterConfig) return false
    // Unknown bytes take part in equality, so unrecognised data alone can make two configs
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (name != other.name) return false
    if (app_id != other.app_id) return false
    if (extra != other.extra) return false
    if (init_timeout != other.init_timeout) return false
    return true
  }

  /**
   * The hash is cached in the base class, with 0 meaning not yet computed. Each null field
   * contributes 0 before the multiply-by-37 chaining moves on to the next field.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (name?.hashCode() ?: 0)
      result = result * 37 + (app_id?.hashCode() ?: 0)
      result = result * 37 + (extra?.hashCode() ?: 0)
      result = result * 37 + (init_timeout?.hashCode() ?: 0)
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
    if (name != null) result += "name=$name"
    // The string fields pass through sanitize before being embedded, and null fields are omitted
    // entirely, so an empty config prints AdapterConfig{}.
    if (app_id != null) result += "app_id=${sanitize(app_id)}"
    if (extra != null) result += "extra=${sanitize(extra)}"
    if (init_timeout != null) result += "init_timeout=$init_timeout"
    return result.joinToString(prefix = "AdapterConfig{", separator = ", ", postfix = "}")
  }

  public fun copy(
    name: AdvancedBidding? = this.name,
    app_id: String? = this.app_id,
    extra: String? = this.extra,
    init_timeout: Long? = this.init_timeout,
    unknownFields: ByteString = this.unknownFields,
  ): AdapterConfig = AdapterConfig(name, app_id, extra, init_timeout, unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: com.squareup.wire.ProtoAdapter<AdapterConfig> = object :
        com.squareup.wire.ProtoAdapter<AdapterConfig>(
        com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, 
        AdapterConfig::class, 
        "type.googleapis.com/config.service.v1.AdapterConfig", 
        com.squareup.wire.Syntax.PROTO_2, 
        null, 
        "config/service/v1/service.proto"
      ) {
      override fun encodedSize(`value`: AdapterConfig): kotlin.Int {
        // encodedSizeWithTag returns 0 for a null value. For example, with only init_timeout = 5
        // set, the size is 1 tag byte plus 1 varint byte, giving 2 plus the unknown bytes.
        var size = value.unknownFields.size
        size += io.privonor.wave.api.shared.advanced_bidding.v1.AdvancedBidding.ADAPTER.encodedSizeWithTag(
            1,
            value.name)
        size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(2, value.app_id)
        size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(3, value.extra)
        size += com.squareup.wire.ProtoAdapter.INT64.encodedSizeWithTag(4, value.init_timeout)
        return size
      }

      override fun encode(writer: com.squareup.wire.ProtoWriter, `value`: AdapterConfig) {
        // Fields go out in tag order, and encodeWithTag writes nothing for a null value.
        io.privonor.wave.api.shared.advanced_bidding.v1.AdvancedBidding.ADAPTER.encodeWithTag(writer, 1,
            value.name)
        com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 2, value.app_id)
        com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extra)
        com.squareup.wire.ProtoAdapter.INT64.encodeWithTag(writer, 4, value.init_timeout)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer takes the fields in opposite order.
      override fun encode(writer: com.squareup.wire.ReverseProtoWriter, `value`: AdapterConfig) {
        // The reverse writer builds its output backwards, so writing the tags from last to first
        // leaves the final bytes in the same order as the forward encode.
        writer.writeBytes(value.unknownFields)
        com.squareup.wire.ProtoAdapter.INT64.encodeWithTag(writer, 4, value.init_timeout)
        com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extra)
        com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 2, value.app_id)
        io.privonor.wave.api.shared.advanced_bidding.v1.AdvancedBidding.ADAPTER.encodeWithTag(writer, 1,
            value.name)
      }

      override fun decode(reader: com.squareup.wire.ProtoReader): AdapterConfig {
        // Every field starts as null, so a tag missing from the input leaves that field absent.
        var name: io.privonor.wave.api.shared.advanced_bidding.v1.AdvancedBidding? = null
        var app_id: String? = null
        var extra: String? = null
        var init_timeout: Long? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number with no AdvancedBidding constant is kept as a tag-1 varint unknown
            // field. In that case name keeps whatever it held before, which is null unless an
            // earlier tag-1 occurrence set it.
            1 -> try {
              name = io.privonor.wave.api.shared.advanced_bidding.v1.AdvancedBidding.ADAPTER.decode(reader)
            } catch (e: com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, com.squareup.wire.FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> app_id = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
            3 -> extra = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
            // Any other tag is read into the unknown bytes returned by forEachTag.
            4 -> init_timeout = com.squareup.wire.ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AdapterConfig(
            name = name,
            app_id = app_id,
            extra = extra,
            init_timeout = init_timeout,
            unknownFields = unknownFields
          )
      }

      // Redaction clears only the unknown bytes; all four declared fields, app_id and extra
      // included, are copied unchanged.
      override fun redact(`value`: AdapterConfig): AdapterConfig = value.copy(
        unknownFields =  okio.ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<AdapterConfig> = AndroidMessage.newCreator(ADAPTER)
  }
}
