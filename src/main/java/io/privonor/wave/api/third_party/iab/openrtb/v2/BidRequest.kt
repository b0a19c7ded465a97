/*
 * The OpenRTB bid request parts this SDK builds: the device (sent with requests and tracking
 * parameters) and the impression's video object, which native requests carry unread. Wire messages
 * with their ProtoAdapters.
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
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.JvmField
import com.squareup.wire.`internal`.sanitize
import kotlin.Any
import kotlin.AssertionError
import kotlin.Boolean
import kotlin.Deprecated
import kotlin.DeprecationLevel
import kotlin.Double
import kotlin.Int
import kotlin.Long
import kotlin.Nothing
import kotlin.String
import kotlin.Suppress
import okio.ByteString

/**
 * BidRequest declares no fields of its own, so every tag read from the wire lands in unknownFields
 * and is written back byte for byte. Equality, hashing, copying and redaction all work on that one
 * ByteString.
 */
public class BidRequest(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BidRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin callers and always throws AssertionError. Build instances with the
   * constructor or with copy, which are the only ways this class offers to produce a changed
   * value.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Two requests are equal only when their retained raw bytes are identical. The same tags encoded
   * in a different order therefore compare unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BidRequest) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Built from unknownFields alone so that it agrees with equals. Unlike Device, it does not cache
   * the result in super.hashCode.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Prints no content even when unknownFields holds bytes, so a request with retained tags and one
   * without look the same in logs.
   */
  override fun toString(): String = "BidRequest{}"

  /**
   * Only unknownFields can be replaced. The default reuses the current ByteString, which is
   * immutable, so both instances can hold the same one.
   */
  public fun copy(unknownFields: ByteString = this.unknownFields): BidRequest = BidRequest(unknownFields)

  public companion object {
    // Serializes as a length-delimited proto2 message under the nested-free type name BidRequest
    // and the core.proto path. @JvmField exposes it to Java as a static field, and both the
    // AndroidMessage constructor above and CREATOR below rely on it.
    @JvmField
    public val ADAPTER: ProtoAdapter<BidRequest> = object : ProtoAdapter<BidRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      BidRequest::class, 
      "type.googleapis.com/third_party.iab.openrtb.v2.BidRequest", 
      PROTO_2, 
      null, 
      "third_party/iab/openrtb/v2/core.proto"
    ) {
      // The size is just the retained byte count, because nothing else is written. A request
      // decoded from 12 bytes of unrecognized tags reports 12.
      override fun encodedSize(`value`: BidRequest): Int {
        var size = value.unknownFields.size
        return size
      }

      // Writes the raw bytes verbatim. Each retained tag already carries its own key and length,
      // so nothing is added around them here.
      override fun encode(writer: ProtoWriter, `value`: BidRequest) {
        writer.writeBytes(value.unknownFields)
      }

      // With a single write there is nothing to reorder, so this back-to-front writer yields the
      // same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: BidRequest) {
        writer.writeBytes(value.unknownFields)
      }

      // readUnknownField is handed every tag, so forEachTag collects the whole message body and
      // returns it as the unknown-field bytes once the message ends.
      override fun decode(reader: ProtoReader): BidRequest {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return BidRequest(
          unknownFields = unknownFields
        )
      }

      // Redaction empties unknownFields, so a redacted request encodes to zero bytes and equals a
      // freshly constructed BidRequest().
      override fun redact(`value`: BidRequest): BidRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels by encoding with ADAPTER and rebuilds by decoding, so a BidRequest survives a parcel
    // exactly as its raw bytes do.
    @JvmField
    public val CREATOR: Parcelable.Creator<BidRequest> = AndroidMessage.newCreator(ADAPTER)

    // Fixed serial version for Java serialization of this message type.
    private const val serialVersionUID: Long = 0L
  }

  /**
   * Same shape as BidRequest one level down: no declared fields, with all content kept as raw
   * bytes. Its type name is BidRequest.Imp, which places it under its parent in the schema.
   */
  public class Imp(
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<Imp, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    /**
     * Throws in the same way as BidRequest.newBuilder. Use the constructor or copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Equality rests on the retained bytes only, in the order they were read.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Imp) return false
      if (unknownFields != other.unknownFields) return false
      return true
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Never shows the retained bytes, whatever they hold.
     */
    override fun toString(): String = "Imp{}"

    public fun copy(unknownFields: ByteString = this.unknownFields): Imp = Imp(unknownFields)

    public companion object {
      // Registered under the nested name BidRequest.Imp. Sizing, both encoders, decode and redact
      // mirror BidRequest's adapter step for step.
      @JvmField
      public val ADAPTER: ProtoAdapter<Imp> = object : ProtoAdapter<Imp>(
        FieldEncoding.LENGTH_DELIMITED, 
        Imp::class, 
        "type.googleapis.com/third_party.iab.openrtb.v2.BidRequest.Imp", 
        PROTO_2, 
        null, 
        "third_party/iab/openrtb/v2/core.proto"
      ) {
        // The unknown-byte count is the whole size, since those bytes are all that encode writes.
        override fun encodedSize(`value`: Imp): Int {
          var size = value.unknownFields.size
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: Imp) {
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: Imp) {
          writer.writeBytes(value.unknownFields)
        }

        // No branch decodes a field, so every tag inside an Imp, whatever its number or wire type,
        // stays as raw bytes.
        override fun decode(reader: ProtoReader): Imp {
          val unknownFields = reader.forEachTag(reader::readUnknownField)
          return Imp(
            unknownFields = unknownFields
          )
        }

        // Empties the bytes, leaving nothing to encode.
        override fun redact(`value`: Imp): Imp = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      // Parcels through ADAPTER, so the retained bytes cross the parcel unchanged.
      @JvmField
      public val CREATOR: Parcelable.Creator<Imp> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }

    /**
     * Nested inside Imp with the type name BidRequest.Imp.Video. Like its parents, it declares no
     * fields and keeps every tag as raw bytes.
     */
    public class Video(
      unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<Video, Nothing>(ADAPTER, unknownFields) {
      @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
      )
      override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

      /**
       * Equal only when the retained bytes match exactly.
       */
      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Video) return false
        if (unknownFields != other.unknownFields) return false
        return true
      }

      override fun hashCode(): Int = unknownFields.hashCode()

      /**
       * Prints a fixed string regardless of content.
       */
      override fun toString(): String = "Video{}"

      public fun copy(unknownFields: ByteString = this.unknownFields): Video = Video(unknownFields)

      public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Video> = object : ProtoAdapter<Video>(
          FieldEncoding.LENGTH_DELIMITED, 
          Video::class, 
          "type.googleapis.com/third_party.iab.openrtb.v2.BidRequest.Imp.Video", 
          PROTO_2, 
          null, 
          "third_party/iab/openrtb/v2/core.proto"
        ) {
          // Size equals the retained byte count.
          override fun encodedSize(`value`: Video): Int {
            var size = value.unknownFields.size
            return size
          }

          override fun encode(writer: ProtoWriter, `value`: Video) {
            writer.writeBytes(value.unknownFields)
          }

          override fun encode(writer: ReverseProtoWriter, `value`: Video) {
            writer.writeBytes(value.unknownFields)
          }

          // Collects every tag into unknownFields, and the result is all a Video holds.
          override fun decode(reader: ProtoReader): Video {
            val unknownFields = reader.forEachTag(reader::readUnknownField)
            return Video(
              unknownFields = unknownFields
            )
          }

          // After redaction a Video is empty and encodes to zero bytes.
          override fun redact(`value`: Video): Video = value.copy(
            unknownFields = ByteString.EMPTY
          )
        }

        // Parcel round trip goes through encode and decode of ADAPTER.
        @JvmField
        public val CREATOR: Parcelable.Creator<Video> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
      }
    }
  }

  /**
   * Holds 31 optional fields, with tags 1 to 31 in declaration order and each schemaIndex one less
   * than its tag. Every field is nullable, and null means the tag is absent, so it is neither
   * sized nor written. connectiontype and devicetype go through their enum adapters, and ext is a
   * nested DeviceExt message.
   */
  public class Device(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      schemaIndex = 0,
    )
    public val dnt: Int? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 1,
    )
    public val ua: String? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 2,
    )
    public val ip: String? = null,
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 3,
    )
    public val ipv6: String? = null,
    @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 4,
    )
    public val didsha1: String? = null,
    @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 5,
    )
    public val didmd5: String? = null,
    @field:WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 6,
    )
    public val dpidsha1: String? = null,
    @field:WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 7,
    )
    public val dpidmd5: String? = null,
    @field:WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      schemaIndex = 8,
    )
    public val lmt: Int? = null,
    @field:WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 9,
    )
    public val carrier: String? = null,
    @field:WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 10,
    )
    public val language: String? = null,
    @field:WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 11,
    )
    public val make: String? = null,
    @field:WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 12,
    )
    public val model: String? = null,
    @field:WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 13,
    )
    public val os: String? = null,
    @field:WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 14,
    )
    public val osv: String? = null,
    @field:WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 15,
    )
    public val hwv: String? = null,
    @field:WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      schemaIndex = 16,
    )
    public val w: Int? = null,
    @field:WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      schemaIndex = 17,
    )
    public val h: Int? = null,
    @field:WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      schemaIndex = 18,
    )
    public val ppi: Int? = null,
    @field:WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
      schemaIndex = 19,
    )
    public val pxratio: Double? = null,
    @field:WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      schemaIndex = 20,
    )
    public val js: Int? = null,
    @field:WireField(
      tag = 22,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      schemaIndex = 21,
    )
    public val geofetch: Int? = null,
    @field:WireField(
      tag = 23,
      adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.ConnectionType#ADAPTER",
      schemaIndex = 22,
    )
    public val connectiontype: ConnectionType? = null,
    @field:WireField(
      tag = 24,
      adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.DeviceType#ADAPTER",
      schemaIndex = 23,
    )
    public val devicetype: DeviceType? = null,
    @field:WireField(
      tag = 25,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 24,
    )
    public val flashver: String? = null,
    @field:WireField(
      tag = 26,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 25,
    )
    public val ifa: String? = null,
    @field:WireField(
      tag = 27,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 26,
    )
    public val macsha1: String? = null,
    @field:WireField(
      tag = 28,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 27,
    )
    public val macmd5: String? = null,
    @field:WireField(
      tag = 29,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 28,
    )
    public val ifa_type: String? = null,
    @field:WireField(
      tag = 30,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 29,
    )
    public val mccmnc: String? = null,
    @field:WireField(
      tag = 31,
      adapter = "io.privonor.wave.api.third_party.iab.openrtb.v2.DeviceExt#ADAPTER",
      schemaIndex = 30,
    )
    public val ext: DeviceExt? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<Device, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    // Always throws. Change a Device through copy with named arguments.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Checks unknownFields first and then every field in tag order, stopping at the first
    // mismatch. Enums compare by constant, and ext uses DeviceExt's own equals.
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Device) return false
      if (unknownFields != other.unknownFields) return false
      if (dnt != other.dnt) return false
      if (ua != other.ua) return false
      if (ip != other.ip) return false
      if (ipv6 != other.ipv6) return false
      if (didsha1 != other.didsha1) return false
      if (didmd5 != other.didmd5) return false
      if (dpidsha1 != other.dpidsha1) return false
      if (dpidmd5 != other.dpidmd5) return false
      if (lmt != other.lmt) return false
      if (carrier != other.carrier) return false
      if (language != other.language) return false
      if (make != other.make) return false
      if (model != other.model) return false
      if (os != other.os) return false
      if (osv != other.osv) return false
      if (hwv != other.hwv) return false
      if (w != other.w) return false
      if (h != other.h) return false
      if (ppi != other.ppi) return false
      if (pxratio != other.pxratio) return false
      if (js != other.js) return false
      if (geofetch != other.geofetch) return false
      if (connectiontype != other.connectiontype) return false
      if (devicetype != other.devicetype) return false
      if (flashver != other.flashver) return false
      if (ifa != other.ifa) return false
      if (macsha1 != other.macsha1) return false
      if (macmd5 != other.macmd5) return false
      if (ifa_type != other.ifa_type) return false
      if (mccmnc != other.mccmnc) return false
      if (ext != other.ext) return false
      return true
    }

    // super.hashCode caches the result, with 0 meaning not yet computed, so a Device whose true
    // hash is 0 is recomputed on every call. Each field folds in as result * 37 plus its hash, a
    // null adds 0, and Int overflow wraps silently. For example, with unknown-field hash u and
    // only dnt = 1 set, the value after dnt is u * 37 + 1. Each of the 30 later null fields then
    // multiplies it by 37 again. Caching holds because every field here is a val.
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (dnt?.hashCode() ?: 0)
        result = result * 37 + (ua?.hashCode() ?: 0)
        result = result * 37 + (ip?.hashCode() ?: 0)
        result = result * 37 + (ipv6?.hashCode() ?: 0)
        result = result * 37 + (didsha1?.hashCode() ?: 0)
        result = result * 37 + (didmd5?.hashCode() ?: 0)
        result = result * 37 + (dpidsha1?.hashCode() ?: 0)
        result = result * 37 + (dpidmd5?.hashCode() ?: 0)
        result = result * 37 + (lmt?.hashCode() ?: 0)
        result = result * 37 + (carrier?.hashCode() ?: 0)
        result = result * 37 + (language?.hashCode() ?: 0)
        result = result * 37 + (make?.hashCode() ?: 0)
        result = result * 37 + (model?.hashCode() ?: 0)
        result = result * 37 + (os?.hashCode() ?: 0)
        result = result * 37 + (osv?.hashCode() ?: 0)
        result = result * 37 + (hwv?.hashCode() ?: 0)
        result = result * 37 + (w?.hashCode() ?: 0)
        result = result * 37 + (h?.hashCode() ?: 0)
        result = result * 37 + (ppi?.hashCode() ?: 0)
        result = result * 37 + (pxratio?.hashCode() ?: 0)
        result = result * 37 + (js?.hashCode() ?: 0)
        result = result * 37 + (geofetch?.hashCode() ?: 0)
        result = result * 37 + (connectiontype?.hashCode() ?: 0)
        result = result * 37 + (devicetype?.hashCode() ?: 0)
        result = result * 37 + (flashver?.hashCode() ?: 0)
        result = result * 37 + (ifa?.hashCode() ?: 0)
        result = result * 37 + (macsha1?.hashCode() ?: 0)
        result = result * 37 + (macmd5?.hashCode() ?: 0)
        result = result * 37 + (ifa_type?.hashCode() ?: 0)
        result = result * 37 + (mccmnc?.hashCode() ?: 0)
        result = result * 37 + (ext?.hashCode() ?: 0)
        // Stored so that later calls skip the whole fold and return at once.
        super.hashCode = result
      }
      return result
    }

    // Lists only non-null fields, in tag order. Strings pass through sanitize, while numbers,
    // enums and ext use their own toString, and unknownFields never appear. A Device with only dnt
    // = 1 and w = 1080 prints Device{dnt=1, w=1080}, and one with no fields set prints Device{}.
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (dnt != null) result += """dnt=$dnt"""
      if (ua != null) result += """ua=${sanitize(ua)}"""
      if (ip != null) result += """ip=${sanitize(ip)}"""
      if (ipv6 != null) result += """ipv6=${sanitize(ipv6)}"""
      if (didsha1 != null) result += """didsha1=${sanitize(didsha1)}"""
      if (didmd5 != null) result += """didmd5=${sanitize(didmd5)}"""
      if (dpidsha1 != null) result += """dpidsha1=${sanitize(dpidsha1)}"""
      if (dpidmd5 != null) result += """dpidmd5=${sanitize(dpidmd5)}"""
      if (lmt != null) result += """lmt=$lmt"""
      if (carrier != null) result += """carrier=${sanitize(carrier)}"""
      if (language != null) result += """language=${sanitize(language)}"""
      if (make != null) result += """make=${sanitize(make)}"""
      if (model != null) result += """model=${sanitize(model)}"""
      if (os != null) result += """os=${sanitize(os)}"""
      if (osv != null) result += """osv=${sanitize(osv)}"""
      if (hwv != null) result += """hwv=${sanitize(hwv)}"""
      if (w != null) result += """w=$w"""
      if (h != null) result += """h=$h"""
      if (ppi != null) result += """ppi=$ppi"""
      if (pxratio != null) result += """pxratio=$pxratio"""
      if (js != null) result += """js=$js"""
      if (geofetch != null) result += """geofetch=$geofetch"""
      if (connectiontype != null) result += """connectiontype=$connectiontype"""
      if (devicetype != null) result += """devicetype=$devicetype"""
      if (flashver != null) result += """flashver=${sanitize(flashver)}"""
      if (ifa != null) result += """ifa=${sanitize(ifa)}"""
      if (macsha1 != null) result += """macsha1=${sanitize(macsha1)}"""
      if (macmd5 != null) result += """macmd5=${sanitize(macmd5)}"""
      if (ifa_type != null) result += """ifa_type=${sanitize(ifa_type)}"""
      if (mccmnc != null) result += """mccmnc=${sanitize(mccmnc)}"""
      if (ext != null) result += """ext=$ext"""
      return result.joinToString(prefix = "Device{", separator = ", ", postfix = "}")
    }

    // Each parameter defaults to the current value, so only the named arguments change, and
    // passing null clears a field. The constructor call below is positional, with many String
    // parameters in a row. Its argument order must follow the declaration order exactly, or values
    // land in the wrong fields with no compile error.
    public fun copy(
      dnt: Int? = this.dnt,
      ua: String? = this.ua,
      ip: String? = this.ip,
      ipv6: String? = this.ipv6,
      didsha1: String? = this.didsha1,
      didmd5: String? = this.didmd5,
      dpidsha1: String? = this.dpidsha1,
      dpidmd5: String? = this.dpidmd5,
      lmt: Int? = this.lmt,
      carrier: String? = this.carrier,
      language: String? = this.language,
      make: String? = this.make,
      model: String? = this.model,
      os: String? = this.os,
      osv: String? = this.osv,
      hwv: String? = this.hwv,
      w: Int? = this.w,
      h: Int? = this.h,
      ppi: Int? = this.ppi,
      pxratio: Double? = this.pxratio,
      js: Int? = this.js,
      geofetch: Int? = this.geofetch,
      connectiontype: ConnectionType? = this.connectiontype,
      devicetype: DeviceType? = this.devicetype,
      flashver: String? = this.flashver,
      ifa: String? = this.ifa,
      macsha1: String? = this.macsha1,
      macmd5: String? = this.macmd5,
      ifa_type: String? = this.ifa_type,
      mccmnc: String? = this.mccmnc,
      ext: DeviceExt? = this.ext,
      unknownFields: ByteString = this.unknownFields,
    ): Device = Device(dnt, ua, ip, ipv6, didsha1, didmd5, dpidsha1, dpidmd5, lmt, carrier, language, make, model, os, osv, hwv, w, h, ppi, pxratio, js, geofetch, connectiontype, devicetype, flashver, ifa, macsha1, macmd5, ifa_type, mccmnc, ext, unknownFields)

    public companion object {
      // Length-delimited proto2 adapter registered as BidRequest.Device. encodedSize, both encode
      // overrides and decode must all list the same 31 tags with the same adapters, or the
      // computed size and the written bytes stop agreeing.
      @JvmField
      public val ADAPTER: ProtoAdapter<Device> = object : ProtoAdapter<Device>(
        FieldEncoding.LENGTH_DELIMITED, 
        Device::class, 
        "type.googleapis.com/third_party.iab.openrtb.v2.BidRequest.Device", 
        PROTO_2, 
        null, 
        "third_party/iab/openrtb/v2/core.proto"
      ) {
        // Sums each field's key plus payload, with encodedSizeWithTag giving 0 for a null value,
        // plus the raw unknown bytes. For example, dnt = 1 at tag 1 costs 2 bytes, and os =
        // "android" at tag 14 costs 9: one key byte, one length byte and seven characters. From
        // tag 16 up the key takes two bytes, so hwv = "x" costs 4. A negative INT32 such as dnt =
        // -1 takes a 10-byte varint plus its key.
        override fun encodedSize(`value`: Device): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.dnt)
          size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.ua)
          size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.ip)
          size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.ipv6)
          size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.didsha1)
          size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.didmd5)
          size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.dpidsha1)
          size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.dpidmd5)
          size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.lmt)
          size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.carrier)
          size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.language)
          size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.make)
          size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.model)
          size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.os)
          size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.osv)
          size += ProtoAdapter.STRING.encodedSizeWithTag(16, value.hwv)
          size += ProtoAdapter.INT32.encodedSizeWithTag(17, value.w)
          size += ProtoAdapter.INT32.encodedSizeWithTag(18, value.h)
          size += ProtoAdapter.INT32.encodedSizeWithTag(19, value.ppi)
          size += ProtoAdapter.DOUBLE.encodedSizeWithTag(20, value.pxratio)
          size += ProtoAdapter.INT32.encodedSizeWithTag(21, value.js)
          size += ProtoAdapter.INT32.encodedSizeWithTag(22, value.geofetch)
          size += ConnectionType.ADAPTER.encodedSizeWithTag(23, value.connectiontype)
          size += DeviceType.ADAPTER.encodedSizeWithTag(24, value.devicetype)
          size += ProtoAdapter.STRING.encodedSizeWithTag(25, value.flashver)
          size += ProtoAdapter.STRING.encodedSizeWithTag(26, value.ifa)
          size += ProtoAdapter.STRING.encodedSizeWithTag(27, value.macsha1)
          size += ProtoAdapter.STRING.encodedSizeWithTag(28, value.macmd5)
          size += ProtoAdapter.STRING.encodedSizeWithTag(29, value.ifa_type)
          size += ProtoAdapter.STRING.encodedSizeWithTag(30, value.mccmnc)
          size += DeviceExt.ADAPTER.encodedSizeWithTag(31, value.ext)
          return size
        }

        // Writes fields in ascending tag order, skipping nulls, and appends the unknown bytes
        // last. Tags kept from decoding therefore always follow the known ones.
        override fun encode(writer: ProtoWriter, `value`: Device) {
          ProtoAdapter.INT32.encodeWithTag(writer, 1, value.dnt)
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ua)
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ip)
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ipv6)
          ProtoAdapter.STRING.encodeWithTag(writer, 5, value.didsha1)
          ProtoAdapter.STRING.encodeWithTag(writer, 6, value.didmd5)
          ProtoAdapter.STRING.encodeWithTag(writer, 7, value.dpidsha1)
          ProtoAdapter.STRING.encodeWithTag(writer, 8, value.dpidmd5)
          ProtoAdapter.INT32.encodeWithTag(writer, 9, value.lmt)
          ProtoAdapter.STRING.encodeWithTag(writer, 10, value.carrier)
          ProtoAdapter.STRING.encodeWithTag(writer, 11, value.language)
          ProtoAdapter.STRING.encodeWithTag(writer, 12, value.make)
          ProtoAdapter.STRING.encodeWithTag(writer, 13, value.model)
          ProtoAdapter.STRING.encodeWithTag(writer, 14, value.os)
          ProtoAdapter.STRING.encodeWithTag(writer, 15, value.osv)
          ProtoAdapter.STRING.encodeWithTag(writer, 16, value.hwv)
          ProtoAdapter.INT32.encodeWithTag(writer, 17, value.w)
          ProtoAdapter.INT32.encodeWithTag(writer, 18, value.h)
          ProtoAdapter.INT32.encodeWithTag(writer, 19, value.ppi)
          ProtoAdapter.DOUBLE.encodeWithTag(writer, 20, value.pxratio)
          ProtoAdapter.INT32.encodeWithTag(writer, 21, value.js)
          ProtoAdapter.INT32.encodeWithTag(writer, 22, value.geofetch)
          ConnectionType.ADAPTER.encodeWithTag(writer, 23, value.connectiontype)
          DeviceType.ADAPTER.encodeWithTag(writer, 24, value.devicetype)
          ProtoAdapter.STRING.encodeWithTag(writer, 25, value.flashver)
          ProtoAdapter.STRING.encodeWithTag(writer, 26, value.ifa)
          ProtoAdapter.STRING.encodeWithTag(writer, 27, value.macsha1)
          ProtoAdapter.STRING.encodeWithTag(writer, 28, value.macmd5)
          ProtoAdapter.STRING.encodeWithTag(writer, 29, value.ifa_type)
          ProtoAdapter.STRING.encodeWithTag(writer, 30, value.mccmnc)
          DeviceExt.ADAPTER.encodeWithTag(writer, 31, value.ext)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its buffer from the end toward the start, so the calls run in
        // the opposite order: unknown bytes first, then tag 31 down to tag 1. The finished output
        // matches the forward encode, with dnt first and unknownFields last.
        override fun encode(writer: ReverseProtoWriter, `value`: Device) {
          writer.writeBytes(value.unknownFields)
          DeviceExt.ADAPTER.encodeWithTag(writer, 31, value.ext)
          ProtoAdapter.STRING.encodeWithTag(writer, 30, value.mccmnc)
          ProtoAdapter.STRING.encodeWithTag(writer, 29, value.ifa_type)
          ProtoAdapter.STRING.encodeWithTag(writer, 28, value.macmd5)
          ProtoAdapter.STRING.encodeWithTag(writer, 27, value.macsha1)
          ProtoAdapter.STRING.encodeWithTag(writer, 26, value.ifa)
          ProtoAdapter.STRING.encodeWithTag(writer, 25, value.flashver)
          DeviceType.ADAPTER.encodeWithTag(writer, 24, value.devicetype)
          ConnectionType.ADAPTER.encodeWithTag(writer, 23, value.connectiontype)
          ProtoAdapter.INT32.encodeWithTag(writer, 22, value.geofetch)
          ProtoAdapter.INT32.encodeWithTag(writer, 21, value.js)
          ProtoAdapter.DOUBLE.encodeWithTag(writer, 20, value.pxratio)
          ProtoAdapter.INT32.encodeWithTag(writer, 19, value.ppi)
          ProtoAdapter.INT32.encodeWithTag(writer, 18, value.h)
          ProtoAdapter.INT32.encodeWithTag(writer, 17, value.w)
          ProtoAdapter.STRING.encodeWithTag(writer, 16, value.hwv)
          ProtoAdapter.STRING.encodeWithTag(writer, 15, value.osv)
          ProtoAdapter.STRING.encodeWithTag(writer, 14, value.os)
          ProtoAdapter.STRING.encodeWithTag(writer, 13, value.model)
          ProtoAdapter.STRING.encodeWithTag(writer, 12, value.make)
          ProtoAdapter.STRING.encodeWithTag(writer, 11, value.language)
          ProtoAdapter.STRING.encodeWithTag(writer, 10, value.carrier)
          ProtoAdapter.INT32.encodeWithTag(writer, 9, value.lmt)
          ProtoAdapter.STRING.encodeWithTag(writer, 8, value.dpidmd5)
          ProtoAdapter.STRING.encodeWithTag(writer, 7, value.dpidsha1)
          ProtoAdapter.STRING.encodeWithTag(writer, 6, value.didmd5)
          ProtoAdapter.STRING.encodeWithTag(writer, 5, value.didsha1)
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ipv6)
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ip)
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ua)
          ProtoAdapter.INT32.encodeWithTag(writer, 1, value.dnt)
        }

        // Every local starts null, so a tag missing from the input leaves its field null. A tag
        // that appears twice is assigned twice and the later value wins. That includes ext, whose
        // second occurrence replaces the first instead of merging with it.
        override fun decode(reader: ProtoReader): Device {
          var dnt: Int? = null
          var ua: String? = null
          var ip: String? = null
          var ipv6: String? = null
          var didsha1: String? = null
          var didmd5: String? = null
          var dpidsha1: String? = null
          var dpidmd5: String? = null
          var lmt: Int? = null
          var carrier: String? = null
          var language: String? = null
          var make: String? = null
          var model: String? = null
          var os: String? = null
          var osv: String? = null
          var hwv: String? = null
          var w: Int? = null
          var h: Int? = null
          var ppi: Int? = null
          var pxratio: Double? = null
          var js: Int? = null
          var geofetch: Int? = null
          var connectiontype: ConnectionType? = null
          var devicetype: DeviceType? = null
          var flashver: String? = null
          var ifa: String? = null
          var macsha1: String? = null
          var macmd5: String? = null
          var ifa_type: String? = null
          var mccmnc: String? = null
          var ext: DeviceExt? = null
          // forEachTag runs the lambda once per tag until the message ends. It returns the bytes
          // gathered by readUnknownField and addUnknownField, which become the new Device's
          // unknownFields.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> dnt = ProtoAdapter.INT32.decode(reader)
              2 -> ua = ProtoAdapter.STRING.decode(reader)
              3 -> ip = ProtoAdapter.STRING.decode(reader)
              4 -> ipv6 = ProtoAdapter.STRING.decode(reader)
              5 -> didsha1 = ProtoAdapter.STRING.decode(reader)
              6 -> didmd5 = ProtoAdapter.STRING.decode(reader)
              7 -> dpidsha1 = ProtoAdapter.STRING.decode(reader)
              8 -> dpidmd5 = ProtoAdapter.STRING.decode(reader)
              9 -> lmt = ProtoAdapter.INT32.decode(reader)
              10 -> carrier = ProtoAdapter.STRING.decode(reader)
              11 -> language = ProtoAdapter.STRING.decode(reader)
              12 -> make = ProtoAdapter.STRING.decode(reader)
              13 -> model = ProtoAdapter.STRING.decode(reader)
              14 -> os = ProtoAdapter.STRING.decode(reader)
              15 -> osv = ProtoAdapter.STRING.decode(reader)
              16 -> hwv = ProtoAdapter.STRING.decode(reader)
              17 -> w = ProtoAdapter.INT32.decode(reader)
              18 -> h = ProtoAdapter.INT32.decode(reader)
              19 -> ppi = ProtoAdapter.INT32.decode(reader)
              20 -> pxratio = ProtoAdapter.DOUBLE.decode(reader)
              21 -> js = ProtoAdapter.INT32.decode(reader)
              22 -> geofetch = ProtoAdapter.INT32.decode(reader)
              // An enum number that ConnectionType.ADAPTER cannot map raises
              // EnumConstantNotFoundException. The catch leaves connectiontype null and records
              // the number as a VARINT unknown field under tag 23. A later encode still emits it,
              // but after tag 31 rather than where it appeared in the input.
              23 -> try {
                connectiontype = ConnectionType.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              // Same recovery for devicetype under tag 24. Without the catch, one unrecognized
              // device type number would abort decoding of the whole Device.
              24 -> try {
                devicetype = DeviceType.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              25 -> flashver = ProtoAdapter.STRING.decode(reader)
              26 -> ifa = ProtoAdapter.STRING.decode(reader)
              27 -> macsha1 = ProtoAdapter.STRING.decode(reader)
              28 -> macmd5 = ProtoAdapter.STRING.decode(reader)
              29 -> ifa_type = ProtoAdapter.STRING.decode(reader)
              30 -> mccmnc = ProtoAdapter.STRING.decode(reader)
              // ext is decoded by DeviceExt's adapter. Any tag outside 1 to 31 falls through to
              // readUnknownField and is kept as raw bytes.
              31 -> ext = DeviceExt.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          // Attaching the returned unknown bytes here means a decode followed by an encode still
          // carries tags this class does not declare.
          return Device(
            dnt = dnt,
            ua = ua,
            ip = ip,
            ipv6 = ipv6,
            didsha1 = didsha1,
            didmd5 = didmd5,
            dpidsha1 = dpidsha1,
            dpidmd5 = dpidmd5,
            lmt = lmt,
            carrier = carrier,
            language = language,
            make = make,
            model = model,
            os = os,
            osv = osv,
            hwv = hwv,
            w = w,
            h = h,
            ppi = ppi,
            pxratio = pxratio,
            js = js,
            geofetch = geofetch,
            connectiontype = connectiontype,
            devicetype = devicetype,
            flashver = flashver,
            ifa = ifa,
            macsha1 = macsha1,
            macmd5 = macmd5,
            ifa_type = ifa_type,
            mccmnc = mccmnc,
            ext = ext,
            unknownFields = unknownFields
          )
        }

        // None of the WireField annotations marks a field as redacted, so every declared value is
        // kept as is. Only ext is passed through DeviceExt's own redact, where a null ext stays
        // null through let, and unknownFields is emptied.
        override fun redact(`value`: Device): Device = value.copy(
          ext = value.ext?.let(DeviceExt.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      // Writes a Device to a parcel as its encoded bytes and rebuilds it with ADAPTER.decode.
      // Anything encode keeps, including unknown fields, survives the trip.
      @JvmField
      public val CREATOR: Parcelable.Creator<Device> = AndroidMessage.newCreator(ADAPTER)

      // Fixed serial version for Java serialization of Device.
      private const val serialVersionUID: Long = 0L
    }
  }
}
