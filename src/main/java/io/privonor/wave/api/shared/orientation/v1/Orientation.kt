/*
 * The screen orientation an ad was shown in (portrait or landscape), as a Wire enum with its
 * ProtoAdapter; the numbers are this build's own, kept stable.
 */
@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package io.privonor.wave.api.shared.orientation.v1

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import com.squareup.wire.`internal`.JvmField
import com.squareup.wire.`internal`.JvmStatic
import kotlin.Int
import kotlin.Suppress

public enum class Orientation(
  override val `value`: Int,
) : WireEnum {
  PORTRAIT(0),
  LANDSCAPE(1),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Orientation> = object : EnumAdapter<Orientation>(
      Orientation::class, 
      PROTO_2, 
      Orientation.PORTRAIT
    ) {
      override fun fromValue(`value`: Int): Orientation? = Orientation.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): Orientation? = when (`value`) {
      0 -> PORTRAIT
      1 -> LANDSCAPE
      else -> null
    }
  }
}
