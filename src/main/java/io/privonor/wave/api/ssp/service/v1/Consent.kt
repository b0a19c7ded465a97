/*
 * Holds one set of privacy consent signals as an immutable protobuf message and converts it to and
 * from the wire format through the Wire library. The constructor takes each signal as an optional
 * value, and the vendor map defaults to empty. ADAPTER sizes, encodes, decodes and redacts
 * instances, and CREATOR reuses ADAPTER so that Android parceling carries the same bytes. Tags the
 * decoder does not recognise are kept in unknownFields and written back out after the known
 * fields, so a round trip preserves them. Instances never change after construction, and copy
 * produces altered versions.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Consent represents the different consent signals that an SSP may send.
 */
public class Consent(
    /**
     * the TC consent string, if any
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
    )
    public val tc_string: String? = null,
    /**
     * whether GDPR applies
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 1,
    )
    public val gdpr_applies: Boolean? = null,
    additional_vendors: Map<Int, Boolean> = emptyMap(),
    /**
     * whether COPPA applies
     */
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 3,
    )
    public val coppa: Boolean? = null,
    /**
     * whether the user has opted out of selling their personal information
     */
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 4,
    )
    public val do_not_sell: Boolean? = null,
    /**
     * whether the user has consented to the processing of their information
     */
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 5,
    )
    public val has_user_consent: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<Consent, Nothing>(ADAPTER, unknownFields) {
    /**
     * a map from vendor ID to whether consent has been granted
     */
    @field:WireField(
        tag = 3,
        keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 2,
    )
    /**
     * Declared in the body rather than the constructor so the map argument passes through
     * immutableCopyOf before it is stored; the decoder hands its MutableMap in here, and the field
     * is exposed only as a read-only Map.
     */
    public val additional_vendors: Map<Int, Boolean> =
        immutableCopyOf("additional_vendors", additional_vendors)

    /**
     * Always throws, because this message has no builder; get changed values from copy instead.
     */
    public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Compares unknownFields before the known fields, so two messages with identical consent
     * values but different preserved unknown bytes are not equal.
     */
    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Consent) return false
      if (unknownFields != other.unknownFields) return false
      if (tc_string != other.tc_string) return false
      if (gdpr_applies != other.gdpr_applies) return false
      if (additional_vendors != other.additional_vendors) return false
      if (coppa != other.coppa) return false
      if (do_not_sell != other.do_not_sell) return false
      if (has_user_consent != other.has_user_consent) return false
      return true
    }

    /**
     * Caches the result in the inherited hashCode field. A null field adds 0 through Kotlin's
     * nullable hashCode. If the whole result happens to be 0, it is recomputed on every call,
     * because 0 is also the marker for not yet computed.
     */
    public override fun hashCode(): Int  {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + tc_string.hashCode()
        result = result * 37 + gdpr_applies.hashCode()
        result = result * 37 + additional_vendors.hashCode()
        result = result * 37 + coppa.hashCode()
        result = result * 37 + do_not_sell.hashCode()
        result = result * 37 + has_user_consent.hashCode()
        hashCode = result
      }
      return result
    }

    /**
     * Lists only fields that are set: null values and an empty vendor map are left out, so an
     * all-default message prints as Consent{}. The consent string goes through sanitize before it
     * is printed.
     */
    public override fun toString(): String  {
      val result = mutableListOf<String>()
      if (tc_string != null) result += """tc_string=${sanitize(tc_string)}"""
      if (gdpr_applies != null) result += """gdpr_applies=$gdpr_applies"""
      if (additional_vendors.isNotEmpty()) result +=
          """additional_vendors=$additional_vendors"""
      if (coppa != null) result += """coppa=$coppa"""
      if (do_not_sell != null) result += """do_not_sell=$do_not_sell"""
      if (has_user_consent != null) result += """has_user_consent=$has_user_consent"""
      return result.joinToString(prefix = "Consent{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this instance's value, including unknownFields; redact relies on
     * this to change that one field only.
     */
    public fun copy(
      tc_string: String? = this.tc_string,
      gdpr_applies: Boolean? = this.gdpr_applies,
      additional_vendors: Map<Int, Boolean> = this.additional_vendors,
      coppa: Boolean? = this.coppa,
      do_not_sell: Boolean? = this.do_not_sell,
      has_user_consent: Boolean? = this.has_user_consent,
      unknownFields: ByteString = this.unknownFields
    ): Consent = Consent(tc_string, gdpr_applies, additional_vendors, coppa, do_not_sell,
        has_user_consent, unknownFields)

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Consent> = object : ProtoAdapter<Consent>(
        FieldEncoding.LENGTH_DELIMITED, 
        Consent::class, 
        "type.googleapis.com/ssp.service.v1.Consent", 
        Syntax.PROTO_2, 
        null, 
        "ssp/service/v1/consent.proto"
      ) {
        // Built on first use and shared by sizing, both encoders and the decoder. It writes each
        // map entry as its own tag 3 record, with the vendor ID as field 1 and the flag as field
        // 2.
        private val mapAdapter: ProtoAdapter<Map<
          Int, Boolean>> by lazy {
              ProtoAdapter.newMapAdapter(
                ProtoAdapter.INT32,
                ProtoAdapter.BOOL
              )
            }

        // Must add up to exactly what encode writes, and null fields add 0 bytes. For example,
        // tc_string = "abc" adds 5 bytes (tag, length and three characters), each set flag adds 2,
        // and a vendor map {5=true} adds 6: a tag byte, a length byte and a 4-byte entry holding
        // the key and the value.
        public override fun encodedSize(`value`: Consent): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.tc_string)
          size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.gdpr_applies)
          size += mapAdapter.encodedSizeWithTag(3, value.additional_vendors)
          size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.coppa)
          size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.do_not_sell)
          size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.has_user_consent)
          return size
        }

        // Writes fields in ascending tag order and skips nulls, then appends the unknown bytes
        // kept from decoding.
        public override fun encode(writer: ProtoWriter, `value`: Consent): Unit  {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tc_string)
          ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.gdpr_applies)
          mapAdapter.encodeWithTag(writer, 3, value.additional_vendors)
          ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.coppa)
          ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.do_not_sell)
          ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.has_user_consent)
          writer.writeBytes(value.unknownFields)
        }

        // The reverse writer builds its output from the end backwards, so the steps run in the
        // opposite order to produce the same byte layout as the forward encode.
        public override fun encode(writer: ReverseProtoWriter, `value`: Consent):
            Unit  {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.has_user_consent)
          ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.do_not_sell)
          ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.coppa)
          mapAdapter.encodeWithTag(writer, 3, value.additional_vendors)
          ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.gdpr_applies)
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tc_string)
        }

        // Reads tags until the message ends. For a scalar tag seen twice, the last value wins.
        // Every tag 3 entry is merged into one map, so a repeated vendor ID keeps its last flag.
        // Unhandled tags are captured and returned by forEachTag as unknownFields.
        public override fun decode(reader: ProtoReader): Consent  {
          val additional_vendors: MutableMap<Int, Boolean> = mutableMapOf()
          var tc_string: String? = null
          var gdpr_applies: Boolean? = null
          var coppa: Boolean? = null
          var do_not_sell: Boolean? = null
          var has_user_consent: Boolean? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> tc_string = ProtoAdapter.STRING.decode(reader)
              2 -> gdpr_applies = ProtoAdapter.BOOL.decode(reader)
              3 -> additional_vendors.putAll(mapAdapter.decode(reader))
              4 -> coppa = ProtoAdapter.BOOL.decode(reader)
              5 -> do_not_sell = ProtoAdapter.BOOL.decode(reader)
              6 -> has_user_consent = ProtoAdapter.BOOL.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return Consent(
            tc_string = tc_string,
            gdpr_applies = gdpr_applies,
            additional_vendors = additional_vendors,
            coppa = coppa,
            do_not_sell = do_not_sell,
            has_user_consent = has_user_consent,
            unknownFields = unknownFields
          )
        }

        // Drops only unknownFields; the consent string, the flags and the vendor map are all kept.
        public override fun redact(`value`: Consent): Consent = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      // Built from ADAPTER, so a Parcel holds the protobuf encoding of the message.
      @JvmField
      public val CREATOR: Parcelable.Creator<Consent> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
}
