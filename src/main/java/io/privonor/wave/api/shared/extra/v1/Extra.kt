/*
 * Defines a proto2 message that holds a string-keyed map of tagged values, where each value
 * carries at most one of an Any message, a string, an int64, an int32 or a float. Wire adapters
 * compute sizes and encode, decode and redact both types. Parcelable creators let instances pass
 * through Android parcels. Extra's adapter writes the whole map under field 1 through a lazily
 * built map adapter, which hands each value to ExtraValue.ADAPTER, so the outer encoding depends
 * on the inner one. Decoding keeps unknown fields and encoding writes them back, while redaction
 * drops them; instances are immutable and are changed only through copy.
 */
package io.privonor.wave.api.shared.extra.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.AnyMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Immutable message whose only declared field is the map; bytes for tags it does not recognise
 * travel along in unknownFields.
 */
class Extra(
  extra: Map<String, ExtraValue> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<Extra, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "io.privonor.wave.api.shared.extra.v1.Extra${'$'}ExtraValue#ADAPTER",
    schemaIndex = 0
  )
  /**
   * immutableCopyOf stores its own read-only copy, so later changes to the map the caller passed
   * in do not show up in this message.
   */
  val extra: Map<String, ExtraValue> = immutableCopyOf("extra", extra)

  /**
   * Always throws AssertionError, so any change has to go through copy instead of a builder.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Extra) return false
    // Unknown fields take part in equality, so two messages with equal maps but different
    // unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (extra != other.extra) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, and 0 means not yet computed, so a hash that really
    // works out to 0 is recomputed on every call; otherwise it is unknownFields.hashCode() * 37 +
    // extra.hashCode().
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + extra.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // With an empty map this prints just "Extra{}".
    if (extra.isNotEmpty()) result += """extra=$extra"""
    return result.joinToString(prefix = "Extra{", separator = ", ", postfix = "}")
  }

  /**
   * Builds a new instance through the constructor, so the map is copied again.
   */
  fun copy(extra: Map<String, ExtraValue> = this.extra, unknownFields: ByteString = this.unknownFields): Extra =
      Extra(extra, unknownFields)

  /**
   * Models the oneof named "val": each property maps to one tag from 1 to 5, and declaredName
   * keeps the proto field name for the string, int64, int32 and float properties.
   */
  class ExtraValue(
    @field:WireField(
      tag = 1,
      adapter =
          "com.squareup.wire.AnyMessage#ADAPTER",
      oneofName = "val",
      schemaIndex = 0
    )
    val any: AnyMessage? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      declaredName = "string",
      oneofName = "val",
      schemaIndex = 1
    )
    val shared_extra_v1_string: String? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      declaredName = "int64",
      oneofName = "val",
      schemaIndex = 2
    )
    val shared_extra_v1_int64: Long? = null,
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      declaredName = "int32",
      oneofName = "val",
      schemaIndex = 3
    )
    val shared_extra_v1_int32: Int? = null,
    @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      declaredName = "float",
      oneofName = "val",
      schemaIndex = 4
    )
    val shared_extra_v1_float: Float? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : AndroidMessage<ExtraValue, Nothing>(ADAPTER, unknownFields) {
    init {
      // All-null is allowed, but two set members fail here; for example, a string plus an int32
      // throws IllegalArgumentException with this message.
      require(countNonNull(any, shared_extra_v1_string, shared_extra_v1_int64, shared_extra_v1_int32, shared_extra_v1_float) <= 1) {
        "At most one of any, shared_extra_v1_string, shared_extra_v1_int64, shared_extra_v1_int32, shared_extra_v1_float may be non-null"
      }
    }

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is ExtraValue) return false
      if (unknownFields != other.unknownFields) return false
      if (any != other.any) return false
      if (shared_extra_v1_string != other.shared_extra_v1_string) return false
      if (shared_extra_v1_int64 != other.shared_extra_v1_int64) return false
      if (shared_extra_v1_int32 != other.shared_extra_v1_int32) return false
      if (shared_extra_v1_float != other.shared_extra_v1_float) return false
      return true
    }

    override fun hashCode(): Int {
      // Each null member adds 0 to the chained * 37 hash, and the result is cached in the same way
      // as Extra's.
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (any?.hashCode() ?: 0)
        result = result * 37 + (shared_extra_v1_string?.hashCode() ?: 0)
        result = result * 37 + (shared_extra_v1_int64?.hashCode() ?: 0)
        result = result * 37 + (shared_extra_v1_int32?.hashCode() ?: 0)
        result = result * 37 + (shared_extra_v1_float?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (any != null) result += """any=$any"""
      // The string passes through sanitize before it is added to the text; the other members are
      // printed as they are.
      if (shared_extra_v1_string != null) result += """shared_extra_v1_string=${sanitize(shared_extra_v1_string)}"""
      if (shared_extra_v1_int64 != null) result += """shared_extra_v1_int64=$shared_extra_v1_int64"""
      if (shared_extra_v1_int32 != null) result += """shared_extra_v1_int32=$shared_extra_v1_int32"""
      if (shared_extra_v1_float != null) result += """shared_extra_v1_float=$shared_extra_v1_float"""
      return result.joinToString(prefix = "ExtraValue{", separator = ", ", postfix = "}")
    }

    // Because this calls the constructor, the oneof check runs again; setting a second member
    // without also passing null for the first one throws.
    fun copy(
      any: AnyMessage? = this.any,
      shared_extra_v1_string: String? = this.shared_extra_v1_string,
      shared_extra_v1_int64: Long? = this.shared_extra_v1_int64,
      shared_extra_v1_int32: Int? = this.shared_extra_v1_int32,
      shared_extra_v1_float: Float? = this.shared_extra_v1_float,
      unknownFields: ByteString = this.unknownFields
    ): ExtraValue = ExtraValue(any, shared_extra_v1_string, shared_extra_v1_int64, shared_extra_v1_int32,
        shared_extra_v1_float, unknownFields)

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ExtraValue> = object : ProtoAdapter<ExtraValue>(
        FieldEncoding.LENGTH_DELIMITED, 
        ExtraValue::class, 
        "type.googleapis.com/shared.extra.v1.Extra.ExtraValue", 
        PROTO_2, 
        null, 
        "shared/extra/v1/extra.proto"
      ) {
        override fun encodedSize(value: ExtraValue): Int {
          var size = value.unknownFields.size
          // encodedSizeWithTag gives 0 for a null value, so only the member that is set, plus
          // unknownFields, adds to the size.
          size += AnyMessage.ADAPTER.encodedSizeWithTag(1, value.any)
          size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.shared_extra_v1_string)
          size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.shared_extra_v1_int64)
          size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.shared_extra_v1_int32)
          size += ProtoAdapter.FLOAT.encodedSizeWithTag(5, value.shared_extra_v1_float)
          return size
        }

        // Writes members in ascending tag order and the unknown bytes last; null members write
        // nothing.
        override fun encode(writer: ProtoWriter, value: ExtraValue) {
          AnyMessage.ADAPTER.encodeWithTag(writer, 1, value.any)
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.shared_extra_v1_string)
          ProtoAdapter.INT64.encodeWithTag(writer, 3, value.shared_extra_v1_int64)
          ProtoAdapter.INT32.encodeWithTag(writer, 4, value.shared_extra_v1_int32)
          ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.shared_extra_v1_float)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its buffer from the back, so the calls run in reverse order and
        // yield the same byte layout as the forward encode.
        override fun encode(writer: ReverseProtoWriter, value: ExtraValue) {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.shared_extra_v1_float)
          ProtoAdapter.INT32.encodeWithTag(writer, 4, value.shared_extra_v1_int32)
          ProtoAdapter.INT64.encodeWithTag(writer, 3, value.shared_extra_v1_int64)
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.shared_extra_v1_string)
          AnyMessage.ADAPTER.encodeWithTag(writer, 1, value.any)
        }

        // Every tag read sets its own local, and a repeated tag keeps the last value read; if the
        // input carries two different oneof tags, the constructor call below throws
        // IllegalArgumentException.
        override fun decode(reader: ProtoReader): ExtraValue {
          var any: AnyMessage? = null
          var shared_extra_v1_string: String? = null
          var shared_extra_v1_int64: Long? = null
          var shared_extra_v1_int32: Int? = null
          var shared_extra_v1_float: Float? = null
          // forEachTag loops until the message ends and returns the bytes that readUnknownField
          // collected, which become unknownFields.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> any = AnyMessage.ADAPTER.decode(reader)
              2 -> shared_extra_v1_string = ProtoAdapter.STRING.decode(reader)
              3 -> shared_extra_v1_int64 = ProtoAdapter.INT64.decode(reader)
              4 -> shared_extra_v1_int32 = ProtoAdapter.INT32.decode(reader)
              5 -> shared_extra_v1_float = ProtoAdapter.FLOAT.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return ExtraValue(
            any = any,
            shared_extra_v1_string = shared_extra_v1_string,
            shared_extra_v1_int64 = shared_extra_v1_int64,
            shared_extra_v1_int32 = shared_extra_v1_int32,
            shared_extra_v1_float = shared_extra_v1_float,
            unknownFields = unknownFields
          )
        }

        // Only the nested Any is redacted and the unknown bytes are cleared; a string or number
        // member stays unchanged.
        override fun redact(value: ExtraValue): ExtraValue = value.copy(
          any = value.any?.let(AnyMessage.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }
      
      // Parcel support works by serialising with ADAPTER, so parcelled data follows the same
      // encoding as the wire format.
      @JvmField
      val CREATOR: Parcelable.Creator<ExtraValue> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Extra> = object : ProtoAdapter<Extra>(
      FieldEncoding.LENGTH_DELIMITED, 
      Extra::class, 
      "type.googleapis.com/shared.extra.v1.Extra", 
      PROTO_2, 
      null, 
      "shared/extra/v1/extra.proto"
    ) {
      // Created on first use; each map entry is encoded as its own length-delimited entry with the
      // key in field 1 and the value in field 2, as in the standard protobuf map encoding.
      private val extraAdapter by lazy { ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ExtraValue.ADAPTER) }

      override fun encodedSize(value: Extra): Int {
        var size = value.unknownFields.size
        // An empty map adds nothing, so an empty Extra with no unknown fields has size 0.
        size += extraAdapter.encodedSizeWithTag(1, value.extra)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Extra) {
        // Encodes map entries first and then the preserved unknown bytes; the reverse encode below
        // calls them in the opposite order to get the same output.
        extraAdapter.encodeWithTag(writer, 1, value.extra)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: Extra) {
        writer.writeBytes(value.unknownFields)
        extraAdapter.encodeWithTag(writer, 1, value.extra)
      }

      override fun decode(reader: ProtoReader): Extra {
        // The map stays mutable while decoding and is copied into an immutable map by the
        // constructor.
        val extra = mutableMapOf<String, ExtraValue>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each occurrence of tag 1 carries a single entry; putAll merges them, so a key that
            // appears twice keeps the value decoded last.
            1 -> extra.putAll(extraAdapter.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return Extra(
          extra = extra,
          unknownFields = unknownFields
        )
      }

      // redactElements runs ExtraValue.ADAPTER.redact on every value and keeps the keys, and the
      // outer unknown bytes are cleared as well.
      override fun redact(value: Extra): Extra = value.copy(
        extra = value.extra.redactElements(ExtraValue.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
    
    /**
     * Parcel creator for Extra, built from ADAPTER, so parcelling follows the same encoding as the
     * wire format.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<Extra> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
