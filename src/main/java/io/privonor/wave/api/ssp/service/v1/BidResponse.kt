/*
 * Defines an immutable proto2 message with six required fields, twelve optional ones and one
 * repeated enum list, plus the adapter that turns it into bytes and back. Decoding reads each tag
 * into a nullable local, then builds the message and throws if a required field never arrived.
 * Encoding writes fields by tag and skips nulls, and bytes for unrecognised tags travel through
 * unchanged. The Android Parcelable creator, equality and the cached hash all depend on this same
 * field set. A new field therefore has to be added in every one of those places.
 */
package io.privonor.wave.api.ssp.service.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.missingRequiredFields
import com.squareup.wire.internal.sanitize
import io.privonor.wave.api.shared.bidding.v1.BidderInfo
import io.privonor.wave.api.shared.billing.v1.AuctionBillingEncrypted
import io.privonor.wave.api.third_party.iab.openrtb.v2.APIFramework
import io.privonor.wave.api.third_party.iab.openrtb.v2.BidExt
import io.privonor.wave.api.third_party.iab.openrtb.v2.Protocol
import okio.ByteString

/**
 * The non-null constructor parameters (id, adm, bid_id, imp_id, bidder, billing) match the
 * REQUIRED labels. Tag 8 is not declared anywhere here, so a tag 8 on the wire falls to the
 * decoder's else branch and ends up in unknownFields. Parameter order follows schemaIndex, not tag
 * number: apis (tag 18) comes before seat_id (tag 19).
 */
class BidResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0,
  )
  val id: String,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 1,
  )
  val adm: String,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
  )
  val cid: String? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3,
  )
  val crid: String? = null,
  @field:WireField(
    tag = 5,
    adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.APIFramework#ADAPTER",
    schemaIndex = 4,
  )
  val api: APIFramework? = null,
  @field:WireField(
    tag = 6,
    adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.Protocol#ADAPTER",
    schemaIndex = 5,
  )
  val protocol: Protocol? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 6,
  )
  val exp: Int? = null,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 7,
  )
  val bid_id: String,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 8,
  )
  val imp_id: String,
  @field:WireField(
    tag = 11,
    adapter = "io.privonor.wave.api.shared.bidding.v1.BidderInfo#ADAPTER",
    label = WireField.Label.REQUIRED,
    schemaIndex = 9,
  )
  val bidder: BidderInfo,
  @field:WireField(
    tag = 12,
    adapter = "io.privonor.wave.api.shared.billing.v1.AuctionBillingEncrypted#ADAPTER",
    label = WireField.Label.REQUIRED,
    schemaIndex = 10,
  )
  val billing: AuctionBillingEncrypted,
  @field:WireField(
    tag = 13,
    adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.BidExt#ADAPTER",
    schemaIndex = 11,
  )
  val ext: BidExt? = null,
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 12,
  )
  val bundle: String? = null,
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 13,
  )
  val language: String? = null,
  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 14,
  )
  val w: Int? = null,
  @field:WireField(
    tag = 17,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 15,
  )
  val h: Int? = null,
  apis: List<APIFramework> = emptyList(),
  @field:WireField(
    tag = 19,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 17,
  )
  val seat_id: String? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BidResponse, Nothing>(ADAPTER, unknownFields) {
  // The annotation sits on the body property, not the constructor parameter, because the parameter
  // is a plain argument whose value is converted before it is stored.
  @field:WireField(
    tag = 18,
    adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.APIFramework#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 16,
  )
  // Stores the result of immutableCopyOf rather than the argument itself. Changes the caller later
  // makes to its own list are therefore not seen here, and this property is never mutable.
  val apis: List<APIFramework> = immutableCopyOf("apis", apis)

  // Always throws, so a changed instance has to be made with copy instead.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Every parameter defaults to the current value, so copy(w = 320) changes only w and keeps
  // unknownFields. The apis list is passed back through the constructor and goes through
  // immutableCopyOf again. redact relies on this to replace a few fields.
  fun copy(
    id: String = this.id,
    adm: String = this.adm,
    cid: String? = this.cid,
    crid: String? = this.crid,
    api: APIFramework? = this.api,
    protocol: Protocol? = this.protocol,
    exp: Int? = this.exp,
    bid_id: String = this.bid_id,
    imp_id: String = this.imp_id,
    bidder: BidderInfo = this.bidder,
    billing: AuctionBillingEncrypted = this.billing,
    ext: BidExt? = this.ext,
    bundle: String? = this.bundle,
    language: String? = this.language,
    w: Int? = this.w,
    h: Int? = this.h,
    apis: List<APIFramework> = this.apis,
    seat_id: String? = this.seat_id,
    unknownFields: ByteString = this.unknownFields,
  ): BidResponse = BidResponse(id, adm, cid, crid, api, protocol, exp, bid_id, imp_id, bidder,
      billing, ext, bundle, language, w, h, apis, seat_id, unknownFields)

  // Compares unknownFields before any declared field. Two messages with identical known fields are
  // still unequal if one was decoded with an extra unrecognised tag. Null optional fields are
  // equal only to null.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BidResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (adm != other.adm) return false
    if (cid != other.cid) return false
    if (crid != other.crid) return false
    if (api != other.api) return false
    if (protocol != other.protocol) return false
    if (exp != other.exp) return false
    if (bid_id != other.bid_id) return false
    if (imp_id != other.imp_id) return false
    if (bidder != other.bidder) return false
    if (billing != other.billing) return false
    if (ext != other.ext) return false
    if (bundle != other.bundle) return false
    if (language != other.language) return false
    if (w != other.w) return false
    if (h != other.h) return false
    if (apis != other.apis) return false
    if (seat_id != other.seat_id) return false
    return true
  }

  // Caches the hash in super.hashCode, where 0 means not yet computed. The fields can never
  // change, so computing it once is enough. If the combined value happens to be exactly 0, it is
  // recomputed on every call.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, with null counted as 0. For
      // example, a running value of 5 and a field hash of 2 give 5 * 37 + 2 = 187. Int overflow
      // simply wraps.
      result = result * 37 + id.hashCode()
      result = result * 37 + adm.hashCode()
      result = result * 37 + (cid?.hashCode() ?: 0)
      result = result * 37 + (crid?.hashCode() ?: 0)
      result = result * 37 + (api?.hashCode() ?: 0)
      result = result * 37 + (protocol?.hashCode() ?: 0)
      result = result * 37 + (exp?.hashCode() ?: 0)
      result = result * 37 + bid_id.hashCode()
      result = result * 37 + imp_id.hashCode()
      result = result * 37 + bidder.hashCode()
      result = result * 37 + billing.hashCode()
      result = result * 37 + (ext?.hashCode() ?: 0)
      result = result * 37 + (bundle?.hashCode() ?: 0)
      result = result * 37 + (language?.hashCode() ?: 0)
      result = result * 37 + (w?.hashCode() ?: 0)
      result = result * 37 + (h?.hashCode() ?: 0)
      result = result * 37 + apis.hashCode()
      result = result * 37 + (seat_id?.hashCode() ?: 0)
      // The hash is written only after every field has been folded in, so a partial value is never
      // stored.
      super.hashCode = result
    }
    return result
  }

  // Required fields are always printed. Optional fields appear only when non-null, and apis only
  // when non-empty. String values go through sanitize, while nested messages and enums use their
  // own toString.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    result += """adm=${sanitize(adm)}"""
    if (cid != null) result += """cid=${sanitize(cid)}"""
    if (crid != null) result += """crid=${sanitize(crid)}"""
    if (api != null) result += """api=$api"""
    if (protocol != null) result += """protocol=$protocol"""
    if (exp != null) result += """exp=$exp"""
    result += """bid_id=${sanitize(bid_id)}"""
    result += """imp_id=${sanitize(imp_id)}"""
    result += """bidder=$bidder"""
    result += """billing=$billing"""
    if (ext != null) result += """ext=$ext"""
    if (bundle != null) result += """bundle=${sanitize(bundle)}"""
    if (language != null) result += """language=${sanitize(language)}"""
    if (w != null) result += """w=$w"""
    if (h != null) result += """h=$h"""
    if (apis.isNotEmpty()) result += """apis=$apis"""
    if (seat_id != null) result += """seat_id=${sanitize(seat_id)}"""
    // A message with only the required fields set prints as BidResponse{id=…, adm=…, bid_id=…,
    // imp_id=…, bidder=…, billing=…}.
    return result.joinToString(prefix = "BidResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * This adapter is the single codec for the type: the parcel creator, encoding, decoding and
     * redaction all go through it. It reads and writes length-delimited proto2 data under the
     * given type URL and source path.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<BidResponse> = object : ProtoAdapter<BidResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      BidResponse::class, 
      "type.googleapis.com/ssp.service.v1.BidResponse", 
      Syntax.PROTO_2, 
      null, 
      "ssp/service/v1/bidding.proto"
    ) {
      // Must add up to exactly the number of bytes either encode writes. encodedSizeWithTag counts
      // 0 for a null optional value, and the repeated adapter counts 0 for an empty list. The
      // unknown bytes are counted because both encoders write them back out.
      override fun encodedSize(value: BidResponse): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.adm)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.cid)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.crid)
        size += APIFramework.ADAPTER.encodedSizeWithTag(5, value.api)
        size += Protocol.ADAPTER.encodedSizeWithTag(6, value.protocol)
        size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.exp)
        size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.bid_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.imp_id)
        size += BidderInfo.ADAPTER.encodedSizeWithTag(11, value.bidder)
        size += AuctionBillingEncrypted.ADAPTER.encodedSizeWithTag(12, value.billing)
        size += BidExt.ADAPTER.encodedSizeWithTag(13, value.ext)
        size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.bundle)
        size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.language)
        size += ProtoAdapter.INT32.encodedSizeWithTag(16, value.w)
        size += ProtoAdapter.INT32.encodedSizeWithTag(17, value.h)
        size += APIFramework.ADAPTER.asRepeated().encodedSizeWithTag(18, value.apis)
        size += ProtoAdapter.STRING.encodedSizeWithTag(19, value.seat_id)
        return size
      }

      // Writes fields in ascending tag order and appends unknownFields last, so re-encoding a
      // decoded message keeps unrecognised data after the known fields.
      override fun encode(writer: ProtoWriter, value: BidResponse) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.adm)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cid)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.crid)
        APIFramework.ADAPTER.encodeWithTag(writer, 5, value.api)
        Protocol.ADAPTER.encodeWithTag(writer, 6, value.protocol)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.exp)
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.bid_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.imp_id)
        BidderInfo.ADAPTER.encodeWithTag(writer, 11, value.bidder)
        AuctionBillingEncrypted.ADAPTER.encodeWithTag(writer, 12, value.billing)
        BidExt.ADAPTER.encodeWithTag(writer, 13, value.ext)
        ProtoAdapter.STRING.encodeWithTag(writer, 14, value.bundle)
        ProtoAdapter.STRING.encodeWithTag(writer, 15, value.language)
        ProtoAdapter.INT32.encodeWithTag(writer, 16, value.w)
        ProtoAdapter.INT32.encodeWithTag(writer, 17, value.h)
        APIFramework.ADAPTER.asRepeated().encodeWithTag(writer, 18, value.apis)
        ProtoAdapter.STRING.encodeWithTag(writer, 19, value.seat_id)
        // Without this write, any tag this decoder did not recognise would be lost on a decode and
        // re-encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds its output from the end backwards. Writing unknownFields first
      // and the tags in descending order therefore gives the same byte layout as the forward
      // encoder. Both orderings must be kept in step when a field changes.
      override fun encode(writer: ReverseProtoWriter, value: BidResponse) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 19, value.seat_id)
        APIFramework.ADAPTER.asRepeated().encodeWithTag(writer, 18, value.apis)
        ProtoAdapter.INT32.encodeWithTag(writer, 17, value.h)
        ProtoAdapter.INT32.encodeWithTag(writer, 16, value.w)
        ProtoAdapter.STRING.encodeWithTag(writer, 15, value.language)
        ProtoAdapter.STRING.encodeWithTag(writer, 14, value.bundle)
        BidExt.ADAPTER.encodeWithTag(writer, 13, value.ext)
        AuctionBillingEncrypted.ADAPTER.encodeWithTag(writer, 12, value.billing)
        BidderInfo.ADAPTER.encodeWithTag(writer, 11, value.bidder)
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.imp_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.bid_id)
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.exp)
        Protocol.ADAPTER.encodeWithTag(writer, 6, value.protocol)
        APIFramework.ADAPTER.encodeWithTag(writer, 5, value.api)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.crid)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cid)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.adm)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      // Locals start as null so that a missing required tag can be told apart from a present one.
      // For a scalar tag that appears more than once, each occurrence overwrites the last, so the
      // final one wins.
      override fun decode(reader: ProtoReader): BidResponse {
        var id: String? = null
        var adm: String? = null
        var cid: String? = null
        var crid: String? = null
        var api: APIFramework? = null
        var protocol: Protocol? = null
        var exp: Int? = null
        var bid_id: String? = null
        var imp_id: String? = null
        var bidder: BidderInfo? = null
        var billing: AuctionBillingEncrypted? = null
        var ext: BidExt? = null
        var bundle: String? = null
        var language: String? = null
        var w: Int? = null
        var h: Int? = null
        var seat_id: String? = null
        // The repeated field is collected into a mutable list. Every tag-18 occurrence appends to
        // it rather than replacing it.
        val apis = mutableListOf<APIFramework>()
        // forEachTag calls the block once per tag in stream order. It returns the bytes that
        // readUnknownField and addUnknownField recorded, and these become the message's
        // unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> adm = ProtoAdapter.STRING.decode(reader)
            3 -> cid = ProtoAdapter.STRING.decode(reader)
            4 -> crid = ProtoAdapter.STRING.decode(reader)
            // An enum number that APIFramework does not define does not fail the decode. If 99
            // arrives, api stays null, and 99 is kept as a varint unknown field under tag 5 and
            // written back out on the next encode.
            5 -> try {
              api = APIFramework.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Unrecognised Protocol numbers are handled the same way as for tag 5: the field stays
            // null and the raw value is preserved under tag 6.
            6 -> try {
              protocol = Protocol.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            7 -> exp = ProtoAdapter.INT32.decode(reader)
            9 -> bid_id = ProtoAdapter.STRING.decode(reader)
            10 -> imp_id = ProtoAdapter.STRING.decode(reader)
            // Nested messages are decoded by their own adapters. A second occurrence of tag 11, 12
            // or 13 replaces the earlier value instead of merging with it.
            11 -> bidder = BidderInfo.ADAPTER.decode(reader)
            12 -> billing = AuctionBillingEncrypted.ADAPTER.decode(reader)
            13 -> ext = BidExt.ADAPTER.decode(reader)
            14 -> bundle = ProtoAdapter.STRING.decode(reader)
            15 -> language = ProtoAdapter.STRING.decode(reader)
            16 -> w = ProtoAdapter.INT32.decode(reader)
            17 -> h = ProtoAdapter.INT32.decode(reader)
            // tryDecode adds recognised values to apis. An unrecognised number is kept under tag
            // 18 as an unknown varint instead, so one bad value drops only that element, not the
            // whole list.
            18 -> try {
              APIFramework.ADAPTER.tryDecode(reader, apis)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            19 -> seat_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Each required field that is still null makes missingRequiredFields throw, naming that
        // field. A stream that carries only tag 1, for example, fails on adm. The optional fields
        // pass through as they are, nulls included.
        return BidResponse(
          id = id ?: throw missingRequiredFields(id, "id"),
          adm = adm ?: throw missingRequiredFields(adm, "adm"),
          cid = cid,
          crid = crid,
          api = api,
          protocol = protocol,
          exp = exp,
          bid_id = bid_id ?: throw missingRequiredFields(bid_id, "bid_id"),
          imp_id = imp_id ?: throw missingRequiredFields(imp_id, "imp_id"),
          bidder = bidder ?: throw missingRequiredFields(bidder, "bidder"),
          billing = billing ?: throw missingRequiredFields(billing, "billing"),
          ext = ext,
          bundle = bundle,
          language = language,
          w = w,
          h = h,
          apis = apis,
          seat_id = seat_id,
          unknownFields = unknownFields
        )
      }

      // Only the nested bidder, billing and ext messages are handed to their own adapters for
      // redaction, and ext stays null if it was null. unknownFields is cleared because its
      // contents cannot be inspected. Every other field is copied unchanged.
      override fun redact(value: BidResponse): BidResponse = value.copy(
        bidder = io.privonor.wave.api.shared.bidding.v1.BidderInfo.ADAPTER.redact(value.bidder),
        billing = io.privonor.wave.api.shared.billing.v1.AuctionBillingEncrypted.ADAPTER.redact(value.billing),
        ext = value.ext?.let(io.privonor.wave.api.third_party.iab.openrtb.v2.BidExt.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels are produced and read through ADAPTER, so a parcelled instance goes through the same
     * encoding and required-field checks as the wire form.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<BidResponse> = AndroidMessage.newCreator(ADAPTER)

    /**
     * The constant stays at 0, so Java serialization sees one fixed version for this class.
     */
    private const val serialVersionUID: Long = 0L
  }
}
