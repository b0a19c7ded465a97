/*
 * The bidding partners a bidder or adapter config names, as a Wire enum with its ProtoAdapter; the
 * numbers are this build's own, kept stable.
 */
@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package io.privonor.wave.api.shared.advanced_bidding.v1

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import com.squareup.wire.`internal`.JvmField
import com.squareup.wire.`internal`.JvmStatic
import kotlin.Int
import kotlin.Suppress

public enum class AdvancedBidding(
  override val `value`: Int,
) : WireEnum {
  NONE(0),
  PRIVONOR(1),
  MINTEGRAL(2),
  VUNGLE(3),
  META(4),
  PANGLE(5),
  UNSUPPORTED(6),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AdvancedBidding> = object : EnumAdapter<AdvancedBidding>(
      AdvancedBidding::class, 
      PROTO_2, 
      AdvancedBidding.NONE
    ) {
      override fun fromValue(`value`: Int): AdvancedBidding? = AdvancedBidding.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): AdvancedBidding? = when (`value`) {
      0 -> NONE
      1 -> PRIVONOR
      2 -> MINTEGRAL
      3 -> VUNGLE
      4 -> META
      5 -> PANGLE
      6 -> UNSUPPORTED
      else -> null
    }
  }
}
