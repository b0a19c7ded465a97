/*
 * The placement kinds an ad request or response names (rewarded video, interstitial video,
 * banner), as a Wire enum with its ProtoAdapter; the numbers are this build's own, kept stable.
 */
@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package io.privonor.wave.api.shared.placement.v1

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import com.squareup.wire.`internal`.JvmField
import com.squareup.wire.`internal`.JvmStatic
import kotlin.Int
import kotlin.Suppress

public enum class PlacementType(
  override val `value`: Int,
) : WireEnum {
  VIDEO_REWARDED(0),
  VIDEO_INTERSTITIAL(1),
  BANNER(2),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PlacementType> = object : EnumAdapter<PlacementType>(
      PlacementType::class, 
      PROTO_2, 
      PlacementType.VIDEO_REWARDED
    ) {
      override fun fromValue(`value`: Int): PlacementType? = PlacementType.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): PlacementType? = when (`value`) {
      0 -> VIDEO_REWARDED
      1 -> VIDEO_INTERSTITIAL
      2 -> BANNER
      else -> null
    }
  }
}
