/*
 * Holds one protobuf message with a repeated preferred_languages list and four optional scalars,
 * and carries its own ProtoAdapter that reads and writes them under tags 1 to 5. Decoding keeps
 * every unrecognised tag as raw bytes in unknownFields, and both encoders write those bytes back,
 * so they survive a round trip. equals, hashCode and toString all read the same known fields plus
 * unknownFields. The Parcelable CREATOR reuses ADAPTER, so a parcel and the wire form share one
 * byte layout.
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
import okio.ByteString

/**
 * Every scalar is nullable. Null means the tag was absent, and a null field is neither encoded nor
 * counted in the size.
 */
class ConfigRequest(
  preferred_languages: List<String> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 1,
  )
  val tcf_config_version: Int? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
  )
  val user_id: String? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3,
  )
  val device_id: String? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 4,
  )
  val vendor_id: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ConfigRequest, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * The constructor argument goes through immutableCopyOf, so this property is a read-only list
   * and not the caller's list. An empty list means the request has no tag 1 entries.
   */
  val preferred_languages: List<String> = immutableCopyOf("preferred_languages", preferred_languages)

  /**
   * Always throws, so instances come only from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigRequest) return false
    // unknownFields take part in equality, so two requests with the same known fields but
    // different preserved unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (preferred_languages != other.preferred_languages) return false
    if (tcf_config_version != other.tcf_config_version) return false
    if (user_id != other.user_id) return false
    if (device_id != other.device_id) return false
    if (vendor_id != other.vendor_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed. A message
    // whose hash really is 0 is recomputed on every call and gives the same answer each time.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + preferred_languages.hashCode()
      // A null field adds 0, so a running result r becomes r*37 when tcf_config_version is null.
      result = result * 37 + (tcf_config_version?.hashCode() ?: 0)
      result = result * 37 + (user_id?.hashCode() ?: 0)
      result = result * 37 + (device_id?.hashCode() ?: 0)
      result = result * 37 + (vendor_id?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty lists and null scalars are left out, so a request with only user_id set prints as
    // ConfigRequest{user_id=...}. String values pass through sanitize before they are printed.
    if (preferred_languages.isNotEmpty()) result +=
        """preferred_languages=${sanitize(preferred_languages)}"""
    if (tcf_config_version != null) result += """tcf_config_version=$tcf_config_version"""
    if (user_id != null) result += """user_id=${sanitize(user_id)}"""
    if (device_id != null) result += """device_id=${sanitize(device_id)}"""
    if (vendor_id != null) result += """vendor_id=${sanitize(vendor_id)}"""
    return result.joinToString(prefix = "ConfigRequest{", separator = ", ", postfix = "}")
  }

  fun copy(
    preferred_languages: List<String> = this.preferred_languages,
    tcf_config_version: Int? = this.tcf_config_version,
    user_id: String? = this.user_id,
    device_id: String? = this.device_id,
    vendor_id: String? = this.vendor_id,
    unknownFields: ByteString = this.unknownFields,
  ): ConfigRequest = ConfigRequest(preferred_languages, tcf_config_version, user_id, device_id,
      vendor_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ConfigRequest> = object : ProtoAdapter<ConfigRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ConfigRequest::class, 
      "type.googleapis.com/config.service.v1.ConfigRequest", 
      Syntax.PROTO_2, 
      null, 
      "config/service/v1/service.proto"
    ) {
      // This must equal the byte count that encode writes. Null scalars and an empty list add 0,
      // and the preserved unknown bytes are counted as they are.
      override fun encodedSize(value: ConfigRequest): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.preferred_languages)
        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.tcf_config_version)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.device_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.vendor_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ConfigRequest) {
        // Known fields are written in tag order, and unknownFields are appended raw afterwards, so
        // preserved tags end up after the known ones.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.preferred_languages)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.tcf_config_version)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.device_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.vendor_id)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ConfigRequest) {
        // ReverseProtoWriter fills its buffer from the end backwards. The fields therefore go in
        // the opposite order, unknown bytes first and tag 1 last, which gives the same byte layout
        // as the forward encode.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.vendor_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.device_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_id)
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.tcf_config_version)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.preferred_languages)
      }

      override fun decode(reader: ProtoReader): ConfigRequest {
        var tcf_config_version: Int? = null
        var user_id: String? = null
        var device_id: String? = null
        var vendor_id: String? = null
        // Each tag 1 occurrence appends one string, in the order the strings are read.
        val preferred_languages = mutableListOf<String>()
        // forEachTag returns the raw bytes of every tag handed to readUnknownField, and these
        // become the result's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> preferred_languages.add(ProtoAdapter.STRING.decode(reader))
            // When a scalar tag appears more than once, the last value read wins.
            2 -> tcf_config_version = ProtoAdapter.INT32.decode(reader)
            3 -> user_id = ProtoAdapter.STRING.decode(reader)
            4 -> device_id = ProtoAdapter.STRING.decode(reader)
            5 -> vendor_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ConfigRequest(
          preferred_languages = preferred_languages,
          tcf_config_version = tcf_config_version,
          user_id = user_id,
          device_id = device_id,
          vendor_id = vendor_id,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are dropped. No field is marked redacted, so user_id, device_id and
      // vendor_id stay in the redacted copy.
      override fun redact(value: ConfigRequest): ConfigRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcelling goes through ADAPTER, so a parcel carries the same encoded bytes as the wire
    // form.
    @JvmField
    val CREATOR: Parcelable.Creator<ConfigRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
