/*
 * Holds a proto2 message where every field is optional. Tag 1 is a repeated string list, tags 2
 * and 3 are nested messages that their own ADAPTERs encode, tags 4 and 5 are uint32, and tag 6 is
 * a string, and unrecognized fields are kept as raw bytes. Because nothing is required, decoding
 * empty input gives an instance with an empty list and all other fields null. ADAPTER computes the
 * size, encodes forward and in reverse, decodes, and redacts by recursing into the two nested
 * messages. CREATOR parcels instances through the same ADAPTER.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class BidExt(
  imptrackers: List<String> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.PrivonorExt#ADAPTER",
    schemaIndex = 1,
  )
  public val privonor_ext: PrivonorExt? = null,
  @field:WireField(
    tag = 3,
    adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.SKAdNetworkResponse#ADAPTER",
    schemaIndex = 2,
  )
  public val skadn: SKAdNetworkResponse? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 3,
  )
  public val storekit: Int? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 4,
  )
  public val autoclick: Int? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 5,
  )
  public val signaldata: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BidExt, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * immutableCopyOf stores an unmodifiable copy, so later changes to the passed list, such as the
   * mutable list that decode fills, do not alter this message.
   */
  public val imptrackers: List<String> = immutableCopyOf("imptrackers", imptrackers)

  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BidExt) return false
    if (unknownFields != other.unknownFields) return false
    if (imptrackers != other.imptrackers) return false
    if (privonor_ext != other.privonor_ext) return false
    if (skadn != other.skadn) return false
    if (storekit != other.storekit) return false
    if (autoclick != other.autoclick) return false
    if (signaldata != other.signaldata) return false
    return true
  }

  /**
   * Uses the same cached 37-multiplier scheme as equals-compatible hashing: the list adds its
   * content hash, so element order matters, and every null field adds 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + imptrackers.hashCode()
      result = result * 37 + (privonor_ext?.hashCode() ?: 0)
      result = result * 37 + (skadn?.hashCode() ?: 0)
      result = result * 37 + (storekit?.hashCode() ?: 0)
      result = result * 37 + (autoclick?.hashCode() ?: 0)
      result = result * 37 + (signaldata?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * An empty list and null fields are left out and the text fields go through sanitize, so
   * BidExt() prints BidExt{} and an instance with only storekit = 1 prints BidExt{storekit=1}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (imptrackers.isNotEmpty()) result += """imptrackers=${sanitize(imptrackers)}"""
    if (privonor_ext != null) result += """privonor_ext=$privonor_ext"""
    if (skadn != null) result += """skadn=$skadn"""
    if (storekit != null) result += """storekit=$storekit"""
    if (autoclick != null) result += """autoclick=$autoclick"""
    if (signaldata != null) result += """signaldata=${sanitize(signaldata)}"""
    return result.joinToString(prefix = "BidExt{", separator = ", ", postfix = "}")
  }

  public fun copy(
    imptrackers: List<String> = this.imptrackers,
    privonor_ext: PrivonorExt? = this.privonor_ext,
    skadn: SKAdNetworkResponse? = this.skadn,
    storekit: Int? = this.storekit,
    autoclick: Int? = this.autoclick,
    signaldata: String? = this.signaldata,
    unknownFields: ByteString = this.unknownFields,
  ): BidExt = BidExt(imptrackers, privonor_ext, skadn, storekit, autoclick, signaldata, unknownFields)

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BidExt> = object : ProtoAdapter<BidExt>(
      FieldEncoding.LENGTH_DELIMITED, 
      BidExt::class, 
      "type.googleapis.com/third_party.iab.openrtb.v2.BidExt", 
      Syntax.PROTO_2, 
      null, 
      "third_party/iab/openrtb/v2/ext.proto"
    ) {
      // A null field adds 0, and the repeated adapter adds one tagged entry per list element, with
      // an empty list adding 0. This total must match what encode writes, because it becomes the
      // length prefix whenever BidExt is nested inside another message.
      override fun encodedSize(`value`: BidExt): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.imptrackers)
        size += PrivonorExt.ADAPTER.encodedSizeWithTag(2, value.privonor_ext)
        size += SKAdNetworkResponse.ADAPTER.encodedSizeWithTag(3, value.skadn)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.storekit)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.autoclick)
        size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.signaldata)
        return size
      }

      // Each list element is written as its own tag-1 string field, and null fields write nothing.
      override fun encode(writer: ProtoWriter, `value`: BidExt) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.imptrackers)
        PrivonorExt.ADAPTER.encodeWithTag(writer, 2, value.privonor_ext)
        SKAdNetworkResponse.ADAPTER.encodeWithTag(writer, 3, value.skadn)
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.storekit)
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.autoclick)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.signaldata)
        writer.writeBytes(value.unknownFields)
      }

      // This runs in reverse order because the writer fills from the end: unknown bytes first,
      // then tags 6 down to 1, so the output matches the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: BidExt) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.signaldata)
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.autoclick)
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.storekit)
        SKAdNetworkResponse.ADAPTER.encodeWithTag(writer, 3, value.skadn)
        PrivonorExt.ADAPTER.encodeWithTag(writer, 2, value.privonor_ext)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.imptrackers)
      }

      override fun decode(reader: ProtoReader): BidExt {
        val imptrackers = mutableListOf<String>()
        var privonor_ext: PrivonorExt? = null
        var skadn: SKAdNetworkResponse? = null
        var storekit: Int? = null
        var autoclick: Int? = null
        var signaldata: String? = null
        // Each tag-1 occurrence is appended, so the list keeps its order on the wire, while a
        // repeated single-valued tag, including a nested message, replaces the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> imptrackers.add(ProtoAdapter.STRING.decode(reader))
            2 -> privonor_ext = PrivonorExt.ADAPTER.decode(reader)
            3 -> skadn = SKAdNetworkResponse.ADAPTER.decode(reader)
            4 -> storekit = ProtoAdapter.UINT32.decode(reader)
            5 -> autoclick = ProtoAdapter.UINT32.decode(reader)
            6 -> signaldata = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BidExt(
          imptrackers = imptrackers,
          privonor_ext = privonor_ext,
          skadn = skadn,
          storekit = storekit,
          autoclick = autoclick,
          signaldata = signaldata,
          unknownFields = unknownFields
        )
      }

      // Redacts the two nested messages with their own adapters' redact, keeps the list, the
      // integers and signaldata unchanged, and drops the unknown bytes.
      override fun redact(`value`: BidExt): BidExt = value.copy(
        privonor_ext = value.privonor_ext?.let(PrivonorExt.ADAPTER::redact),
        skadn = value.skadn?.let(SKAdNetworkResponse.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels are written and read through ADAPTER, so the Parcel contents match the encoded
    // message bytes.
    @JvmField
    public val CREATOR: Parcelable.Creator<BidExt> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
