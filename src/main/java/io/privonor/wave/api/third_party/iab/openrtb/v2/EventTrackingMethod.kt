/*
 * The OpenRTB native event tracking methods, as a Wire enum with its ProtoAdapter, numbered as the
 * OpenRTB lists number them.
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
 * Only two numbers are defined, 1 for IMG and 2 for JS, and no constant has the number 0.
 */
public enum class EventTrackingMethod(
  override val `value`: Int,
) : WireEnum {
  IMG(1),
  JS(2),
  ;

  public companion object {
    /**
     * Passes null as the identity value, so neither constant serves as a default, and lookups go
     * through fromValue below.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<EventTrackingMethod> =
        object : EnumAdapter<EventTrackingMethod>(
      EventTrackingMethod::class, 
      PROTO_2, 
      null
    ) {
      override fun fromValue(`value`: Int): EventTrackingMethod? = EventTrackingMethod.fromValue(`value`)
    }

    /**
     * For example, 2 gives JS, while 0 or 3 gives null, which EnumAdapter treats as an
     * unrecognized value.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): EventTrackingMethod? = when (`value`) {
      1 -> IMG
      2 -> JS
      else -> null
    }
  }
}
