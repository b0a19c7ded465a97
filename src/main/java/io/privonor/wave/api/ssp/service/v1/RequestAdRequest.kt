/*
 * An ad request to the SSP service: the bid request, the SDK and its session, the placement, a
 * request id, the user-acquisition data, the wrapper, the consent and when it was made. A Wire
 * message with its ProtoAdapter.
 */
@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package io.privonor.wave.api.ssp.service.v1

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
import io.privonor.wave.api.shared.sdk.v1.SDK
import io.privonor.wave.api.shared.sdk.v1.Session
import io.privonor.wave.api.shared.timestamp.v1.Timestamp
import io.privonor.wave.api.shared.ua.v1.UA
import io.privonor.wave.api.shared.wrapper.v1.Wrapper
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

public class RequestAdRequest(
  @field:WireField(
    tag = 1,
    adapter = "io.privonor.wave.api.ssp.service.v1.BidRequest#ADAPTER",
    schemaIndex = 0,
  )
  public val bid_request: BidRequest? = null,
  @field:WireField(
    tag = 2,
    adapter = "io.privonor.wave.api.shared.sdk.v1.SDK#ADAPTER",
    schemaIndex = 1,
  )
  public val sdk: SDK? = null,
  @field:WireField(
    tag = 3,
    adapter = "io.privonor.wave.api.shared.sdk.v1.Session#ADAPTER",
    schemaIndex = 2,
  )
  public val session: Session? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3,
  )
  public val placement_id: String? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 4,
  )
  public val request_id: String? = null,
  @field:WireField(
    tag = 6,
    adapter = "io.privonor.wave.api.shared.ua.v1.UA#ADAPTER",
    schemaIndex = 5,
  )
  public val ua: UA? = null,
  @field:WireField(
    tag = 7,
    adapter = "io.privonor.wave.api.shared.wrapper.v1.Wrapper#ADAPTER",
    schemaIndex = 6,
  )
  public val sdk_wrapper: Wrapper? = null,
  @field:WireField(
    tag = 8,
    adapter = "io.privonor.wave.api.ssp.service.v1.Consent#ADAPTER",
    schemaIndex = 7,
  )
  public val consent: Consent? = null,
  @field:WireField(
    tag = 9,
    adapter = "io.privonor.wave.api.shared.timestamp.v1.Timestamp#ADAPTER",
    schemaIndex = 8,
  )
  public val timestamp: Timestamp? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<RequestAdRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RequestAdRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (bid_request != other.bid_request) return false
    if (sdk != other.sdk) return false
    if (session != other.session) return false
    if (placement_id != other.placement_id) return false
    if (request_id != other.request_id) return false
    if (ua != other.ua) return false
    if (sdk_wrapper != other.sdk_wrapper) return false
    if (consent != other.consent) return false
    if (timestamp != other.timestamp) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (bid_request?.hashCode() ?: 0)
      result = result * 37 + (sdk?.hashCode() ?: 0)
      result = result * 37 + (session?.hashCode() ?: 0)
      result = result * 37 + (placement_id?.hashCode() ?: 0)
      result = result * 37 + (request_id?.hashCode() ?: 0)
      result = result * 37 + (ua?.hashCode() ?: 0)
      result = result * 37 + (sdk_wrapper?.hashCode() ?: 0)
      result = result * 37 + (consent?.hashCode() ?: 0)
      result = result * 37 + (timestamp?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (bid_request != null) result += """bid_request=$bid_request"""
    if (sdk != null) result += """sdk=$sdk"""
    if (session != null) result += """session=$session"""
    if (placement_id != null) result += """placement_id=$placement_id"""
    if (request_id != null) result += """request_id=$request_id"""
    if (ua != null) result += """ua=$ua"""
    if (sdk_wrapper != null) result += """sdk_wrapper=$sdk_wrapper"""
    if (consent != null) result += """consent=$consent"""
    if (timestamp != null) result += """timestamp=$timestamp"""
    return result.joinToString(prefix = "RequestAdRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(bid_request: BidRequest? = this.bid_request, sdk: SDK? = this.sdk, session: Session? = this.session, placement_id: String? = this.placement_id, request_id: String? = this.request_id, ua: UA? = this.ua, sdk_wrapper: Wrapper? = this.sdk_wrapper, consent: Consent? = this.consent, timestamp: Timestamp? = this.timestamp, unknownFields: ByteString = this.unknownFields): RequestAdRequest =
      RequestAdRequest(bid_request, sdk, session, placement_id, request_id, ua, sdk_wrapper, consent, timestamp, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<RequestAdRequest> = object : ProtoAdapter<RequestAdRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      RequestAdRequest::class, 
      "type.googleapis.com/ssp.service.v1.RequestAdRequest", 
      PROTO_2, 
      null, 
      "ssp/service/v1/service.proto"
    ) {
      override fun encodedSize(`value`: RequestAdRequest): Int {
        var size = value.unknownFields.size
        size += BidRequest.ADAPTER.encodedSizeWithTag(1, value.bid_request)
        size += SDK.ADAPTER.encodedSizeWithTag(2, value.sdk)
        size += Session.ADAPTER.encodedSizeWithTag(3, value.session)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.placement_id)
        size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.request_id)
        size += UA.ADAPTER.encodedSizeWithTag(6, value.ua)
        size += Wrapper.ADAPTER.encodedSizeWithTag(7, value.sdk_wrapper)
        size += Consent.ADAPTER.encodedSizeWithTag(8, value.consent)
        size += Timestamp.ADAPTER.encodedSizeWithTag(9, value.timestamp)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: RequestAdRequest) {
        BidRequest.ADAPTER.encodeWithTag(writer, 1, value.bid_request)
        SDK.ADAPTER.encodeWithTag(writer, 2, value.sdk)
        Session.ADAPTER.encodeWithTag(writer, 3, value.session)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.placement_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.request_id)
        UA.ADAPTER.encodeWithTag(writer, 6, value.ua)
        Wrapper.ADAPTER.encodeWithTag(writer, 7, value.sdk_wrapper)
        Consent.ADAPTER.encodeWithTag(writer, 8, value.consent)
        Timestamp.ADAPTER.encodeWithTag(writer, 9, value.timestamp)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: RequestAdRequest) {
        writer.writeBytes(value.unknownFields)
        Timestamp.ADAPTER.encodeWithTag(writer, 9, value.timestamp)
        Consent.ADAPTER.encodeWithTag(writer, 8, value.consent)
        Wrapper.ADAPTER.encodeWithTag(writer, 7, value.sdk_wrapper)
        UA.ADAPTER.encodeWithTag(writer, 6, value.ua)
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.request_id)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.placement_id)
        Session.ADAPTER.encodeWithTag(writer, 3, value.session)
        SDK.ADAPTER.encodeWithTag(writer, 2, value.sdk)
        BidRequest.ADAPTER.encodeWithTag(writer, 1, value.bid_request)
      }

      override fun decode(reader: ProtoReader): RequestAdRequest {
        var bid_request: BidRequest? = null
        var sdk: SDK? = null
        var session: Session? = null
        var placement_id: String? = null
        var request_id: String? = null
        var ua: UA? = null
        var sdk_wrapper: Wrapper? = null
        var consent: Consent? = null
        var timestamp: Timestamp? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> bid_request = BidRequest.ADAPTER.decode(reader)
            2 -> sdk = SDK.ADAPTER.decode(reader)
            3 -> session = Session.ADAPTER.decode(reader)
            4 -> placement_id = ProtoAdapter.STRING.decode(reader)
            5 -> request_id = ProtoAdapter.STRING.decode(reader)
            6 -> ua = UA.ADAPTER.decode(reader)
            7 -> sdk_wrapper = Wrapper.ADAPTER.decode(reader)
            8 -> consent = Consent.ADAPTER.decode(reader)
            9 -> timestamp = Timestamp.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RequestAdRequest(
          bid_request = bid_request,
          sdk = sdk,
          session = session,
          placement_id = placement_id,
          request_id = request_id,
          ua = ua,
          sdk_wrapper = sdk_wrapper,
          consent = consent,
          timestamp = timestamp,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: RequestAdRequest): RequestAdRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<RequestAdRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
