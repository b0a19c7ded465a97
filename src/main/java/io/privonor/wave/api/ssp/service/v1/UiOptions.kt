/*
 * The display options an ad response carries for its fullscreen ad: video pop-up, install button,
 * skip button and completion, end card, store overlay. A Wire message with its ProtoAdapter, as
 * the mapper to UIOptions reads it.
 */
@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package io.privonor.wave.api.ssp.service.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.JvmField
import com.squareup.wire.`internal`.JvmStatic
import com.squareup.wire.`internal`.missingRequiredFields
import com.squareup.wire.`internal`.sanitize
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
 * Root of a message tree: Video and EC may each hold a SkipButton, and a SkipButton may hold a
 * Countdown. Every field at this level is optional. Zero input bytes therefore decode to a message
 * with all three fields null, and such a message encodes to nothing beyond its unknown fields.
 */
public class UiOptions(
  @field:WireField(
    tag = 1,
    adapter = "io.privonor.wave.api.ssp.service.v1.UiOptions${'$'}Video#ADAPTER",
    schemaIndex = 0,
  )
  public val video: Video? = null,
  @field:WireField(
    tag = 2,
    adapter = "io.privonor.wave.api.ssp.service.v1.UiOptions${'$'}EC#ADAPTER",
    schemaIndex = 1,
  )
  public val ec: EC? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 2,
  )
  public val product_page_overlay: Boolean? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<UiOptions, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError. It is hidden from Kotlin callers, so changes go through copy,
   * which builds a new message.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UiOptions) return false
    // Unknown fields are compared first, so messages with equal known values but different
    // unrecognised tags are unequal. video and ec compare through their own equals, all the way
    // down the tree.
    if (unknownFields != other.unknownFields) return false
    if (video != other.video) return false
    if (ec != other.ec) return false
    if (product_page_overlay != other.product_page_overlay) return false
    return true
  }

  /**
   * Cached in the base class field, with 0 meaning not yet computed. Each nested message caches
   * its own hash on first use, so a later call here costs one field read unless the total came out
   * as 0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (video?.hashCode() ?: 0)
      result = result * 37 + (ec?.hashCode() ?: 0)
      result = result * 37 + (product_page_overlay?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Null fields are left out and nested messages print through their own toString, so an empty
   * message prints as UiOptions{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (video != null) result += """video=$video"""
    if (ec != null) result += """ec=$ec"""
    if (product_page_overlay != null) result += """product_page_overlay=$product_page_overlay"""
    return result.joinToString(prefix = "UiOptions{", separator = ", ", postfix = "}")
  }

  /**
   * Unchanged fields default to the receiver's own references, so the copy shares nested Video and
   * EC objects. Their properties are all val, so neither message can alter the other through them.
   */
  public fun copy(
    video: Video? = this.video,
    ec: EC? = this.ec,
    product_page_overlay: Boolean? = this.product_page_overlay,
    unknownFields: ByteString = this.unknownFields,
  ): UiOptions = UiOptions(video, ec, product_page_overlay, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UiOptions> = object : ProtoAdapter<UiOptions>(
      FieldEncoding.LENGTH_DELIMITED, 
      UiOptions::class, 
      "type.googleapis.com/ssp.service.v1.UiOptions", 
      PROTO_2, 
      null, 
      "ssp/service/v1/service.proto"
    ) {
      // Must agree byte for byte with encode, since a forward writer puts this size in front of
      // the message as its length. A nested message costs key, length varint and body. A Video
      // holding only completion = LOOP is 2 bytes, so field 1 costs 1 + 1 + 2 = 4.
      // product_page_overlay adds 2 when set and 0 when null.
      override fun encodedSize(`value`: UiOptions): Int {
        var size = value.unknownFields.size
        size += Video.ADAPTER.encodedSizeWithTag(1, value.video)
        size += EC.ADAPTER.encodedSizeWithTag(2, value.ec)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.product_page_overlay)
        return size
      }

      // Fields go out in tag order and null fields write nothing. Unknown fields are appended
      // after every known field, so a decode and re-encode moves them to the end whatever their
      // place in the input.
      override fun encode(writer: ProtoWriter, `value`: UiOptions) {
        Video.ADAPTER.encodeWithTag(writer, 1, value.video)
        EC.ADAPTER.encodeWithTag(writer, 2, value.ec)
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.product_page_overlay)
        writer.writeBytes(value.unknownFields)
      }

      // Mirror image of the forward encode. The reverse writer prepends, so the steps run from the
      // last tag to the first, and unknown fields come first in order to end up last.
      override fun encode(writer: ReverseProtoWriter, `value`: UiOptions) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.product_page_overlay)
        EC.ADAPTER.encodeWithTag(writer, 2, value.ec)
        Video.ADAPTER.encodeWithTag(writer, 1, value.video)
      }

      // Tags are handled as they arrive, so field order in the input does not matter. For a
      // repeated tag 1 or 2, the later nested message replaces the earlier one. Any other tag is
      // kept as raw bytes.
      override fun decode(reader: ProtoReader): UiOptions {
        var video: Video? = null
        var ec: EC? = null
        var product_page_overlay: Boolean? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> video = Video.ADAPTER.decode(reader)
            2 -> ec = EC.ADAPTER.decode(reader)
            3 -> product_page_overlay = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UiOptions(
          video = video,
          ec = ec,
          product_page_overlay = product_page_overlay,
          unknownFields = unknownFields
        )
      }

      // Recurses into video and ec, so their unknown fields, and those of everything below them,
      // are cleared too. product_page_overlay is a plain flag and passes through unchanged.
      override fun redact(`value`: UiOptions): UiOptions = value.copy(
        video = value.video?.let(Video.ADAPTER::redact),
        ec = value.ec?.let(EC.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // The parcel holds the encoded bytes, which this creator decodes through ADAPTER, so a message
    // that fails decoding also fails to unparcel.
    @JvmField
    public val CREATOR: Parcelable.Creator<UiOptions> = AndroidMessage.newCreator(ADAPTER)

    // Pinned so any Java-serialized form does not depend on a class hash computed from the class
    // shape.
    private const val serialVersionUID: Long = 0L
  }

  /**
   * type has no default and cannot be null, so building a SkipButton requires one, and decoding
   * fails when tag 1 is missing. timeout is an unsigned 32-bit wire value held in a signed Int:
   * 4294967295 on the wire reads back as -1.
   */
  public class SkipButton(
    @field:WireField(
      tag = 1,
      adapter = "io.privonor.wave.api.ssp.service.v1.UiOptions${'$'}SkipButton${'$'}Type#ADAPTER",
      label = WireField.Label.REQUIRED,
      schemaIndex = 0,
    )
    public val type: Type,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      schemaIndex = 1,
    )
    public val timeout: Int? = null,
    @field:WireField(
      tag = 3,
      adapter = "io.privonor.wave.api.ssp.service.v1.UiOptions${'$'}SkipButton${'$'}Countdown#ADAPTER",
      schemaIndex = 2,
    )
    public val countdown: Countdown? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<SkipButton, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    /**
     * Same hidden, always-throwing stub as on UiOptions; use copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is SkipButton) return false
      if (unknownFields != other.unknownFields) return false
      if (type != other.type) return false
      if (timeout != other.timeout) return false
      if (countdown != other.countdown) return false
      return true
    }

    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        // type adds its enum hashCode, which is identity-based in the JVM and can differ from one
        // process run to the next. These hashes are therefore only meaningful within one run.
        result = result * 37 + type.hashCode()
        result = result * 37 + (timeout?.hashCode() ?: 0)
        result = result * 37 + (countdown?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      // Printed unconditionally since type can never be null; the optional fields follow only when
      // set.
      result += """type=$type"""
      if (timeout != null) result += """timeout=$timeout"""
      if (countdown != null) result += """countdown=$countdown"""
      return result.joinToString(prefix = "SkipButton{", separator = ", ", postfix = "}")
    }

    public fun copy(
      type: Type = this.type,
      timeout: Int? = this.timeout,
      countdown: Countdown? = this.countdown,
      unknownFields: ByteString = this.unknownFields,
    ): SkipButton = SkipButton(type, timeout, countdown, unknownFields)

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<SkipButton> = object : ProtoAdapter<SkipButton>(
        FieldEncoding.LENGTH_DELIMITED, 
        SkipButton::class, 
        "type.googleapis.com/ssp.service.v1.UiOptions.SkipButton", 
        PROTO_2, 
        null, 
        "ssp/service/v1/service.proto"
      ) {
        override fun encodedSize(`value`: SkipButton): Int {
          var size = value.unknownFields.size
          // type is always sized, even at FAST_FORWARD (0): one key byte plus one value byte. A
          // timeout of 300 adds 3 (key plus a two-byte varint). A negative timeout is sized as its
          // unsigned 32-bit form, 5 varint bytes, for 6 in all.
          size += Type.ADAPTER.encodedSizeWithTag(1, value.type)
          size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.timeout)
          size += Countdown.ADAPTER.encodedSizeWithTag(3, value.countdown)
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: SkipButton) {
          // type is written before the optional fields, even at its 0 value; tags 2 and 3 write
          // nothing when null.
          Type.ADAPTER.encodeWithTag(writer, 1, value.type)
          // A negative timeout goes out as its unsigned 32-bit form and reads back as the same
          // negative Int.
          ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.timeout)
          Countdown.ADAPTER.encodeWithTag(writer, 3, value.countdown)
          writer.writeBytes(value.unknownFields)
        }

        // Reverse order of the forward encode, for the same prepend reason as in UiOptions.
        override fun encode(writer: ReverseProtoWriter, `value`: SkipButton) {
          writer.writeBytes(value.unknownFields)
          Countdown.ADAPTER.encodeWithTag(writer, 3, value.countdown)
          ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.timeout)
          Type.ADAPTER.encodeWithTag(writer, 1, value.type)
        }

        override fun decode(reader: ProtoReader): SkipButton {
          // Nullable while reading, even though the field is non-null, so the required check can
          // detect an absent or unusable tag 1.
          var type: Type? = null
          var timeout: Int? = null
          var countdown: Countdown? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // An unknown type number, say 7, makes fromValue return null and the adapter throw.
              // The catch stores 7 as a varint under tag 1 in unknownFields and type stays null,
              // so the required check below throws and the whole decode fails. If a known type
              // arrived earlier in the same message, it is kept and the 7 only ends up in
              // unknownFields.
              1 -> try {
                type = Type.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              2 -> timeout = ProtoAdapter.UINT32.decode(reader)
              3 -> countdown = Countdown.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          // Throwing here aborts this decode. None of the enclosing decoders catch it, so it also
          // aborts the Video, EC and UiOptions decodes that reached this message.
          return SkipButton(
            type = type ?: throw missingRequiredFields(type, "type"),
            timeout = timeout,
            countdown = countdown,
            unknownFields = unknownFields
          )
        }

        // type and timeout survive; only the nested countdown is redacted and the unknown fields
        // cleared.
        override fun redact(`value`: SkipButton): SkipButton = value.copy(
          countdown = value.countdown?.let(Countdown.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      @JvmField
      public val CREATOR: Parcelable.Creator<SkipButton> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }

    /**
     * value is the number written on the wire as a varint; fromValue below maps it back.
     */
    public enum class Type(
      override val `value`: Int,
    ) : WireEnum {
      FAST_FORWARD(0),
      SKIP(1),
      CLOSE(2),
      REWARD_GRANTED_SKIP(3),
      REWARD_GRANTED_CLOSE(4),
      ;

      public companion object {
        /**
         * EnumAdapter reads a varint and maps it through fromValue. A null result becomes an
         * EnumConstantNotFoundException carrying the number, which the message decoders catch.
         * FAST_FORWARD, value 0, is passed as the identity value.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<Type> = object : EnumAdapter<Type>(
          Type::class, 
          PROTO_2, 
          Type.FAST_FORWARD
        ) {
          // Delegates to the companion's fromValue so adapter and direct lookups share one table.
          override fun fromValue(`value`: Int): Type? = Type.fromValue(`value`)
        }

        /**
         * Numbers outside 0 to 4, negatives included, give null rather than throwing.
         */
        @JvmStatic
        public fun fromValue(`value`: Int): Type? = when (`value`) {
          0 -> FAST_FORWARD
          1 -> SKIP
          2 -> CLOSE
          3 -> REWARD_GRANTED_SKIP
          4 -> REWARD_GRANTED_CLOSE
          else -> null
        }
      }
    }

    /**
     * Nested in SkipButton with its own required type, which here is Countdown.Type, not
     * SkipButton.Type. A countdown with no tag 1 fails to decode and takes the enclosing
     * SkipButton with it.
     */
    public class Countdown(
      @field:WireField(
        tag = 1,
        adapter = "io.privonor.wave.api.ssp.service.v1.UiOptions${'$'}SkipButton${'$'}Countdown${'$'}Type#ADAPTER",
        label = WireField.Label.REQUIRED,
        schemaIndex = 0,
      )
      public val type: Type,
      @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 1,
      )
      public val hide: Boolean? = null,
      unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<Countdown, Nothing>(ADAPTER, unknownFields) {
      @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
      )
      override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Countdown) return false
        if (unknownFields != other.unknownFields) return false
        if (type != other.type) return false
        if (hide != other.hide) return false
        return true
      }

      override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + type.hashCode()
          result = result * 37 + (hide?.hashCode() ?: 0)
          super.hashCode = result
        }
        return result
      }

      override fun toString(): String {
        val result = mutableListOf<String>()
        result += """type=$type"""
        // hide = false prints as hide=false, while a null hide is omitted, so the two stay
        // distinguishable in logs.
        if (hide != null) result += """hide=$hide"""
        return result.joinToString(prefix = "Countdown{", separator = ", ", postfix = "}")
      }

      public fun copy(
        type: Type = this.type,
        hide: Boolean? = this.hide,
        unknownFields: ByteString = this.unknownFields,
      ): Countdown = Countdown(type, hide, unknownFields)

      public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Countdown> = object : ProtoAdapter<Countdown>(
          FieldEncoding.LENGTH_DELIMITED, 
          Countdown::class, 
          "type.googleapis.com/ssp.service.v1.UiOptions.SkipButton.Countdown", 
          PROTO_2, 
          null, 
          "ssp/service/v1/service.proto"
        ) {
          // type is always sized. With hide also set, REWARD_CIRCLE plus true is 2 + 2 = 4 bytes,
          // which SkipButton then wraps as 1 + 1 + 4 = 6 for its tag 3.
          override fun encodedSize(`value`: Countdown): Int {
            var size = value.unknownFields.size
            size += Type.ADAPTER.encodedSizeWithTag(1, value.type)
            size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hide)
            return size
          }

          // type is always written first, even at CIRCLE (0), since a non-null value is never
          // skipped here.
          override fun encode(writer: ProtoWriter, `value`: Countdown) {
            Type.ADAPTER.encodeWithTag(writer, 1, value.type)
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hide)
            writer.writeBytes(value.unknownFields)
          }

          override fun encode(writer: ReverseProtoWriter, `value`: Countdown) {
            writer.writeBytes(value.unknownFields)
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hide)
            Type.ADAPTER.encodeWithTag(writer, 1, value.type)
          }

          override fun decode(reader: ProtoReader): Countdown {
            // Starts null so the required check can tell whether tag 1 ever carried a known value.
            var type: Type? = null
            var hide: Boolean? = null
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                // Same recovery as in SkipButton: an unknown countdown number is kept as an
                // unknown varint under tag 1. The required check below still rejects the message
                // when no known type was read.
                1 -> try {
                  type = Type.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                  reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
                2 -> hide = ProtoAdapter.BOOL.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return Countdown(
              type = type ?: throw missingRequiredFields(type, "type"),
              hide = hide,
              unknownFields = unknownFields
            )
          }

          // type and hide are kept; only unknown fields are cleared.
          override fun redact(`value`: Countdown): Countdown = value.copy(
            unknownFields = ByteString.EMPTY
          )
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<Countdown> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
      }

      /**
       * Inside Countdown the simple name Type resolves to this enum rather than SkipButton.Type,
       * as the full nested path in the field's adapter string also shows.
       */
      public enum class Type(
        override val `value`: Int,
      ) : WireEnum {
        CIRCLE(0),
        REWARD(1),
        REWARD_CIRCLE(2),
        ;

        public companion object {
          /**
           * CIRCLE, value 0, is the identity value; decoding goes through fromValue below.
           */
          @JvmField
          public val ADAPTER: ProtoAdapter<Type> = object : EnumAdapter<Type>(
            Type::class, 
            PROTO_2, 
            Type.CIRCLE
          ) {
            override fun fromValue(`value`: Int): Type? = Type.fromValue(`value`)
          }

          /**
           * Numbers outside 0 to 2 give null, which the decode path turns into an unknown field.
           */
          @JvmStatic
          public fun fromValue(`value`: Int): Type? = when (`value`) {
            0 -> CIRCLE
            1 -> REWARD
            2 -> REWARD_CIRCLE
            else -> null
          }
        }
      }
    }
  }

  /**
   * skip_button shares the SkipButton type with EC, so its required-type rule applies here too.
   * completion is an enum stored directly rather than a nested message.
   */
  public class Video(
    @field:WireField(
      tag = 1,
      adapter = "io.privonor.wave.api.ssp.service.v1.UiOptions${'$'}Video${'$'}PopUp#ADAPTER",
      schemaIndex = 0,
    )
    public val pop_up: PopUp? = null,
    @field:WireField(
      tag = 2,
      adapter = "io.privonor.wave.api.ssp.service.v1.UiOptions${'$'}Video${'$'}InstallButton#ADAPTER",
      schemaIndex = 1,
    )
    public val install_button: InstallButton? = null,
    @field:WireField(
      tag = 3,
      adapter = "io.privonor.wave.api.ssp.service.v1.UiOptions${'$'}SkipButton#ADAPTER",
      schemaIndex = 2,
    )
    public val skip_button: SkipButton? = null,
    @field:WireField(
      tag = 4,
      adapter = "io.privonor.wave.api.ssp.service.v1.UiOptions${'$'}Video${'$'}CompletionType#ADAPTER",
      schemaIndex = 3,
    )
    public val completion: CompletionType? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<Video, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * completion compares by enum identity; the three message fields compare by content.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Video) return false
      if (unknownFields != other.unknownFields) return false
      if (pop_up != other.pop_up) return false
      if (install_button != other.install_button) return false
      if (skip_button != other.skip_button) return false
      if (completion != other.completion) return false
      return true
    }

    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (pop_up?.hashCode() ?: 0)
        result = result * 37 + (install_button?.hashCode() ?: 0)
        result = result * 37 + (skip_button?.hashCode() ?: 0)
        // Same cache rule as UiOptions. completion contributes an identity-based enum hash, so the
        // total can vary between process runs.
        result = result * 37 + (completion?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (pop_up != null) result += """pop_up=$pop_up"""
      if (install_button != null) result += """install_button=$install_button"""
      if (skip_button != null) result += """skip_button=$skip_button"""
      if (completion != null) result += """completion=$completion"""
      return result.joinToString(prefix = "Video{", separator = ", ", postfix = "}")
    }

    public fun copy(
      pop_up: PopUp? = this.pop_up,
      install_button: InstallButton? = this.install_button,
      skip_button: SkipButton? = this.skip_button,
      completion: CompletionType? = this.completion,
      unknownFields: ByteString = this.unknownFields,
    ): Video = Video(pop_up, install_button, skip_button, completion, unknownFields)

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Video> = object : ProtoAdapter<Video>(
        FieldEncoding.LENGTH_DELIMITED, 
        Video::class, 
        "type.googleapis.com/ssp.service.v1.UiOptions.Video", 
        PROTO_2, 
        null, 
        "ssp/service/v1/service.proto"
      ) {
        override fun encodedSize(`value`: Video): Int {
          var size = value.unknownFields.size
          size += PopUp.ADAPTER.encodedSizeWithTag(1, value.pop_up)
          size += InstallButton.ADAPTER.encodedSizeWithTag(2, value.install_button)
          size += SkipButton.ADAPTER.encodedSizeWithTag(3, value.skip_button)
          // completion adds 2 bytes when set: one key byte for tag 4 as a varint and one value
          // byte, since 0 to 2 each fit in one. The three message fields each add key, length
          // varint and nested size, or 0 when null.
          size += CompletionType.ADAPTER.encodedSizeWithTag(4, value.completion)
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: Video) {
          PopUp.ADAPTER.encodeWithTag(writer, 1, value.pop_up)
          InstallButton.ADAPTER.encodeWithTag(writer, 2, value.install_button)
          SkipButton.ADAPTER.encodeWithTag(writer, 3, value.skip_button)
          CompletionType.ADAPTER.encodeWithTag(writer, 4, value.completion)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: Video) {
          writer.writeBytes(value.unknownFields)
          // Reverse of the forward order, starting from completion.
          CompletionType.ADAPTER.encodeWithTag(writer, 4, value.completion)
          SkipButton.ADAPTER.encodeWithTag(writer, 3, value.skip_button)
          InstallButton.ADAPTER.encodeWithTag(writer, 2, value.install_button)
          PopUp.ADAPTER.encodeWithTag(writer, 1, value.pop_up)
        }

        override fun decode(reader: ProtoReader): Video {
          var pop_up: PopUp? = null
          var install_button: InstallButton? = null
          var skip_button: SkipButton? = null
          var completion: CompletionType? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> pop_up = PopUp.ADAPTER.decode(reader)
              2 -> install_button = InstallButton.ADAPTER.decode(reader)
              // A SkipButton without a readable type throws here, failing this Video decode too.
              3 -> skip_button = SkipButton.ADAPTER.decode(reader)
              // An unknown completion number, say 9, leaves completion null and stores 9 under tag
              // 4 in unknownFields. As completion is optional the decode succeeds, and a later
              // encode writes the 9 back out from those bytes.
              4 -> try {
                completion = CompletionType.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              else -> reader.readUnknownField(tag)
            }
          }
          return Video(
            pop_up = pop_up,
            install_button = install_button,
            skip_button = skip_button,
            completion = completion,
            unknownFields = unknownFields
          )
        }

        // Each nested message is redacted recursively. completion is an enum without unknown
        // fields of its own and is kept as is.
        override fun redact(`value`: Video): Video = value.copy(
          pop_up = value.pop_up?.let(PopUp.ADAPTER::redact),
          install_button = value.install_button?.let(InstallButton.ADAPTER::redact),
          skip_button = value.skip_button?.let(SkipButton.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      // Parcel via encoded bytes, as for UiOptions.
      @JvmField
      public val CREATOR: Parcelable.Creator<Video> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }

    /**
     * Five optional scalar fields. The three strings are length-delimited UTF-8. The two timeouts
     * are unsigned 32-bit wire values in signed Ints, so numbers above 2147483647 read back
     * negative. Any subset of fields, including none, decodes.
     */
    public class PopUp(
      @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
      )
      public val title: String? = null,
      @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1,
      )
      public val icon: String? = null,
      @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 2,
      )
      public val rating: String? = null,
      @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 3,
      )
      public val timeout: Int? = null,
      @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 4,
      )
      public val minimize_timeout: Int? = null,
      unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<PopUp, Nothing>(ADAPTER, unknownFields) {
      @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
      )
      override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

      /**
       * Strings compare by content, so two pop-ups decoded separately from equal bytes are equal.
       */
      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PopUp) return false
        if (unknownFields != other.unknownFields) return false
        if (title != other.title) return false
        if (icon != other.icon) return false
        if (rating != other.rating) return false
        if (timeout != other.timeout) return false
        if (minimize_timeout != other.minimize_timeout) return false
        return true
      }

      override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + (title?.hashCode() ?: 0)
          result = result * 37 + (icon?.hashCode() ?: 0)
          result = result * 37 + (rating?.hashCode() ?: 0)
          result = result * 37 + (timeout?.hashCode() ?: 0)
          result = result * 37 + (minimize_timeout?.hashCode() ?: 0)
          super.hashCode = result
        }
        return result
      }

      override fun toString(): String {
        val result = mutableListOf<String>()
        // sanitize escapes characters that the printed format itself uses, such as commas and
        // braces, so a string field cannot break the list apart. The numeric timeouts need no
        // escaping.
        if (title != null) result += """title=${sanitize(title)}"""
        if (icon != null) result += """icon=${sanitize(icon)}"""
        if (rating != null) result += """rating=${sanitize(rating)}"""
        if (timeout != null) result += """timeout=$timeout"""
        if (minimize_timeout != null) result += """minimize_timeout=$minimize_timeout"""
        return result.joinToString(prefix = "PopUp{", separator = ", ", postfix = "}")
      }

      public fun copy(
        title: String? = this.title,
        icon: String? = this.icon,
        rating: String? = this.rating,
        timeout: Int? = this.timeout,
        minimize_timeout: Int? = this.minimize_timeout,
        unknownFields: ByteString = this.unknownFields,
      ): PopUp = PopUp(title, icon, rating, timeout, minimize_timeout, unknownFields)

      public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<PopUp> = object : ProtoAdapter<PopUp>(
          FieldEncoding.LENGTH_DELIMITED, 
          PopUp::class, 
          "type.googleapis.com/ssp.service.v1.UiOptions.Video.PopUp", 
          PROTO_2, 
          null, 
          "ssp/service/v1/service.proto"
        ) {
          override fun encodedSize(`value`: PopUp): Int {
            var size = value.unknownFields.size
            // A string costs key, length varint and its UTF-8 bytes: a title of "Go" is 1 + 1 + 2
            // = 4. A timeout of 5 adds 2, while 200 needs a two-byte varint and adds 3.
            size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
            size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon)
            size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.rating)
            size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.timeout)
            size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.minimize_timeout)
            return size
          }

          // Strings go out with their length prefix and timeouts as unsigned varints; only null
          // fields are skipped.
          override fun encode(writer: ProtoWriter, `value`: PopUp) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon)
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.rating)
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.timeout)
            ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.minimize_timeout)
            writer.writeBytes(value.unknownFields)
          }

          override fun encode(writer: ReverseProtoWriter, `value`: PopUp) {
            writer.writeBytes(value.unknownFields)
            // Reverse order, tag 5 down to tag 1, after the unknown fields.
            ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.minimize_timeout)
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.timeout)
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.rating)
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon)
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
          }

          override fun decode(reader: ProtoReader): PopUp {
            var title: String? = null
            var icon: String? = null
            var rating: String? = null
            var timeout: Int? = null
            var minimize_timeout: Int? = null
            // None of these tags is an enum, so no value is diverted to unknownFields; a repeated
            // tag keeps its last value.
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> title = ProtoAdapter.STRING.decode(reader)
                2 -> icon = ProtoAdapter.STRING.decode(reader)
                3 -> rating = ProtoAdapter.STRING.decode(reader)
                4 -> timeout = ProtoAdapter.UINT32.decode(reader)
                5 -> minimize_timeout = ProtoAdapter.UINT32.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return PopUp(
              title = title,
              icon = icon,
              rating = rating,
              timeout = timeout,
              minimize_timeout = minimize_timeout,
              unknownFields = unknownFields
            )
          }

          // No field is marked for redaction, so title, icon, rating and both timeouts survive;
          // only unknown fields are cleared.
          override fun redact(`value`: PopUp): PopUp = value.copy(
            unknownFields = ByteString.EMPTY
          )
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<PopUp> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
      }
    }

    /**
     * Optional icon string, timeout as an unsigned 32-bit value in a signed Int, and an animated
     * enum; no field is required.
     */
    public class InstallButton(
      @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
      )
      public val icon: String? = null,
      @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 1,
      )
      public val timeout: Int? = null,
      @field:WireField(
        tag = 3,
        adapter = "io.privonor.wave.api.ssp.service.v1.UiOptions${'$'}Video${'$'}InstallButton${'$'}AnimationType#ADAPTER",
        schemaIndex = 2,
      )
      public val animated: AnimationType? = null,
      unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<InstallButton, Nothing>(ADAPTER, unknownFields) {
      @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
      )
      override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is InstallButton) return false
        if (unknownFields != other.unknownFields) return false
        if (icon != other.icon) return false
        if (timeout != other.timeout) return false
        if (animated != other.animated) return false
        return true
      }

      override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + (icon?.hashCode() ?: 0)
          result = result * 37 + (timeout?.hashCode() ?: 0)
          result = result * 37 + (animated?.hashCode() ?: 0)
          super.hashCode = result
        }
        return result
      }

      override fun toString(): String {
        val result = mutableListOf<String>()
        // Only icon is a string, so only it goes through sanitize.
        if (icon != null) result += """icon=${sanitize(icon)}"""
        if (timeout != null) result += """timeout=$timeout"""
        if (animated != null) result += """animated=$animated"""
        return result.joinToString(prefix = "InstallButton{", separator = ", ", postfix = "}")
      }

      public fun copy(
        icon: String? = this.icon,
        timeout: Int? = this.timeout,
        animated: AnimationType? = this.animated,
        unknownFields: ByteString = this.unknownFields,
      ): InstallButton = InstallButton(icon, timeout, animated, unknownFields)

      public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<InstallButton> = object : ProtoAdapter<InstallButton>(
          FieldEncoding.LENGTH_DELIMITED, 
          InstallButton::class, 
          "type.googleapis.com/ssp.service.v1.UiOptions.Video.InstallButton", 
          PROTO_2, 
          null, 
          "ssp/service/v1/service.proto"
        ) {
          // animated adds 2 bytes when set; for example, SPARKLES (3) is a key byte plus one value
          // byte. icon and timeout are sized as in PopUp.
          override fun encodedSize(`value`: InstallButton): Int {
            var size = value.unknownFields.size
            size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.icon)
            size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.timeout)
            size += AnimationType.ADAPTER.encodedSizeWithTag(3, value.animated)
            return size
          }

          // Tag order 1, 2, 3, then unknown fields; a null animated writes nothing.
          override fun encode(writer: ProtoWriter, `value`: InstallButton) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon)
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.timeout)
            AnimationType.ADAPTER.encodeWithTag(writer, 3, value.animated)
            writer.writeBytes(value.unknownFields)
          }

          override fun encode(writer: ReverseProtoWriter, `value`: InstallButton) {
            writer.writeBytes(value.unknownFields)
            AnimationType.ADAPTER.encodeWithTag(writer, 3, value.animated)
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.timeout)
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon)
          }

          override fun decode(reader: ProtoReader): InstallButton {
            var icon: String? = null
            var timeout: Int? = null
            var animated: AnimationType? = null
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> icon = ProtoAdapter.STRING.decode(reader)
                2 -> timeout = ProtoAdapter.UINT32.decode(reader)
                // An unknown animation number leaves animated null and is kept under tag 3 in
                // unknownFields. The decode still succeeds since animated is optional.
                3 -> try {
                  animated = AnimationType.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                  reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
                else -> reader.readUnknownField(tag)
              }
            }
            return InstallButton(
              icon = icon,
              timeout = timeout,
              animated = animated,
              unknownFields = unknownFields
            )
          }

          // animated is an enum and passes through with icon and timeout; only unknown fields are
          // cleared.
          override fun redact(`value`: InstallButton): InstallButton = value.copy(
            unknownFields = ByteString.EMPTY
          )
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<InstallButton> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
      }

      /**
       * Numbers 0 to 3 on the wire; anything else decodes to an unknown field.
       */
      public enum class AnimationType(
        override val `value`: Int,
      ) : WireEnum {
        WOBBLE(0),
        SCALE(1),
        OPACITY(2),
        SPARKLES(3),
        ;

        public companion object {
          /**
           * WOBBLE, value 0, is the identity value; lookups go through fromValue below.
           */
          @JvmField
          public val ADAPTER: ProtoAdapter<AnimationType> = object : EnumAdapter<AnimationType>(
            AnimationType::class, 
            PROTO_2, 
            AnimationType.WOBBLE
          ) {
            override fun fromValue(`value`: Int): AnimationType? = AnimationType.fromValue(`value`)
          }

          /**
           * Numbers outside 0 to 3 give null.
           */
          @JvmStatic
          public fun fromValue(`value`: Int): AnimationType? = when (`value`) {
            0 -> WOBBLE
            1 -> SCALE
            2 -> OPACITY
            3 -> SPARKLES
            else -> null
          }
        }
      }
    }

    /**
     * This SKIP is distinct from SkipButton.Type.SKIP: a different enum with a different number, 0
     * here and 1 there.
     */
    public enum class CompletionType(
      override val `value`: Int,
    ) : WireEnum {
      SKIP(0),
      LOOP(1),
      FREEZE(2),
      ;

      public companion object {
        /**
         * SKIP, value 0, is the identity value.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<CompletionType> = object : EnumAdapter<CompletionType>(
          CompletionType::class, 
          PROTO_2, 
          CompletionType.SKIP
        ) {
          override fun fromValue(`value`: Int): CompletionType? = CompletionType.fromValue(`value`)
        }

        /**
         * Numbers outside 0 to 2 give null, and Video's decoder then keeps the number as an
         * unknown field.
         */
        @JvmStatic
        public fun fromValue(`value`: Int): CompletionType? = when (`value`) {
          0 -> SKIP
          1 -> LOOP
          2 -> FREEZE
          else -> null
        }
      }
    }
  }

  /**
   * A hide flag and a SkipButton of its own, separate from the one inside Video. Both go through
   * the same SkipButton adapter and its required-type rule.
   */
  public class EC(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      schemaIndex = 0,
    )
    public val hide: Boolean? = null,
    @field:WireField(
      tag = 2,
      adapter = "io.privonor.wave.api.ssp.service.v1.UiOptions${'$'}SkipButton#ADAPTER",
      schemaIndex = 1,
    )
    public val skip_button: SkipButton? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<EC, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * skip_button compares through SkipButton.equals, which in turn compares its countdown.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is EC) return false
      if (unknownFields != other.unknownFields) return false
      if (hide != other.hide) return false
      if (skip_button != other.skip_button) return false
      return true
    }

    /**
     * hide contributes Boolean's fixed hash and skip_button its own cached hash, so this total
     * holds no enum hash directly.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (hide?.hashCode() ?: 0)
        result = result * 37 + (skip_button?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (hide != null) result += """hide=$hide"""
      // skip_button prints its full nested form, including its countdown when set.
      if (skip_button != null) result += """skip_button=$skip_button"""
      return result.joinToString(prefix = "EC{", separator = ", ", postfix = "}")
    }

    public fun copy(
      hide: Boolean? = this.hide,
      skip_button: SkipButton? = this.skip_button,
      unknownFields: ByteString = this.unknownFields,
    ): EC = EC(hide, skip_button, unknownFields)

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<EC> = object : ProtoAdapter<EC>(
        FieldEncoding.LENGTH_DELIMITED, 
        EC::class, 
        "type.googleapis.com/ssp.service.v1.UiOptions.EC", 
        PROTO_2, 
        null, 
        "ssp/service/v1/service.proto"
      ) {
        override fun encodedSize(`value`: EC): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.hide)
          // A SkipButton holding only type SKIP is 2 bytes, so field 2 costs 1 + 1 + 2 = 4; hide
          // adds 2 when set.
          size += SkipButton.ADAPTER.encodedSizeWithTag(2, value.skip_button)
          return size
        }

        // hide then skip_button in tag order, unknown fields last; a null skip_button writes
        // neither key nor length.
        override fun encode(writer: ProtoWriter, `value`: EC) {
          ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.hide)
          SkipButton.ADAPTER.encodeWithTag(writer, 2, value.skip_button)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: EC) {
          writer.writeBytes(value.unknownFields)
          SkipButton.ADAPTER.encodeWithTag(writer, 2, value.skip_button)
          ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.hide)
        }

        override fun decode(reader: ProtoReader): EC {
          var hide: Boolean? = null
          var skip_button: SkipButton? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> hide = ProtoAdapter.BOOL.decode(reader)
              // A SkipButton decode that fails its required check throws here, so this EC decode
              // fails, and with it the enclosing UiOptions decode.
              2 -> skip_button = SkipButton.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return EC(
            hide = hide,
            skip_button = skip_button,
            unknownFields = unknownFields
          )
        }

        // hide is kept; skip_button is redacted recursively, clearing its own and its countdown's
        // unknown fields.
        override fun redact(`value`: EC): EC = value.copy(
          skip_button = value.skip_button?.let(SkipButton.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      // Parcel via encoded bytes, decoded through ADAPTER.
      @JvmField
      public val CREATOR: Parcelable.Creator<EC> = AndroidMessage.newCreator(ADAPTER)

      // Same pinned serial version as the other messages.
      private const val serialVersionUID: Long = 0L
    }
  }
}
