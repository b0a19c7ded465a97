/*
 * The bid request part of an ad request: the app, the device and the user it is for. A Wire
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
import io.privonor.wave.api.shared.app.v1.App
import io.privonor.wave.api.shared.user.v1.User
import io.privonor.wave.api.third_party.iab.openrtb.v2.BidRequest as OpenRtbBidRequest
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

public class BidRequest(
  @field:WireField(
    tag = 1,
    adapter = "io.privonor.wave.api.shared.app.v1.App#ADAPTER",
    schemaIndex = 0,
  )
  public val app: App? = null,
  @field:WireField(
    tag = 2,
    adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.BidRequest\$Device#ADAPTER",
    schemaIndex = 1,
  )
  public val device: OpenRtbBidRequest.Device? = null,
  @field:WireField(
    tag = 3,
    adapter = "io.privonor.wave.api.shared.user.v1.User#ADAPTER",
    schemaIndex = 2,
  )
  public val user: User? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BidRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BidRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (app != other.app) return false
    if (device != other.device) return false
    if (user != other.user) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (app?.hashCode() ?: 0)
      result = result * 37 + (device?.hashCode() ?: 0)
      result = result * 37 + (user?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (app != null) result += """app=$app"""
    if (device != null) result += """device=$device"""
    if (user != null) result += """user=$user"""
    return result.joinToString(prefix = "BidRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(app: App? = this.app, device: OpenRtbBidRequest.Device? = this.device, user: User? = this.user, unknownFields: ByteString = this.unknownFields): BidRequest =
      BidRequest(app, device, user, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BidRequest> = object : ProtoAdapter<BidRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      BidRequest::class, 
      "type.googleapis.com/ssp.service.v1.BidRequest", 
      PROTO_2, 
      null, 
      "ssp/service/v1/service.proto"
    ) {
      override fun encodedSize(`value`: BidRequest): Int {
        var size = value.unknownFields.size
        size += App.ADAPTER.encodedSizeWithTag(1, value.app)
        size += OpenRtbBidRequest.Device.ADAPTER.encodedSizeWithTag(2, value.device)
        size += User.ADAPTER.encodedSizeWithTag(3, value.user)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: BidRequest) {
        App.ADAPTER.encodeWithTag(writer, 1, value.app)
        OpenRtbBidRequest.Device.ADAPTER.encodeWithTag(writer, 2, value.device)
        User.ADAPTER.encodeWithTag(writer, 3, value.user)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: BidRequest) {
        writer.writeBytes(value.unknownFields)
        User.ADAPTER.encodeWithTag(writer, 3, value.user)
        OpenRtbBidRequest.Device.ADAPTER.encodeWithTag(writer, 2, value.device)
        App.ADAPTER.encodeWithTag(writer, 1, value.app)
      }

      override fun decode(reader: ProtoReader): BidRequest {
        var app: App? = null
        var device: OpenRtbBidRequest.Device? = null
        var user: User? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> app = App.ADAPTER.decode(reader)
            2 -> device = OpenRtbBidRequest.Device.ADAPTER.decode(reader)
            3 -> user = User.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BidRequest(
          app = app,
          device = device,
          user = user,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: BidRequest): BidRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<BidRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
