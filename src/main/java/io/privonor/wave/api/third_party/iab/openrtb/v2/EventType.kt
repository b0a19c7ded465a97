/*
 * The OpenRTB native event types, as a Wire enum with its ProtoAdapter, numbered as the OpenRTB
 * lists number them.
 */
@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package io.privonor.wave.api.third_party.iab.openrtb.v2

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import com.squareup.wire.`internal`.JvmField
import com.squareup.wire.`internal`.JvmStatic
import kotlin.Int
import kotlin.Suppress

/**
 * Numbers run from 1 to 4 in declaration order, and no constant has the number 0.
 */
public enum class EventType(
  override val `value`: Int,
) : WireEnum {
  IMPRESSION(1),
  VIEWABLE_MRC50(2),
  VIEWABLE_MRC100(3),
  VIEWABLE_VIDEO50(4),
  ;

  public companion object {
    /**
     * Passes null as the identity value, so no constant stands as a default, and lookups are
     * delegated to fromValue below.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<EventType> = object : EnumAdapter<EventType>(
      EventType::class, 
      PROTO_2, 
      null
    ) {
      override fun fromValue(`value`: Int): EventType? = EventType.fromValue(`value`)
    }

    /**
     * For example, 4 gives VIEWABLE_VIDEO50, while 0 or 5 gives null, which EnumAdapter treats as
     * an unrecognized value.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): EventType? = when (`value`) {
      1 -> IMPRESSION
      2 -> VIEWABLE_MRC50
      3 -> VIEWABLE_MRC100
      4 -> VIEWABLE_VIDEO50
      else -> null
    }
  }
}
