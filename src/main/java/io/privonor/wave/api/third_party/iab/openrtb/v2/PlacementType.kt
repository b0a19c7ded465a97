/*
 * The OpenRTB native placement types, as a Wire enum with its ProtoAdapter, numbered as the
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
 * Numbers run from 1 to 4 in declaration order, and no constant has the number 0.
 */
public enum class PlacementType(
  override val `value`: Int,
) : WireEnum {
  IN_FEED(1),
  ATOMIC_UNIT(2),
  OUTSIDE(3),
  RECOMMENDATION(4),
  ;

  public companion object {
    /**
     * Passes null as the identity value, so no placement serves as a default, and lookups go
     * through fromValue below.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<PlacementType> = object : EnumAdapter<PlacementType>(
      PlacementType::class, 
      PROTO_2, 
      null
    ) {
      override fun fromValue(`value`: Int): PlacementType? = PlacementType.fromValue(`value`)
    }

    /**
     * For example, 3 gives OUTSIDE, while 0 or 5 gives null, which EnumAdapter treats as an
     * unrecognized value.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): PlacementType? = when (`value`) {
      1 -> IN_FEED
      2 -> ATOMIC_UNIT
      3 -> OUTSIDE
      4 -> RECOMMENDATION
      else -> null
    }
  }
}
