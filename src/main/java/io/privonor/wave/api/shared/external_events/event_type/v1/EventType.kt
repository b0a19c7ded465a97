/*
 * The ad events (impression, click) that the ad logger config can enable, as a Wire enum with its
 * ProtoAdapter; the numbers are this build's own, kept stable.
 */
@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package io.privonor.wave.api.shared.external_events.event_type.v1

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
  IMPRESSION(0),
  CLICK(1),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<EventType> = object : EnumAdapter<EventType>(
      EventType::class, 
      PROTO_2, 
      EventType.IMPRESSION
    ) {
      override fun fromValue(`value`: Int): EventType? = EventType.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): EventType? = when (`value`) {
      0 -> IMPRESSION
      1 -> CLICK
      else -> null
    }
  }
}
