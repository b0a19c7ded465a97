/*
 * The event tracker's TrackRequest: one ad event (its name, time and tracking parameters), the
 * reward time of a delivered reward, and extras with the click details (touch and close-button
 * points, click location, orientation, auto click), the show location and a reason for errors
 * and pauses. A Wire message with its ProtoAdapter; the enum numbers are this build's own.
 */
@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package io.privonor.wave.api.event_tracker.service.v1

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
import io.privonor.wave.api.shared.coordinate.v1.Coordinate
import io.privonor.wave.api.ext.adapter.mintegral.v1.Orientation
import io.privonor.wave.api.shared.timestamp.v1.Timestamp
import io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters
import kotlin.Any
import kotlin.AssertionError
import kotlin.Boolean
import kotlin.Deprecated
import kotlin.DeprecationLevel
import kotlin.Float
import kotlin.Int
import kotlin.Long
import kotlin.Nothing
import kotlin.String
import kotlin.Suppress
import okio.ByteString

/**
 * Three fields are labelled REQUIRED and have no default: event, time and eventParameters must be
 * given to build a request, and decode throws if the bytes lack any of them. rewardTime and extras
 * are optional and default to null; unknownFields holds wire fields this build does not recognise
 * and is written back out on encode.
 */
public class TrackRequest(
  @field:WireField(
    tag = 1,
    adapter = "io.privonor.wave.api.event_tracker.service.v1.TrackRequest${'$'}EventName#ADAPTER",
    label = WireField.Label.REQUIRED,
    schemaIndex = 0,
  )
  public val event: EventName,
  @field:WireField(
    tag = 2,
    adapter = "io.privonor.wave.api.shared.timestamp.v1.Timestamp#ADAPTER",
    label = WireField.Label.REQUIRED,
    schemaIndex = 1,
  )
  public val time: Timestamp,
  @field:WireField(
    tag = 3,
    adapter = "io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters#ADAPTER",
    label = WireField.Label.REQUIRED,
    schemaIndex = 2,
  )
  public val eventParameters: TrackingParameters,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3,
  )
  public val rewardTime: String? = null,
  @field:WireField(
    tag = 5,
    adapter = "io.privonor.wave.api.event_tracker.service.v1.TrackRequest${'$'}Extras#ADAPTER",
    schemaIndex = 4,
  )
  public val extras: Extras? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<TrackRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * HIDDEN deprecation keeps newBuilder out of reach of Kotlin callers altogether; copy below is
   * the way to change a field.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError; the Nothing return type makes that plain to the compiler.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TrackRequest) return false
    // unknownFields is compared first, so a request carrying unrecognised bytes never equals one
    // without them, even when every known field matches.
    if (unknownFields != other.unknownFields) return false
    if (event != other.event) return false
    if (time != other.time) return false
    if (eventParameters != other.eventParameters) return false
    if (rewardTime != other.rewardTime) return false
    if (extras != other.extras) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode is the value cached by the base message, with 0 meaning not yet computed.
    // Fields fold in declaration order, multiplying by 37 before each is added; required fields
    // are non-null by type and need no null check, while a null optional field adds 0.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + event.hashCode()
      result = result * 37 + time.hashCode()
      result = result * 37 + eventParameters.hashCode()
      result = result * 37 + (rewardTime?.hashCode() ?: 0)
      result = result * 37 + (extras?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Required fields are always printed; optional ones only when set, so a request without
    // rewardTime and extras prints just event, time and eventParameters.
    result += """event=$event"""
    result += """time=$time"""
    result += """eventParameters=$eventParameters"""
    // rewardTime is the only free string field in this message and goes through sanitize before it
    // is joined into the text.
    if (rewardTime != null) result += """rewardTime=${sanitize(rewardTime)}"""
    if (extras != null) result += """extras=$extras"""
    return result.joinToString(prefix = "TrackRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Builds a new request with each argument defaulting to this one's value, unknownFields
   * included, so copy(event = EventName.CLOSE) changes only the event and keeps every other field
   * and the unrecognised bytes.
   */
  public fun copy(
    event: EventName = this.event,
    time: Timestamp = this.time,
    eventParameters: TrackingParameters = this.eventParameters,
    rewardTime: String? = this.rewardTime,
    extras: Extras? = this.extras,
    unknownFields: ByteString = this.unknownFields,
  ): TrackRequest = TrackRequest(event, time, eventParameters, rewardTime, extras, unknownFields)

  public companion object {
    // Proto2 adapter for the whole request. encodedSize, both encode methods, decode and redact
    // must stay in step: a field added to one has to be added to all of them, and to equals,
    // hashCode, toString and copy.
    @JvmField
    public val ADAPTER: ProtoAdapter<TrackRequest> = object : ProtoAdapter<TrackRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      TrackRequest::class, 
      "type.googleapis.com/event_tracker.service.v1.TrackRequest", 
      PROTO_2, 
      null, 
      "event_tracker/service/v1/service.proto"
    ) {
      // Sums the unknown bytes and each field's tagged size; encodedSizeWithTag gives 0 for a null
      // optional field, matching encodeWithTag, which writes nothing for null, so the total equals
      // what encode writes.
      override fun encodedSize(`value`: TrackRequest): Int {
        var size = value.unknownFields.size
        size += EventName.ADAPTER.encodedSizeWithTag(1, value.event)
        size += Timestamp.ADAPTER.encodedSizeWithTag(2, value.time)
        size += TrackingParameters.ADAPTER.encodedSizeWithTag(3, value.eventParameters)
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.rewardTime)
        size += Extras.ADAPTER.encodedSizeWithTag(5, value.extras)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TrackRequest) {
        // Fields go out in ascending tag order, 1 to 5, then the unknown bytes; the three required
        // fields are non-null by type, so they are always written.
        EventName.ADAPTER.encodeWithTag(writer, 1, value.event)
        Timestamp.ADAPTER.encodeWithTag(writer, 2, value.time)
        TrackingParameters.ADAPTER.encodeWithTag(writer, 3, value.eventParameters)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.rewardTime)
        Extras.ADAPTER.encodeWithTag(writer, 5, value.extras)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so calling the fields in the opposite
      // order, unknown bytes first and tag 1 last, gives the same byte order as the forward
      // encode: tags 1 to 5, then unknown bytes.
      override fun encode(writer: ReverseProtoWriter, `value`: TrackRequest) {
        writer.writeBytes(value.unknownFields)
        Extras.ADAPTER.encodeWithTag(writer, 5, value.extras)
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.rewardTime)
        TrackingParameters.ADAPTER.encodeWithTag(writer, 3, value.eventParameters)
        Timestamp.ADAPTER.encodeWithTag(writer, 2, value.time)
        EventName.ADAPTER.encodeWithTag(writer, 1, value.event)
      }

      override fun decode(reader: ProtoReader): TrackRequest {
        // Every field starts as null so the end of decode can tell which required fields never
        // arrived; optional ones simply stay null when absent.
        var event: EventName? = null
        var time: Timestamp? = null
        var eventParameters: TrackingParameters? = null
        var rewardTime: String? = null
        var extras: Extras? = null
        // forEachTag runs the block once per field read and returns the bytes of all fields passed
        // to readUnknownField or addUnknownField; each branch assigns, so a repeated tag replaces
        // the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An event number with no EventName constant, say 19, makes the enum adapter throw
            // EnumConstantNotFoundException; the catch keeps 19 as a varint under tag 1 in
            // unknownFields, and event stays null.
            1 -> try {
              event = EventName.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> time = Timestamp.ADAPTER.decode(reader)
            3 -> eventParameters = TrackingParameters.ADAPTER.decode(reader)
            4 -> rewardTime = ProtoAdapter.STRING.decode(reader)
            5 -> extras = Extras.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The first required field still null is thrown through missingRequiredFields. In the 19
        // example above event is null here, so that request fails to decode instead of coming back
        // with an unknown event.
        return TrackRequest(
          event = event ?: throw missingRequiredFields(event, "event"),
          time = time ?: throw missingRequiredFields(time, "time"),
          eventParameters = eventParameters ?: throw missingRequiredFields(eventParameters, "eventParameters"),
          rewardTime = rewardTime,
          extras = extras,
          unknownFields = unknownFields
        )
      }

      // Each nested message goes through its own adapter's redact and unknownFields is cleared;
      // event and rewardTime are not given to copy, so they keep their values.
      override fun redact(`value`: TrackRequest): TrackRequest = value.copy(
        time = Timestamp.ADAPTER.redact(value.time),
        eventParameters = TrackingParameters.ADAPTER.redact(value.eventParameters),
        extras = value.extras?.let(Extras.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels are written and read through ADAPTER, so the encode and decode rules above hold for
    // them as well.
    @JvmField
    public val CREATOR: Parcelable.Creator<TrackRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Each constant's value is its number on the wire, not its ordinal; fromValue below must list
   * the same pairs, or a constant added here cannot be decoded and ends up in unknownFields
   * instead.
   */
  public enum class EventName(
    override val `value`: Int,
  ) : WireEnum {
    CLICK(0),
    CLOSE(1),
    SKIP(2),
    REWARD_DELIVERED(3),
    CREATE_VIEW(4),
    PAUSE(5),
    RESUME(6),
    LOOP(7),
    FIRST_QUARTILE(8),
    MIDPOINT(9),
    THIRD_QUARTILE(10),
    COMPLETE(11),
    MUTE(12),
    UNMUTE(13),
    CREATIVE_SHOW_ERROR(14),
    BACKGROUND(15),
    FOREGROUND(16),
    FATAL_SHOW_ERROR(17),
    SHOW_CALL(18),
    ;

    public companion object {
      /**
       * EnumAdapter reads a varint and asks fromValue for the constant; a null answer is what
       * raises the EnumConstantNotFoundException caught in decode. CLICK is passed as the identity
       * constant.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<EventName> = object : EnumAdapter<EventName>(
        EventName::class, 
        PROTO_2, 
        EventName.CLICK
      ) {
        override fun fromValue(`value`: Int): EventName? = EventName.fromValue(`value`)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): EventName? = when (`value`) {
        0 -> CLICK
        1 -> CLOSE
        2 -> SKIP
        3 -> REWARD_DELIVERED
        4 -> CREATE_VIEW
        5 -> PAUSE
        6 -> RESUME
        7 -> LOOP
        8 -> FIRST_QUARTILE
        9 -> MIDPOINT
        10 -> THIRD_QUARTILE
        11 -> COMPLETE
        12 -> MUTE
        13 -> UNMUTE
        14 -> CREATIVE_SHOW_ERROR
        15 -> BACKGROUND
        16 -> FOREGROUND
        17 -> FATAL_SHOW_ERROR
        18 -> SHOW_CALL
        else -> null
      }
    }
  }

  /**
   * All three parts are optional and independent; an Extras with none set and no unknown bytes
   * encodes to zero bytes of content.
   */
  public class Extras(
    @field:WireField(
      tag = 1,
      adapter = "io.privonor.wave.api.event_tracker.service.v1.TrackRequest${'$'}Extras${'$'}Click#ADAPTER",
      schemaIndex = 0,
    )
    public val click: Click? = null,
    @field:WireField(
      tag = 2,
      adapter = "io.privonor.wave.api.event_tracker.service.v1.TrackRequest${'$'}Extras${'$'}Show#ADAPTER",
      schemaIndex = 1,
    )
    public val show: Show? = null,
    @field:WireField(
      tag = 3,
      adapter = "io.privonor.wave.api.event_tracker.service.v1.TrackRequest${'$'}Extras${'$'}Reason#ADAPTER",
      schemaIndex = 2,
    )
    public val reason: Reason? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<Extras, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Extras) return false
      // As in TrackRequest, unrecognised bytes count toward equality, so they are checked before
      // the known fields.
      if (unknownFields != other.unknownFields) return false
      if (click != other.click) return false
      if (show != other.show) return false
      if (reason != other.reason) return false
      return true
    }

    override fun hashCode(): Int {
      // Same cached scheme as TrackRequest.hashCode; every part is nullable here, so each null
      // adds 0.
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (click?.hashCode() ?: 0)
        result = result * 37 + (show?.hashCode() ?: 0)
        result = result * 37 + (reason?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      // Only set parts appear, so an empty Extras prints Extras{}.
      if (click != null) result += """click=$click"""
      if (show != null) result += """show=$show"""
      if (reason != null) result += """reason=$reason"""
      return result.joinToString(prefix = "Extras{", separator = ", ", postfix = "}")
    }

    /**
     * Each argument defaults to this Extras' value, unknownFields included.
     */
    public fun copy(
      click: Click? = this.click,
      show: Show? = this.show,
      reason: Reason? = this.reason,
      unknownFields: ByteString = this.unknownFields,
    ): Extras = Extras(click, show, reason, unknownFields)

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Extras> = object : ProtoAdapter<Extras>(
        FieldEncoding.LENGTH_DELIMITED, 
        Extras::class, 
        "type.googleapis.com/event_tracker.service.v1.TrackRequest.Extras", 
        PROTO_2, 
        null, 
        "event_tracker/service/v1/service.proto"
      ) {
        // Size and encode below must cover the same three tags; a null part adds 0 and writes
        // nothing.
        override fun encodedSize(`value`: Extras): Int {
          var size = value.unknownFields.size
          size += Click.ADAPTER.encodedSizeWithTag(1, value.click)
          size += Show.ADAPTER.encodedSizeWithTag(2, value.show)
          size += Reason.ADAPTER.encodedSizeWithTag(3, value.reason)
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: Extras) {
          Click.ADAPTER.encodeWithTag(writer, 1, value.click)
          Show.ADAPTER.encodeWithTag(writer, 2, value.show)
          Reason.ADAPTER.encodeWithTag(writer, 3, value.reason)
          writer.writeBytes(value.unknownFields)
        }

        // Reverse order again, so the bytes end up as tags 1 to 3 and then the unknown bytes, as
        // in the forward encode.
        override fun encode(writer: ReverseProtoWriter, `value`: Extras) {
          writer.writeBytes(value.unknownFields)
          Reason.ADAPTER.encodeWithTag(writer, 3, value.reason)
          Show.ADAPTER.encodeWithTag(writer, 2, value.show)
          Click.ADAPTER.encodeWithTag(writer, 1, value.click)
        }

        override fun decode(reader: ProtoReader): Extras {
          var click: Click? = null
          var show: Show? = null
          var reason: Reason? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> click = Click.ADAPTER.decode(reader)
              2 -> show = Show.ADAPTER.decode(reader)
              // An unrecognised Reason number, say 20, is kept as a tag-3 varint in unknownFields
              // and reason stays null; reason is optional, so unlike an unknown event the Extras
              // still decodes.
              3 -> try {
                reason = Reason.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              else -> reader.readUnknownField(tag)
            }
          }
          return Extras(
            click = click,
            show = show,
            reason = reason,
            unknownFields = unknownFields
          )
        }

        // Click and Show are redacted through their adapters and unknownFields is cleared; reason
        // is an enum, not given to copy, so it is kept as it is.
        override fun redact(`value`: Extras): Extras = value.copy(
          click = value.click?.let(Click.ADAPTER::redact),
          show = value.show?.let(Show.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      @JvmField
      public val CREATOR: Parcelable.Creator<Extras> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }

    /**
     * touchLocation and closeButtonLocation are Coordinate messages, location is one of the
     * Location constants below, and orientation uses the shared Orientation enum. isAuto is a
     * nullable Boolean, so an unsent flag stays apart from false.
     */
    public class Click(
      @field:WireField(
        tag = 1,
        adapter = "io.privonor.wave.api.shared.coordinate.v1.Coordinate#ADAPTER",
        schemaIndex = 0,
      )
      public val touchLocation: Coordinate? = null,
      @field:WireField(
        tag = 2,
        adapter = "io.privonor.wave.api.shared.coordinate.v1.Coordinate#ADAPTER",
        schemaIndex = 1,
      )
      public val closeButtonLocation: Coordinate? = null,
      @field:WireField(
        tag = 3,
        adapter = "io.privonor.wave.api.event_tracker.service.v1.TrackRequest${'$'}Extras${'$'}Click${'$'}Location#ADAPTER",
        schemaIndex = 2,
      )
      public val location: Location? = null,
      @field:WireField(
        tag = 4,
        adapter = "io.privonor.wave.api.ext.adapter.mintegral.v1.Orientation#ADAPTER",
        schemaIndex = 3,
      )
      public val orientation: Orientation? = null,
      @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 4,
      )
      public val isAuto: Boolean? = null,
      unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<Click, Nothing>(ADAPTER, unknownFields) {
      @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
      )
      override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Click) return false
        // unknownFields is compared first, then the five fields in tag order.
        if (unknownFields != other.unknownFields) return false
        if (touchLocation != other.touchLocation) return false
        if (closeButtonLocation != other.closeButtonLocation) return false
        if (location != other.location) return false
        if (orientation != other.orientation) return false
        if (isAuto != other.isAuto) return false
        return true
      }

      override fun hashCode(): Int {
        // isAuto hashes through Boolean.hashCode, so true and false give different terms and null
        // adds 0.
        var result = super.hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + (touchLocation?.hashCode() ?: 0)
          result = result * 37 + (closeButtonLocation?.hashCode() ?: 0)
          result = result * 37 + (location?.hashCode() ?: 0)
          result = result * 37 + (orientation?.hashCode() ?: 0)
          result = result * 37 + (isAuto?.hashCode() ?: 0)
          super.hashCode = result
        }
        return result
      }

      /**
       * Each of the five fields is printed only when set; a Click with none prints Click{}.
       */
      override fun toString(): String {
        val result = mutableListOf<String>()
        if (touchLocation != null) result += """touchLocation=$touchLocation"""
        if (closeButtonLocation != null) result += """closeButtonLocation=$closeButtonLocation"""
        if (location != null) result += """location=$location"""
        if (orientation != null) result += """orientation=$orientation"""
        if (isAuto != null) result += """isAuto=$isAuto"""
        return result.joinToString(prefix = "Click{", separator = ", ", postfix = "}")
      }

      /**
       * Each argument defaults to this Click's value, unknownFields included.
       */
      public fun copy(
        touchLocation: Coordinate? = this.touchLocation,
        closeButtonLocation: Coordinate? = this.closeButtonLocation,
        location: Location? = this.location,
        orientation: Orientation? = this.orientation,
        isAuto: Boolean? = this.isAuto,
        unknownFields: ByteString = this.unknownFields,
      ): Click = Click(touchLocation, closeButtonLocation, location, orientation, isAuto, unknownFields)

      public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Click> = object : ProtoAdapter<Click>(
          FieldEncoding.LENGTH_DELIMITED, 
          Click::class, 
          "type.googleapis.com/event_tracker.service.v1.TrackRequest.Extras.Click", 
          PROTO_2, 
          null, 
          "event_tracker/service/v1/service.proto"
        ) {
          // Two fields share the Coordinate adapter but differ in tag, 1 and 2, which is what
          // tells them apart on the wire.
          override fun encodedSize(`value`: Click): Int {
            var size = value.unknownFields.size
            size += Coordinate.ADAPTER.encodedSizeWithTag(1, value.touchLocation)
            size += Coordinate.ADAPTER.encodedSizeWithTag(2, value.closeButtonLocation)
            size += Location.ADAPTER.encodedSizeWithTag(3, value.location)
            size += Orientation.ADAPTER.encodedSizeWithTag(4, value.orientation)
            size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isAuto)
            return size
          }

          // Tags 1 to 5 in order, then unknown bytes; encodedSize above must sum exactly these
          // calls.
          override fun encode(writer: ProtoWriter, `value`: Click) {
            Coordinate.ADAPTER.encodeWithTag(writer, 1, value.touchLocation)
            Coordinate.ADAPTER.encodeWithTag(writer, 2, value.closeButtonLocation)
            Location.ADAPTER.encodeWithTag(writer, 3, value.location)
            Orientation.ADAPTER.encodeWithTag(writer, 4, value.orientation)
            ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isAuto)
            writer.writeBytes(value.unknownFields)
          }

          // Opposite order for the reverse writer, so the final bytes match the forward encode.
          override fun encode(writer: ReverseProtoWriter, `value`: Click) {
            writer.writeBytes(value.unknownFields)
            ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isAuto)
            Orientation.ADAPTER.encodeWithTag(writer, 4, value.orientation)
            Location.ADAPTER.encodeWithTag(writer, 3, value.location)
            Coordinate.ADAPTER.encodeWithTag(writer, 2, value.closeButtonLocation)
            Coordinate.ADAPTER.encodeWithTag(writer, 1, value.touchLocation)
          }

          override fun decode(reader: ProtoReader): Click {
            var touchLocation: Coordinate? = null
            var closeButtonLocation: Coordinate? = null
            var location: Location? = null
            var orientation: Orientation? = null
            var isAuto: Boolean? = null
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> touchLocation = Coordinate.ADAPTER.decode(reader)
                2 -> closeButtonLocation = Coordinate.ADAPTER.decode(reader)
                // Both enum fields, tags 3 and 4, share the same fallback: an unrecognised number
                // goes to unknownFields as a varint and the field stays null. The Coordinate and
                // Boolean fields have no such catch.
                3 -> try {
                  location = Location.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                  reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
                4 -> try {
                  orientation = Orientation.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                  reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
                // isAuto is set only when tag 5 arrives; otherwise it stays null rather than
                // false.
                5 -> isAuto = ProtoAdapter.BOOL.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return Click(
              touchLocation = touchLocation,
              closeButtonLocation = closeButtonLocation,
              location = location,
              orientation = orientation,
              isAuto = isAuto,
              unknownFields = unknownFields
            )
          }

          // Only the two Coordinate messages pass through redact; location, orientation and isAuto
          // keep their values, and unknownFields is cleared.
          override fun redact(`value`: Click): Click = value.copy(
            touchLocation = value.touchLocation?.let(Coordinate.ADAPTER::redact),
            closeButtonLocation = value.closeButtonLocation?.let(Coordinate.ADAPTER::redact),
            unknownFields = ByteString.EMPTY
          )
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<Click> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
      }

      /**
       * Numbers 0 to 4 on the wire. Show reuses this enum for its own location field, so a
       * constant added here changes what both Click and Show can carry, and fromValue below has to
       * gain the same pair.
       */
      public enum class Location(
        override val `value`: Int,
      ) : WireEnum {
        VIDEO(0),
        ENDCARD(1),
        INSTALL_PROMPT(2),
        INSTALL_BUTTON(3),
        POPUP_BANNER_BUTTON(4),
        ;

        public companion object {
          @JvmField
          public val ADAPTER: ProtoAdapter<Location> = object : EnumAdapter<Location>(
            Location::class, 
            PROTO_2, 
            Location.VIDEO
          ) {
            override fun fromValue(`value`: Int): Location? = Location.fromValue(`value`)
          }

          @JvmStatic
          public fun fromValue(`value`: Int): Location? = when (`value`) {
            0 -> VIDEO
            1 -> ENDCARD
            2 -> INSTALL_PROMPT
            3 -> INSTALL_BUTTON
            4 -> POPUP_BANNER_BUTTON
            else -> null
          }
        }
      }
    }

    /**
     * Its single optional field has the type Click.Location, so show and click extras name places
     * from the same set of constants.
     */
    public class Show(
      @field:WireField(
        tag = 1,
        adapter = "io.privonor.wave.api.event_tracker.service.v1.TrackRequest${'$'}Extras${'$'}Click${'$'}Location#ADAPTER",
        schemaIndex = 0,
      )
      public val location: Click.Location? = null,
      unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<Show, Nothing>(ADAPTER, unknownFields) {
      @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
      )
      override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Show) return false
        // Unknown bytes first, then the one known field.
        if (unknownFields != other.unknownFields) return false
        if (location != other.location) return false
        return true
      }

      override fun hashCode(): Int {
        // Same cached scheme as the other messages; a null location adds 0.
        var result = super.hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + (location?.hashCode() ?: 0)
          super.hashCode = result
        }
        return result
      }

      override fun toString(): String {
        val result = mutableListOf<String>()
        // A Show without a location prints Show{}.
        if (location != null) result += """location=$location"""
        return result.joinToString(prefix = "Show{", separator = ", ", postfix = "}")
      }

      public fun copy(
        location: Click.Location? = this.location,
        unknownFields: ByteString = this.unknownFields,
      ): Show = Show(location, unknownFields)

      public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Show> = object : ProtoAdapter<Show>(
          FieldEncoding.LENGTH_DELIMITED, 
          Show::class, 
          "type.googleapis.com/event_tracker.service.v1.TrackRequest.Extras.Show", 
          PROTO_2, 
          null, 
          "event_tracker/service/v1/service.proto"
        ) {
          // One optional field: 0 bytes for it when location is null, plus the unknown bytes.
          override fun encodedSize(`value`: Show): Int {
            var size = value.unknownFields.size
            size += Click.Location.ADAPTER.encodedSizeWithTag(1, value.location)
            return size
          }

          override fun encode(writer: ProtoWriter, `value`: Show) {
            Click.Location.ADAPTER.encodeWithTag(writer, 1, value.location)
            writer.writeBytes(value.unknownFields)
          }

          override fun encode(writer: ReverseProtoWriter, `value`: Show) {
            // The unknown bytes are passed first here and still come out after tag 1, as in the
            // forward encode.
            writer.writeBytes(value.unknownFields)
            Click.Location.ADAPTER.encodeWithTag(writer, 1, value.location)
          }

          override fun decode(reader: ProtoReader): Show {
            var location: Click.Location? = null
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                // An unrecognised location number is kept as a tag-1 varint in unknownFields and
                // location stays null, so the Show still decodes.
                1 -> try {
                  location = Click.Location.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                  reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
                else -> reader.readUnknownField(tag)
              }
            }
            return Show(
              location = location,
              unknownFields = unknownFields
            )
          }

          // Show has no nested messages, so redaction only clears unknownFields and keeps
          // location.
          override fun redact(`value`: Show): Show = value.copy(
            unknownFields = ByteString.EMPTY
          )
        }

        // Parcels go through ADAPTER like the other messages here.
        @JvmField
        public val CREATOR: Parcelable.Creator<Show> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
      }
    }

    /**
     * Numbers 0 to 13 on the wire. The constant names group them by the event they go with, but
     * nothing in this class checks that a Reason matches the request's EventName.
     */
    public enum class Reason(
      override val `value`: Int,
    ) : WireEnum {
      CREATIVE_SHOW_ERROR_UNKNOWN(0),
      CREATIVE_SHOW_ERROR_MEDIA_NOT_FOUND(1),
      CREATIVE_SHOW_ERROR_MEDIA_NOT_LOADED(2),
      CREATIVE_SHOW_ERROR_PLAYER_NOT_FOUND(3),
      CREATIVE_SHOW_ERROR_TIMEOUT(4),
      CREATIVE_SHOW_ERROR_RENDER_ERROR(5),
      CREATIVE_SHOW_ERROR_PLAYBACK_ERROR(6),
      FATAL_SHOW_ERROR_AD_NOT_LOADED(7),
      FATAL_SHOW_ERROR_NO_CONNECTION(8),
      FATAL_SHOW_ERROR_AD_EXPIRED(9),
      FATAL_SHOW_ERROR_ALL_CREATIVES_FAILED(10),
      PAUSE_INFO_POPUP(11),
      PAUSE_BACKGROUND(12),
      PAUSE_PRODUCT_PAGE(13),
      ;

      public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Reason> = object : EnumAdapter<Reason>(
          Reason::class, 
          PROTO_2, 
          Reason.CREATIVE_SHOW_ERROR_UNKNOWN
        ) {
          override fun fromValue(`value`: Int): Reason? = Reason.fromValue(`value`)
        }

        @JvmStatic
        public fun fromValue(`value`: Int): Reason? = when (`value`) {
          0 -> CREATIVE_SHOW_ERROR_UNKNOWN
          1 -> CREATIVE_SHOW_ERROR_MEDIA_NOT_FOUND
          2 -> CREATIVE_SHOW_ERROR_MEDIA_NOT_LOADED
          3 -> CREATIVE_SHOW_ERROR_PLAYER_NOT_FOUND
          4 -> CREATIVE_SHOW_ERROR_TIMEOUT
          5 -> CREATIVE_SHOW_ERROR_RENDER_ERROR
          6 -> CREATIVE_SHOW_ERROR_PLAYBACK_ERROR
          7 -> FATAL_SHOW_ERROR_AD_NOT_LOADED
          8 -> FATAL_SHOW_ERROR_NO_CONNECTION
          9 -> FATAL_SHOW_ERROR_AD_EXPIRED
          10 -> FATAL_SHOW_ERROR_ALL_CREATIVES_FAILED
          11 -> PAUSE_INFO_POPUP
          12 -> PAUSE_BACKGROUND
          13 -> PAUSE_PRODUCT_PAGE
          else -> null
        }
      }
    }
  }
}
