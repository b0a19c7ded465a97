/*
 * The device extension of an OpenRTB device: Android facts and device readings. A Wire message
 * with its ProtoAdapter.
 */
@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package io.privonor.wave.api.third_party.iab.openrtb.v2

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.JvmField
import kotlin.Any
import kotlin.AssertionError
import kotlin.Boolean
import kotlin.Deprecated
import kotlin.DeprecationLevel
import kotlin.Int
import kotlin.Long
import kotlin.Nothing
import kotlin.String
import kotlin.Suppress
import okio.ByteString

/**
 * Both fields are nullable, and a tag absent from the input decodes to null. Any tag other than 1
 * or 2 is kept as raw bytes in unknownFields and written back out on encode.
 */
public class DeviceExt(
  @field:WireField(
    tag = 1,
    adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.AndroidExt#ADAPTER",
    schemaIndex = 0,
  )
  public val android: AndroidExt? = null,
  @field:WireField(
    tag = 2,
    adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.DeviceInfo#ADAPTER",
    schemaIndex = 1,
  )
  public val deviceInfo: DeviceInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<DeviceExt, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError and is hidden from Kotlin callers, so changed instances are made
   * with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields takes part in the comparison, so two instances with equal android and deviceInfo
   * still differ if they carry different unrecognized bytes.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeviceExt) return false
    if (unknownFields != other.unknownFields) return false
    if (android != other.android) return false
    if (deviceInfo != other.deviceInfo) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed. With
   * both fields null and unknownFields hashing to h, the result is (h*37+0)*37+0, that is h*1369.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (android?.hashCode() ?: 0)
      result = result * 37 + (deviceInfo?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Null fields and unknownFields are left out, so an instance with neither field set prints as
   * DeviceExt{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (android != null) result += """android=$android"""
    if (deviceInfo != null) result += """deviceInfo=$deviceInfo"""
    return result.joinToString(prefix = "DeviceExt{", separator = ", ", postfix = "}")
  }

  /**
   * Each argument defaults to this instance's current value, so naming one field changes only that
   * field.
   */
  public fun copy(
    android: AndroidExt? = this.android,
    deviceInfo: DeviceInfo? = this.deviceInfo,
    unknownFields: ByteString = this.unknownFields,
  ): DeviceExt = DeviceExt(android, deviceInfo, unknownFields)

  public companion object {
    // Encodes the message as a length-delimited proto2 value, delegating each field to the ADAPTER
    // of its own type.
    @JvmField
    public val ADAPTER: ProtoAdapter<DeviceExt> = object : ProtoAdapter<DeviceExt>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeviceExt::class, 
      "type.googleapis.com/third_party.iab.openrtb.v2.DeviceExt", 
      PROTO_2, 
      null, 
      "third_party/iab/openrtb/v2/ext.proto"
    ) {
      // A null field adds nothing. With only android set, the size is the unknownFields byte count
      // plus android's tag-prefixed encoded length.
      override fun encodedSize(`value`: DeviceExt): Int {
        var size = value.unknownFields.size
        size += AndroidExt.ADAPTER.encodedSizeWithTag(1, value.android)
        size += DeviceInfo.ADAPTER.encodedSizeWithTag(2, value.deviceInfo)
        return size
      }

      // Writes tag 1, then tag 2, then the retained unknown bytes.
      override fun encode(writer: ProtoWriter, `value`: DeviceExt) {
        AndroidExt.ADAPTER.encodeWithTag(writer, 1, value.android)
        DeviceInfo.ADAPTER.encodeWithTag(writer, 2, value.deviceInfo)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end, so the steps run opposite to the forward
      // encode to produce the same byte order.
      override fun encode(writer: ReverseProtoWriter, `value`: DeviceExt) {
        writer.writeBytes(value.unknownFields)
        DeviceInfo.ADAPTER.encodeWithTag(writer, 2, value.deviceInfo)
        AndroidExt.ADAPTER.encodeWithTag(writer, 1, value.android)
      }

      // A tag that appears more than once is assigned again, so the last occurrence replaces any
      // earlier one.
      override fun decode(reader: ProtoReader): DeviceExt {
        var android: AndroidExt? = null
        var deviceInfo: DeviceInfo? = null
        // forEachTag returns the bytes of every tag handed to readUnknownField, and they become
        // the new instance's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> android = AndroidExt.ADAPTER.decode(reader)
            2 -> deviceInfo = DeviceInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DeviceExt(
          android = android,
          deviceInfo = deviceInfo,
          unknownFields = unknownFields
        )
      }

      // Redacts both nested messages through their own adapters and discards unknownFields
      // entirely.
      override fun redact(`value`: DeviceExt): DeviceExt = value.copy(
        android = value.android?.let(AndroidExt.ADAPTER::redact),
        deviceInfo = value.deviceInfo?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<DeviceExt> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
