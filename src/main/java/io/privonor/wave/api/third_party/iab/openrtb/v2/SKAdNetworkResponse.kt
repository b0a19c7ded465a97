/*
 * The SKAdNetwork part of a bid extension, carried unread: a Wire message with no declared fields,
 * so its bytes travel whole in unknownFields.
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
 * The message declares no fields, so everything decoded lands in unknownFields and is written back
 * unchanged by either encode.
 */
public class SKAdNetworkResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SKAdNetworkResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * The only state is the raw bytes, so two instances are equal exactly when their unknownFields
   * bytes are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SKAdNetworkResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike messages that declare fields, the result is not cached and is recomputed from the bytes
   * on each call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Always returns the same text whatever bytes are held, so logging an instance shows none of its
   * content.
   */
  override fun toString(): String = "SKAdNetworkResponse{}"

  /**
   * Without an argument, the result holds the same bytes as this instance.
   */
  public fun copy(unknownFields: ByteString = this.unknownFields): SKAdNetworkResponse = SKAdNetworkResponse(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SKAdNetworkResponse> =
        object : ProtoAdapter<SKAdNetworkResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      SKAdNetworkResponse::class, 
      "type.googleapis.com/third_party.iab.openrtb.v2.SKAdNetworkResponse", 
      PROTO_2, 
      null, 
      "third_party/iab/openrtb/v2/ext.proto"
    ) {
      // The size is just the byte count of unknownFields, since no field adds anything.
      override fun encodedSize(`value`: SKAdNetworkResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: SKAdNetworkResponse) {
        writer.writeBytes(value.unknownFields)
      }

      // A single write, so no field ordering has to be reversed for ReverseProtoWriter.
      override fun encode(writer: ReverseProtoWriter, `value`: SKAdNetworkResponse) {
        writer.writeBytes(value.unknownFields)
      }

      // Each tag is passed straight to readUnknownField, and forEachTag returns the collected
      // bytes for the new instance.
      override fun decode(reader: ProtoReader): SKAdNetworkResponse {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return SKAdNetworkResponse(
          unknownFields = unknownFields
        )
      }

      // Dropping unknownFields leaves an empty message, so redaction removes all of this message's
      // content.
      override fun redact(`value`: SKAdNetworkResponse): SKAdNetworkResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<SKAdNetworkResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
