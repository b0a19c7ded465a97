/*
 * Defines a proto2 message that holds a required float amount and a required string currency, and
 * the Wire ProtoAdapter in the companion does all of its serialization. encodedSize and both
 * encode paths emit tag 1 then tag 2, with the unknown bytes after them. Decode gathers tags into
 * nullable locals before construction. Unrecognized tags are kept in unknownFields across a round
 * trip, and the same adapter backs the Parcelable CREATOR.
 */
package io.privonor.wave.api.shared.reward.v1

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
import com.squareup.wire.`internal`.sanitize

import okio.ByteString

public class Reward(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0,
  )
  public val amount: Float,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 1,
  )
  public val currency: String,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Reward, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; copy is the way to derive a changed value.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Checks identity first, then unknown bytes, then amount with Kotlin float equality, then
   * currency.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Reward) return false
    if (unknownFields != other.unknownFields) return false
    if (amount != other.amount) return false
    if (currency != other.currency) return false
    return true
  }

  /**
   * Computes the hash lazily and caches it in the inherited field, with zero meaning not computed.
   * It builds ((h(unknownFields)*37 + h(amount))*37 + h(currency)), and any Int overflow wraps
   * silently.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + amount.hashCode()
      result = result * 37 + currency.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Both fields are required, so both always appear; currency passes through sanitize and amount
   * uses Float's default text.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """amount=$amount"""
    result += """currency=${sanitize(currency)}"""
    return result.joinToString(prefix = "Reward{", separator = ", ", postfix = "}")
  }

  /**
   * Returns a new instance and keeps unknownFields unless another value is passed.
   */
  public fun copy(
    amount: Float = this.amount,
    currency: String = this.currency,
    unknownFields: ByteString = this.unknownFields,
  ): Reward = Reward(amount, currency, unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    // The single codec used for size, encode, decode, redact and parceling.
    @JvmField
    public val ADAPTER: ProtoAdapter<Reward> = object : ProtoAdapter<Reward>(
      FieldEncoding.LENGTH_DELIMITED, 
      Reward::class, 
      "type.googleapis.com/shared.reward.v1.Reward",
      Syntax.PROTO_2, 
      null, 
      "shared/reward/v1/reward.proto"
    ) {
      // Neither field can be null, so both always count. Example: amount costs a one-byte key plus
      // four fixed bytes, five in all, and currency "USD" costs key, length and three bytes, five
      // more, for ten plus any unknown bytes.
      public override fun encodedSize(`value`: Reward): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.amount)
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.currency)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: Reward) {
        ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.amount)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currency)
        writer.writeBytes(value.unknownFields)
      }

      // Runs in the mirror order of the forward encode, because the reverse writer builds its
      // output back to front.
      public override fun encode(writer: ReverseProtoWriter, `value`: Reward) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.currency)
        ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.amount)
      }

      // A tag that repeats keeps its last value; any other tag is stored as an unknown field.
      public override fun decode(reader: ProtoReader): Reward {
        var amount: Float? = null
        var currency: String? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> amount = ProtoAdapter.FLOAT.decode(reader)
            2 -> currency = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Fails through missingRequiredFields when amount or currency never arrived, so a partial
        // message is never built.
        return Reward(
          amount = amount ?: throw missingRequiredFields(amount, "amount"),
          currency = currency ?: throw missingRequiredFields(currency, "currency"),
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared, because no field here is redacted.
      public override fun redact(`value`: Reward): Reward = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels by writing and reading back the protobuf bytes from ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<Reward> = AndroidMessage.newCreator(ADAPTER)
  }
}
