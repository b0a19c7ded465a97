/*
 * Defines a proto2 message that pairs a required string id and enum type with an optional name and
 * an optional nested Reward, and the Wire ProtoAdapter in the companion does all of its
 * serialization. Encoding runs through encodedSize and then one of two encode paths, forward or
 * reverse. Decoding collects tags into nullable locals and builds the object only once the
 * required fields are known. Unrecognized tags and unrecognized enum numbers are kept as
 * unknownFields bytes, so they survive a decode and encode round trip. The same adapter backs the
 * Parcelable CREATOR.
 */
package io.privonor.wave.api.shared.placement.v1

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

import io.privonor.wave.api.shared.reward.v1.Reward

import okio.ByteString

public class Placement(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0,
  )
  public val id: String,
  @field:WireField(
    tag = 2,
    adapter = "io.privonor.wave.api.shared.placement.v1.PlacementType#ADAPTER",
    label = WireField.Label.REQUIRED,
    schemaIndex = 1,
  )
  public val type: PlacementType,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
  )
  public val name: String? = null,
  @field:WireField(
    tag = 4,
    adapter = "io.privonor.wave.api.shared.reward.v1.Reward#ADAPTER",
    schemaIndex = 3,
  )
  public val reward: Reward? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Placement, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, because this message has no builder; use copy to derive changed instances.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Preserved unknown bytes count toward equality, so two placements with the same known fields
   * but different unknown bytes are unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Placement) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (type != other.type) return false
    if (name != other.name) return false
    if (reward != other.reward) return false
    return true
  }

  /**
   * Caches the hash in the inherited hashCode field and treats zero as not yet computed. Null name
   * or reward hashes to zero through Kotlin's null-safe hashCode.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + reward.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Optional fields are listed only when set, and strings pass through sanitize, so a placement
   * without name or reward shows just id and type.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    result += """type=$type"""
    if (name != null) result += """name=${sanitize(name)}"""
    if (reward != null) result += """reward=$reward"""
    return result.joinToString(prefix = "Placement{", separator = ", ", postfix = "}")
  }

  /**
   * Returns a new instance and never mutates this one; unknownFields carries over by default, so
   * preserved bytes survive an edit.
   */
  public fun copy(
    id: String = this.id,
    type: PlacementType = this.type,
    name: String? = this.name,
    reward: Reward? = this.reward,
    unknownFields: ByteString = this.unknownFields,
  ): Placement = Placement(id, type, name, reward, unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    // Shared by encoding, decoding, redaction and CREATOR, and handed to the superclass
    // constructor of every instance.
    @JvmField
    public val ADAPTER: ProtoAdapter<Placement> = object : ProtoAdapter<Placement>(
      FieldEncoding.LENGTH_DELIMITED, 
      Placement::class, 
      "type.googleapis.com/shared.placement.v1.Placement",
      Syntax.PROTO_2, 
      null, 
      "shared/placement/v1/placement.proto"
    ) {
      // Sums each field's tagged size plus the raw unknown bytes; encodedSizeWithTag gives zero
      // for a null optional, so an absent name or reward adds nothing.
      public override fun encodedSize(`value`: Placement): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        size += PlacementType.ADAPTER.encodedSizeWithTag(2, value.type)
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
        size += Reward.ADAPTER.encodedSizeWithTag(4, value.reward)
        return size
      }

      // Writes in ascending tag order, skips null optionals and appends the unknown bytes last.
      public override fun encode(writer: ProtoWriter, `value`: Placement) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        PlacementType.ADAPTER.encodeWithTag(writer, 2, value.type)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
        Reward.ADAPTER.encodeWithTag(writer, 4, value.reward)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its output from the back, so these steps mirror the forward order
      // to produce the same byte layout.
      public override fun encode(writer: ReverseProtoWriter, `value`: Placement) {
        writer.writeBytes(value.unknownFields)
        Reward.ADAPTER.encodeWithTag(writer, 4, value.reward)
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
        PlacementType.ADAPTER.encodeWithTag(writer, 2, value.type)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      // Tags may arrive in any order, and a repeated tag overwrites the earlier value.
      public override fun decode(reader: ProtoReader): Placement {
        var id: String? = null
        var type: PlacementType? = null
        var name: String? = null
        var reward: Reward? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            // An enum number the adapter does not know is kept as an unknown varint under tag 2
            // and leaves type null, so decoding then fails on the missing type unless a known
            // value also appears.
            2 -> try {
              type = PlacementType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> name = ProtoAdapter.STRING.decode(reader)
            4 -> reward = Reward.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Both id and type must have been seen, otherwise missingRequiredFields builds the
        // exception that is thrown.
        return Placement(
          id = id ?: throw missingRequiredFields(id, "id"),
          type = type ?: throw missingRequiredFields(type, "type"),
          name = name,
          reward = reward,
          unknownFields = unknownFields
        )
      }

      // Keeps id, type and name, drops the unknown bytes and redacts the nested reward only when
      // present.
      public override fun redact(`value`: Placement): Placement = value.copy(
        reward = value.reward?.let(Reward.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels by writing the protobuf bytes from ADAPTER and decoding them back, so the parceled
    // form matches the wire form.
    @JvmField
    public val CREATOR: Parcelable.Creator<Placement> = AndroidMessage.newCreator(ADAPTER)
  }
}
