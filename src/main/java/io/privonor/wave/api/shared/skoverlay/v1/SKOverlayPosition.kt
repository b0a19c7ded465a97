/*
 * Where a store overlay is shown, as a Wire enum with its ProtoAdapter; the names and numbers are
 * this build's own, kept stable.
 */
@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package io.privonor.wave.api.shared.skoverlay.v1

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import com.squareup.wire.`internal`.JvmField
import com.squareup.wire.`internal`.JvmStatic
import kotlin.Int
import kotlin.Suppress

public enum class SKOverlayPosition(
  override val `value`: Int,
) : WireEnum {
  BOTTOM(0),
  BOTTOM_RAISED(1),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SKOverlayPosition> = object : EnumAdapter<SKOverlayPosition>(
      SKOverlayPosition::class, 
      PROTO_2, 
      SKOverlayPosition.BOTTOM
    ) {
      override fun fromValue(`value`: Int): SKOverlayPosition? = SKOverlayPosition.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): SKOverlayPosition? = when (`value`) {
      0 -> BOTTOM
      1 -> BOTTOM_RAISED
      else -> null
    }
  }
}
