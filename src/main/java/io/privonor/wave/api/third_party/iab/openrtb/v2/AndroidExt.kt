/*
 * Holds a proto2 message with a required unsigned 32-bit API level at tag 1 and an optional
 * play-services flag at tag 2, and keeps any unrecognized fields as raw bytes. ADAPTER does all
 * the byte work. encodedSize and encode write tag 1, then tag 2, then the unknown bytes. decode
 * accepts tags in any order and fails if tag 1 never appears. CREATOR reuses ADAPTER, so sending
 * an instance through a Parcel uses the same encoded form, and copy is the only way to get a
 * changed instance.
 */
package io.privonor.wave.api.third_party.iab.openrtb.v2

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.missingRequiredFields
import okio.ByteString

class AndroidExt(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0,
  )
  public val api_level: Int,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 1,
  )
  public val play_service_available: Boolean? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<AndroidExt, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so a changed instance has to come from copy or the constructor.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AndroidExt) return false
    if (unknownFields != other.unknownFields) return false
    if (api_level != other.api_level) return false
    if (play_service_available != other.play_service_available) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
   * message whose real hash is 0 is recomputed on every call; a null flag adds 0, and each step
   * multiplies the running value by 37.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + api_level.hashCode()
      result = result * 37 + (play_service_available?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // api_level is required, so it is always printed, while the flag shows only when set, giving
    // for example AndroidExt{api_level=30}.
    result += """api_level=$api_level"""
    if (play_service_available != null) result += """play_service_available=$play_service_available"""
    return result.joinToString(prefix = "AndroidExt{", separator = ", ", postfix = "}")
  }

  public fun copy(
    api_level: Int = this.api_level,
    play_service_available: Boolean? = this.play_service_available,
    unknownFields: ByteString = this.unknownFields,
  ): AndroidExt = AndroidExt(api_level, play_service_available, unknownFields)

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AndroidExt> = object : ProtoAdapter<AndroidExt>(
      FieldEncoding.LENGTH_DELIMITED, 
      AndroidExt::class, 
      "type.googleapis.com/third_party.iab.openrtb.v2.AndroidExt", 
      Syntax.PROTO_2, 
      null, 
      "third_party/iab/openrtb/v2/ext.proto"
    ) {
      override fun encodedSize(`value`: AndroidExt): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.api_level)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.play_service_available)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: AndroidExt) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.api_level)
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.play_service_available)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so this writes the fields in the
      // opposite order to the forward encode: unknown bytes first and tag 1 last, which gives the
      // same byte layout.
      override fun encode(writer: ReverseProtoWriter, `value`: AndroidExt) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.play_service_available)
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.api_level)
      }

      override fun decode(reader: ProtoReader): AndroidExt {
        var api_level: Int? = null
        var play_service_available: Boolean? = null
        // forEachTag returns the bytes that readUnknownField collected, and if a tag appears twice
        // the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> api_level = ProtoAdapter.UINT32.decode(reader)
            2 -> play_service_available = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // If tag 1 never arrived, missingRequiredFields builds an exception naming api_level, so
        // decoding fails instead of defaulting to 0.
        return AndroidExt(
          api_level = api_level ?: throw missingRequiredFields(api_level, "api_level"),
          play_service_available = play_service_available,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; both known fields are kept as they are.
      override fun redact(`value`: AndroidExt): AndroidExt = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<AndroidExt> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
