/*
 * The kinds of user statistics event (the daily open), as a Wire enum with its ProtoAdapter; the
 * number is this build's own, kept stable.
 */
@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package io.privonor.wave.api.user_statistics.service.v1

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import com.squareup.wire.`internal`.JvmField
import com.squareup.wire.`internal`.JvmStatic
import kotlin.Int
import kotlin.Suppress

public enum class EventType(
  override val `value`: Int,
) : WireEnum {
  EVENT_TYPE_DAILY_OPEN(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<EventType> = object : EnumAdapter<EventType>(
      EventType::class, 
      PROTO_2, 
      EventType.EVENT_TYPE_DAILY_OPEN
    ) {
      override fun fromValue(`value`: Int): EventType? = EventType.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): EventType? = when (`value`) {
      0 -> EVENT_TYPE_DAILY_OPEN
      else -> null
    }
  }
}
