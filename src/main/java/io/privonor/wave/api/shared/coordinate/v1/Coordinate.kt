/*
 * A point on the screen in pixels (x, y), as a Wire message with its ProtoAdapter.
 */
@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package io.privonor.wave.api.shared.coordinate.v1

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
import com.squareup.wire.`internal`.missingRequiredFields
import kotlin.Any
import kotlin.AssertionError
import kotlin.Boolean
import kotlin.Deprecated
import kotlin.DeprecationLevel
import kotlin.Float
import kotlin.Int
import kotlin.Long
import kotlin.Nothing
import kotlin.String
import kotlin.Suppress
import okio.ByteString

/**
 * Both x and y are required floats. The constructor applies no range check, so any float value,
 * including negatives, is accepted.
 */
public class Coordinate(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0,
  )
  public val x: Float,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    label = WireField.Label.REQUIRED,
    schemaIndex = 1,
  )
  public val y: Float,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Coordinate, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * After the identity and type checks, unknownFields are compared, then x, then y.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Coordinate) return false
    if (unknownFields != other.unknownFields) return false
    if (x != other.x) return false
    if (y != other.y) return false
    return true
  }

  /**
   * The hash is cached in the base class's slot, and 0 means not yet computed. The fold starts
   * from the unknownFields hash, then applies result * 37 + the x hash and result * 37 + the y
   * hash.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + x.hashCode()
      result = result * 37 + y.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Both values are always listed. For example, x = 10.5 and y = 20 print as Coordinate{x=10.5,
   * y=20.0}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """x=$x"""
    result += """y=$y"""
    return result.joinToString(prefix = "Coordinate{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so copy(y = 0f) keeps x and the unmapped bytes.
   */
  public fun copy(
    x: Float = this.x,
    y: Float = this.y,
    unknownFields: ByteString = this.unknownFields,
  ): Coordinate = Coordinate(x, y, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Coordinate> = object : ProtoAdapter<Coordinate>(
      FieldEncoding.LENGTH_DELIMITED, 
      Coordinate::class, 
      "type.googleapis.com/shared.coordinate.v1.Coordinate", 
      PROTO_2, 
      null, 
      "shared/coordinate/v1/coordinate.proto"
    ) {
      // Each float field costs one tag byte plus four fixed bytes, which is 5 bytes. With no
      // unknown fields, the size is therefore 10.
      override fun encodedSize(`value`: Coordinate): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.x)
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.y)
        return size
      }

      // x is written first, then y, then the unmapped bytes.
      override fun encode(writer: ProtoWriter, `value`: Coordinate) {
        ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.x)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.y)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds from the end, so unknownFields come first, then y, then x. The
      // resulting bytes match the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: Coordinate) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.y)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.x)
      }

      // If a tag repeats, the last value read wins. If x or y never arrives, decode throws rather
      // than defaulting it to zero.
      override fun decode(reader: ProtoReader): Coordinate {
        var x: Float? = null
        var y: Float? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> x = ProtoAdapter.FLOAT.decode(reader)
            2 -> y = ProtoAdapter.FLOAT.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Coordinate(
          x = x ?: throw missingRequiredFields(x, "x"),
          y = y ?: throw missingRequiredFields(y, "y"),
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared, and x and y are kept as they are.
      override fun redact(`value`: Coordinate): Coordinate = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // This lets Android write the point into a Parcel and read it back through ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<Coordinate> = AndroidMessage.newCreator(ADAPTER)

    // This is a fixed serial version for Java serialization.
    private const val serialVersionUID: Long = 0L
  }
}
