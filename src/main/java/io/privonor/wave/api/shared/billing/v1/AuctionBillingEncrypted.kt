/*
 * The encrypted billing token of an auction, passed from the bid response to the billing notice
 * unread: a Wire message with no declared fields, so its bytes travel whole in unknownFields.
 */
@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package io.privonor.wave.api.shared.billing.v1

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
 * There are no declared fields, so every decoded tag lands in unknownFields, and those bytes are
 * the whole token.
 */
public class AuctionBillingEncrypted(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<AuctionBillingEncrypted, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equality depends only on the raw bytes: two tokens are equal exactly when their bytes match.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AuctionBillingEncrypted) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash is computed from the bytes on each call rather than cached.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * No part of the token's bytes appears in the string form.
   */
  override fun toString(): String = "AuctionBillingEncrypted{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): AuctionBillingEncrypted = AuctionBillingEncrypted(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AuctionBillingEncrypted> =
        object : ProtoAdapter<AuctionBillingEncrypted>(
      FieldEncoding.LENGTH_DELIMITED, 
      AuctionBillingEncrypted::class, 
      "type.googleapis.com/shared.billing.v1.AuctionBillingEncrypted", 
      PROTO_2, 
      null, 
      "shared/billing/v1/billing.proto"
    ) {
      // The encoded size is just the byte count of unknownFields.
      override fun encodedSize(`value`: AuctionBillingEncrypted): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: AuctionBillingEncrypted) {
        writer.writeBytes(value.unknownFields)
      }

      // There is a single block of bytes, so the forward and reverse writers produce the same
      // output.
      override fun encode(writer: ReverseProtoWriter, `value`: AuctionBillingEncrypted) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): AuctionBillingEncrypted {
        // Each tag is handed to readUnknownField, and forEachTag returns all of the collected
        // bytes, which become the message.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return AuctionBillingEncrypted(
          unknownFields = unknownFields
        )
      }

      // Redaction leaves an empty message, which discards the token.
      override fun redact(`value`: AuctionBillingEncrypted): AuctionBillingEncrypted = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // This lets Android write the token into a Parcel and read it back through ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<AuctionBillingEncrypted> =
        AndroidMessage.newCreator(ADAPTER)

    // This is a fixed serial version for Java serialization.
    private const val serialVersionUID: Long = 0L
  }
}
