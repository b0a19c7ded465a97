/*
 * Defines a protocol buffer user message (optional id, year of birth, gender and a nested Ext with
 * consent and an external user id) that is serialized through Wire's ProtoAdapter. Each message's
 * companion ADAPTER computes the encoded size, encodes, decodes and redacts. User's adapter hands
 * field 4 to Ext.ADAPTER, so the nested message travels as a length-delimited field inside the
 * parent. Tags that decode does not recognize are kept in unknownFields and written back on
 * encode, so they survive a round trip. CREATOR builds Parcelable support from the same adapter.
 */
package io.privonor.wave.api.shared.user.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * @property id - A unique identifier of the user
 * @property yob - User's year of birth
 * @property gender - User's gender
 * @property ext - Extension object with additional user data
 */
public class User(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  public val id: String? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 1,
  )
  public val yob: Int? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
  )
  public val gender: String? = null,
  @field:WireField(
    tag = 4,
    adapter = "io.privonor.wave.api.shared.user.v1.User${'$'}Ext#ADAPTER",
    schemaIndex = 3,
  )
  public val ext: User.Ext? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<User, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws an AssertionError, so use copy with named arguments to derive a changed
   * instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equality also compares unknownFields, so two users with identical known fields but different
   * preserved unknown tags are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is User) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (yob != other.yob) return false
    if (gender != other.gender) return false
    if (ext != other.ext) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and zero means not yet computed; a hash that really is
    // zero is simply recomputed on each call with the same value.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field folds in with multiplier 37, and null adds 0. For example, if unknownFields
      // hashes to 0 and id is null, the result is still 0, and yob 1990 then gives 0*37+1990 =
      // 1990.
      result = result * 37 + (id?.hashCode() ?: 0)
      result = result * 37 + (yob?.hashCode() ?: 0)
      result = result * 37 + (gender?.hashCode() ?: 0)
      result = result * 37 + (ext?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed, and strings pass through sanitize, so an empty User prints as
   * User{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (id != null) result += """id=${sanitize(id)}"""
    if (yob != null) result += """yob=$yob"""
    if (gender != null) result += """gender=${sanitize(gender)}"""
    if (ext != null) result += """ext=$ext"""
    return result.joinToString(prefix = "User{", separator = ", ", postfix = "}")
  }

  /**
   * Every argument defaults to the current value, including unknownFields, so only the fields
   * passed explicitly change.
   */
  public fun copy(
    id: String? = this.id,
    yob: Int? = this.yob,
    gender: String? = this.gender,
    ext: User.Ext? = this.ext,
    unknownFields: ByteString = this.unknownFields,
  ): User = User(id, yob, gender, ext, unknownFields)

  /**
   * @property consent - The user's consent value
   * @property external_user_id - An externally provided identifier of the user
   */
  public class Ext(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      schemaIndex = 0,
    )
    public val consent: Int? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 1,
    )
    public val external_user_id: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<Ext, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")

    // Like User.equals, this includes unknownFields in the comparison.
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Ext) return false
      if (unknownFields != other.unknownFields) return false
      if (consent != other.consent) return false
      if (external_user_id != other.external_user_id) return false
      return true
    }

    // Uses the same caching and 37-multiplier folding as User.hashCode.
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (consent?.hashCode() ?: 0)
        result = result * 37 + (external_user_id?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (consent != null) result += """consent=$consent"""
      if (external_user_id != null) result +=
          """external_user_id=${sanitize(external_user_id)}"""
      return result.joinToString(prefix = "Ext{", separator = ", ", postfix = "}")
    }

    public fun copy(
      consent: Int? = this.consent,
      external_user_id: String? = this.external_user_id,
      unknownFields: ByteString = this.unknownFields,
    ): Ext = Ext(consent, external_user_id, unknownFields)

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Ext> = object : ProtoAdapter<Ext>(
        FieldEncoding.LENGTH_DELIMITED, 
        Ext::class, 
        "type.googleapis.com/shared.user.v1.User.Ext", 
        Syntax.PROTO_2, 
        null, 
        "shared/user/v1/user.proto"
      ) {
        // The total must equal the number of bytes encode writes. A null field adds nothing
        // because encodedSizeWithTag skips absent values.
        override fun encodedSize(`value`: Ext): Int {
          var size = value.unknownFields.size
          size += UINT32.encodedSizeWithTag(1, value.consent)
          size += STRING.encodedSizeWithTag(2, value.external_user_id)
          return size
        }

        // Writes fields in ascending tag order, followed by the preserved unknown bytes.
        override fun encode(writer: ProtoWriter, `value`: Ext) {
          UINT32.encodeWithTag(writer, 1, value.consent)
          STRING.encodeWithTag(writer, 2, value.external_user_id)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its buffer from the end, so steps run in the opposite order:
        // unknown bytes first, then tag 2, then tag 1. The resulting byte layout matches the
        // forward encode.
        override fun encode(writer: ReverseProtoWriter, `value`: Ext) {
          writer.writeBytes(value.unknownFields)
          STRING.encodeWithTag(writer, 2, value.external_user_id)
          UINT32.encodeWithTag(writer, 1, value.consent)
        }

        // Fields missing from the input stay null. If a tag repeats, the last value wins because
        // each match overwrites the variable. forEachTag returns the bytes that readUnknownField
        // collected.
        override fun decode(reader: ProtoReader): Ext {
          var consent: Int? = null
          var external_user_id: String? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> consent = UINT32.decode(reader)
              2 -> external_user_id = STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return Ext(
            consent = consent,
            external_user_id = external_user_id,
            unknownFields = unknownFields
          )
        }

        // Only unknownFields are dropped; consent and external_user_id are kept as they are.
        override fun redact(`value`: Ext): Ext = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      // Neither the constructor nor decode applies this default, so an absent consent remains
      // null.
      public const val DEFAULT_CONSENT: Int = 0

      // The Parcelable creator reads and writes parcels through ADAPTER.
      @JvmField
      public val CREATOR: Parcelable.Creator<Ext> = AndroidMessage.newCreator(ADAPTER)
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<User> = object : ProtoAdapter<User>(
      FieldEncoding.LENGTH_DELIMITED, 
      User::class, 
      "type.googleapis.com/shared.user.v1.User", 
      Syntax.PROTO_2, 
      null, 
      "shared/user/v1/user.proto"
    ) {
      // The Ext contribution includes its tag and length prefix as well as its own encodedSize.
      override fun encodedSize(`value`: User): Int {
        var size = value.unknownFields.size
        size += STRING.encodedSizeWithTag(1, value.id)
        size += INT32.encodedSizeWithTag(2, value.yob)
        size += STRING.encodedSizeWithTag(3, value.gender)
        size += User.Ext.ADAPTER.encodedSizeWithTag(4, value.ext)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: User) {
        STRING.encodeWithTag(writer, 1, value.id)
        INT32.encodeWithTag(writer, 2, value.yob)
        STRING.encodeWithTag(writer, 3, value.gender)
        User.Ext.ADAPTER.encodeWithTag(writer, 4, value.ext)
        writer.writeBytes(value.unknownFields)
      }

      // Mirrors the forward encode in reverse, starting with unknown bytes and ending with tag 1,
      // so the final bytes come out in ascending tag order.
      override fun encode(writer: ReverseProtoWriter, `value`: User) {
        writer.writeBytes(value.unknownFields)
        User.Ext.ADAPTER.encodeWithTag(writer, 4, value.ext)
        STRING.encodeWithTag(writer, 3, value.gender)
        INT32.encodeWithTag(writer, 2, value.yob)
        STRING.encodeWithTag(writer, 1, value.id)
      }

      // A nested Ext under tag 4 is decoded by Ext.ADAPTER within its length prefix. A second
      // occurrence of tag 4 replaces the earlier Ext rather than merging with it.
      override fun decode(reader: ProtoReader): User {
        var id: String? = null
        var yob: Int? = null
        var gender: String? = null
        var ext: User.Ext? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = STRING.decode(reader)
            2 -> yob = INT32.decode(reader)
            3 -> gender = STRING.decode(reader)
            4 -> ext = User.Ext.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return User(
          id = id,
          yob = yob,
          gender = gender,
          ext = ext,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into ext and clears unknownFields at both levels, while id, yob and
      // gender are kept.
      override fun redact(`value`: User): User = value.copy(
        ext = value.ext?.let(User.Ext.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Parcel transfer uses the same protobuf encoding as ADAPTER, so a parcel holds the encoded
     * message bytes.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<User> = AndroidMessage.newCreator(ADAPTER)
  }
}
