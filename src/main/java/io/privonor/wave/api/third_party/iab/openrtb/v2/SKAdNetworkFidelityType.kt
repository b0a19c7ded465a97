/*
 * The OpenRTB SKAdNetwork fidelity types, as a Wire enum with its ProtoAdapter, numbered as the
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
 * Unlike the other enums in this package, numbering starts at 0, with VIEW_THROUGH_ADS as 0 and
 * STOREKIT_RENDERED_ADS as 1.
 */
public enum class SKAdNetworkFidelityType(
  override val `value`: Int,
) : WireEnum {
  VIEW_THROUGH_ADS(0),
  STOREKIT_RENDERED_ADS(1),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SKAdNetworkFidelityType> =
        object : EnumAdapter<SKAdNetworkFidelityType>(
      SKAdNetworkFidelityType::class, 
      PROTO_2, 
      SKAdNetworkFidelityType.VIEW_THROUGH_ADS
    ) {
      override fun fromValue(`value`: Int): SKAdNetworkFidelityType? = SKAdNetworkFidelityType.fromValue(`value`)
    }

    /**
     * For example, 0 gives VIEW_THROUGH_ADS and 1 gives STOREKIT_RENDERED_ADS, while 2 or -1 gives
     * null, which EnumAdapter treats as an unrecognized value.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): SKAdNetworkFidelityType? = when (`value`) {
      0 -> VIEW_THROUGH_ADS
      1 -> STOREKIT_RENDERED_ADS
      else -> null
    }
  }
}
