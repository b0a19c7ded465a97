/*
 * Models an optional-only proto2 message of five string fields and a nested Timestamp, with
 * unrecognised wire bytes kept in unknownFields. The companion ADAPTER handles every conversion:
 * encodedSize sizes the message, one of the two encode methods writes tags 1 to 6 plus the unknown
 * bytes, and decode reads them back. Each step hands the nested installed_at to Timestamp.ADAPTER,
 * so that message's rules apply inside this one. Most importantly, a nested Timestamp without
 * milliseconds makes decoding the whole UA fail. CREATOR puts the same encoding into Android
 * Parcels, and hashCode caches its result in the base class.
 */
package io.privonor.wave.api.shared.ua.v1

import android.os.Parcelable

import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize

import io.privonor.wave.api.shared.timestamp.v1.Timestamp

import okio.ByteString

/**
 * Every field may be null, and an entirely empty instance is valid and encodes to just its unknown
 * bytes.
 */
class UA constructor(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  val channel: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
  )
  val network: String? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
  )
  val ua_sub_publisher_clear_text: String? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3,
  )
  val ua_sub_publisher_encrypted: String? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 4,
  )
  val sub_id: String? = null,
  @field:WireField(
    tag = 6,
    adapter = "io.privonor.wave.api.shared.timestamp.v1.Timestamp#ADAPTER",
    schemaIndex = 5,
  )
  val installed_at: Timestamp? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<UA, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws; build changed values with copy or the constructor.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UA) return false
    if (unknownFields != other.unknownFields) return false
    if (channel != other.channel) return false
    if (network != other.network) return false
    if (ua_sub_publisher_clear_text != other.ua_sub_publisher_clear_text) return false
    if (ua_sub_publisher_encrypted != other.ua_sub_publisher_encrypted) return false
    if (sub_id != other.sub_id) return false
    // This delegates to Timestamp.equals, so differing unknown bytes inside the nested message
    // also make two UA values unequal.
    if (installed_at != other.installed_at) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks an uncomputed hash. A null field contributes 0, and installed_at contributes its
    // own cached hash.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (channel?.hashCode() ?: 0)
      result = result * 37 + (network?.hashCode() ?: 0)
      result = result * 37 + (ua_sub_publisher_clear_text?.hashCode() ?: 0)
      result = result * 37 + (ua_sub_publisher_encrypted?.hashCode() ?: 0)
      result = result * 37 + (sub_id?.hashCode() ?: 0)
      result = result * 37 + (installed_at?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out entirely, so an empty message prints as UA{}; string values pass
    // through sanitize before being joined.
    if (channel != null) result += """channel=${sanitize(channel)}"""
    if (network != null) result += """network=${sanitize(network)}"""
    if (ua_sub_publisher_clear_text != null) result +=
        """ua_sub_publisher_clear_text=${sanitize(ua_sub_publisher_clear_text)}"""
    if (ua_sub_publisher_encrypted != null) result +=
        """ua_sub_publisher_encrypted=${sanitize(ua_sub_publisher_encrypted)}"""
    if (sub_id != null) result += """sub_id=${sanitize(sub_id)}"""
    // The nested message uses its own toString, giving for example
    // installed_at=Timestamp{milliseconds=5}.
    if (installed_at != null) result += """installed_at=$installed_at"""
    return result.joinToString(prefix = "UA{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps the current value, and installed_at is passed on as the same
   * reference unless it is replaced.
   */
  fun copy(
    channel: String? = this.channel,
    network: String? = this.network,
    ua_sub_publisher_clear_text: String? = this.ua_sub_publisher_clear_text,
    ua_sub_publisher_encrypted: String? = this.ua_sub_publisher_encrypted,
    sub_id: String? = this.sub_id,
    installed_at: Timestamp? = this.installed_at,
    unknownFields: ByteString = this.unknownFields,
  ): UA = UA(channel, network, ua_sub_publisher_clear_text, ua_sub_publisher_encrypted, sub_id, installed_at,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<UA> = object : ProtoAdapter<UA>(
      FieldEncoding.LENGTH_DELIMITED, 
      UA::class, 
      "type.googleapis.com/shared.ua.v1.UA", 
      Syntax.PROTO_2, 
      null, 
      "shared/ua/v1/ua.proto"
    ) {
      override fun encodedSize(value: UA): Int {
        var size = value.unknownFields.size
        // For channel "ab" this adds 4 bytes: one for the tag, one for the length and two for the
        // text. A null field adds 0.
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.channel)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.network)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.ua_sub_publisher_clear_text)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.ua_sub_publisher_encrypted)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.sub_id)
        // The nested size includes the sub-message's own length prefix, because Timestamp's
        // adapter is length-delimited.
        size += Timestamp.ADAPTER.encodedSizeWithTag(6, value.installed_at)
        return size
      }

      override fun encode(writer: ProtoWriter, value: UA) {
        // The forward writer emits tags in ascending order and appends the unknown bytes last.
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.channel)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.network)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ua_sub_publisher_clear_text)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ua_sub_publisher_encrypted)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sub_id)
        Timestamp.ADAPTER.encodeWithTag(writer, 6, value.installed_at)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: UA) {
        // This mirrors the forward encode in reverse, because the reverse writer prepends: unknown
        // bytes first, then tag 6 down to tag 1.
        writer.writeBytes(value.unknownFields)
        Timestamp.ADAPTER.encodeWithTag(writer, 6, value.installed_at)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.sub_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ua_sub_publisher_encrypted)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ua_sub_publisher_clear_text)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.network)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.channel)
      }

      override fun decode(reader: ProtoReader): UA {
        var channel: String? = null
        var network: String? = null
        var ua_sub_publisher_clear_text: String? = null
        var ua_sub_publisher_encrypted: String? = null
        var sub_id: String? = null
        var installed_at: Timestamp? = null
        // Fields that never appear stay null, and a repeated tag keeps its last value;
        // unrecognised tags are collected into unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> channel = ProtoAdapter.STRING.decode(reader)
            2 -> network = ProtoAdapter.STRING.decode(reader)
            3 -> ua_sub_publisher_clear_text = ProtoAdapter.STRING.decode(reader)
            4 -> ua_sub_publisher_encrypted = ProtoAdapter.STRING.decode(reader)
            5 -> sub_id = ProtoAdapter.STRING.decode(reader)
            // Tag 6 is read as a length-delimited sub-message; if it has no milliseconds,
            // Timestamp's decode throws and the whole UA decode fails.
            6 -> installed_at = Timestamp.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UA(
          channel = channel,
          network = network,
          ua_sub_publisher_clear_text = ua_sub_publisher_clear_text,
          ua_sub_publisher_encrypted = ua_sub_publisher_encrypted,
          sub_id = sub_id,
          installed_at = installed_at,
          unknownFields = unknownFields
        )
      }

      override fun redact(value: UA): UA = value.copy(
        installed_at = value.installed_at?.let(Timestamp.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<UA> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
