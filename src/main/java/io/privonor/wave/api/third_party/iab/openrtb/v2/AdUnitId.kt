/*
 * The OpenRTB native ad units, as a Wire enum with its ProtoAdapter, numbered as the OpenRTB lists
 * number them.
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
 * The number passed to each constant is what gets encoded. Decoding never uses the ordinal or the
 * name, only the branches of fromValue, so the constants and the branches must be kept in step.
 */
public enum class AdUnitId(
  override val `value`: Int,
) : WireEnum {
  PAID_SEARCH_UNIT(1),
  RECOMMENDATION_WIDGET(2),
  PROMOTED_LISTING(3),
  IAB_IN_AD_WITH_NATIVE(4),
  CUSTOM(5),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AdUnitId> = object : EnumAdapter<AdUnitId>(
      AdUnitId::class, 
      PROTO_2, 
      null
    ) {
      // The adapter reads a varint and asks this override for the constant. A null answer makes
      // EnumAdapter throw EnumConstantNotFoundException with the unmapped number.
      override fun fromValue(`value`: Int): AdUnitId? = AdUnitId.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): AdUnitId? = when (`value`) {
      1 -> PAID_SEARCH_UNIT
      2 -> RECOMMENDATION_WIDGET
      3 -> PROMOTED_LISTING
      4 -> IAB_IN_AD_WITH_NATIVE
      5 -> CUSTOM
      else -> null
    }
  }
}
