/*
 * Holds an SDK's hash, version string and numeric version code as an immutable protobuf message.
 * ADAPTER converts it to and from the wire format, and CREATOR parcels it for Android through that
 * same adapter. Encoding writes fields 1 to 3 and then appends any unknown fields kept from
 * decoding. Decoding keeps unrecognised tags and fails unless all three required fields arrived.
 */
package io.privonor.wave.api.shared.sdk.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.missingRequiredFields
import com.squareup.wire.internal.sanitize
import okio.ByteString

@Suppress("DEPRECATION_ERROR")
public class SDK(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0,
  )
  public val hash: String,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 1,
  )
  public val version: String,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.REQUIRED,
    schemaIndex = 2,
  )
  public val version_code: Long,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SDK, Nothing>(ADAPTER, unknownFields) {
  /** @suppress */
  public override fun newBuilder(): Nothing = throw
      /**
       * This always throws, so instances come only from the constructor, copy or ADAPTER.decode.
       */
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SDK) return false
    if (unknownFields != other.unknownFields) return false
    if (hash != other.hash) return false
    if (version != other.version) return false
    if (version_code != other.version_code) return false
    return true
  }

  public override fun hashCode(): Int {
    // The inherited hashCode field caches the result, and 0 means it has not been computed yet. A
    // value whose real hash is 0 is recomputed on each call but always gives the same result.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + hash.hashCode()
      result = result * 37 + version.hashCode()
      result = result * 37 + version_code.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """hash=${sanitize(hash)}"""
    result += """version=${sanitize(version)}"""
    result += """version_code=$version_code"""
    return result.joinToString(prefix = "SDK{", separator = ", ", postfix = "}")
  }

  public fun copy(
    hash: String = this.hash,
    version: String = this.version,
    version_code: Long = this.version_code,
    unknownFields: ByteString = this.unknownFields,
  ): SDK = SDK(hash, version, version_code, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SDK> = object : ProtoAdapter<SDK>(
      FieldEncoding.LENGTH_DELIMITED, 
      SDK::class, 
      "type.googleapis.com/shared.sdk.v1.SDK", 
      Syntax.PROTO_2, 
      null, 
      "shared/sdk/v1/sdk.proto"
    ) {
      public override fun encodedSize(value: SDK): Int {
        // Unknown bytes count because encode writes them back as they are. Each field adds its tag
        // and its payload; for example, version "1.2" costs 1 tag byte, 1 length byte and 3 bytes,
        // so 5.
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.hash)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.version)
        size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.version_code)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: SDK) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.hash)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version)
        ProtoAdapter.INT64.encodeWithTag(writer, 3, value.version_code)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: SDK) {
        // ReverseProtoWriter fills its buffer from the end, so these steps run in the opposite
        // order to produce the same bytes as the forward encode.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.INT64.encodeWithTag(writer, 3, value.version_code)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.hash)
      }

      public override fun decode(reader: ProtoReader): SDK {
        var hash: String? = null
        var version: String? = null
        var version_code: Long? = null
        // forEachTag reads to the end of the message. A repeated tag overwrites the earlier value,
        // so the last one wins, and unrecognised tags are collected into the returned
        // unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> hash = ProtoAdapter.STRING.decode(reader)
            2 -> version = ProtoAdapter.STRING.decode(reader)
            3 -> version_code = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // A field that is still null never appeared in the input, so missingRequiredFields raises
        // an error naming it and no partial SDK is built.
        return SDK(
          hash = hash ?: throw missingRequiredFields(hash, "hash"),
          version = version ?: throw missingRequiredFields(version, "version"),
          version_code = version_code ?: throw missingRequiredFields(version_code, "version_code"),
          unknownFields = unknownFields
        )
      }

      // Redaction only drops unknown bytes, so hash, version and version_code pass through
      // unchanged.
      public override fun redact(`value`: SDK): SDK = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<SDK> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
