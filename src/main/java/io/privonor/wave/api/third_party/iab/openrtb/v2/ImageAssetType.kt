/*
 * The OpenRTB native image asset types, as a Wire enum with its ProtoAdapter, numbered as the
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
 * Three constants numbered 1 to 3, and none has the number 0.
 */
public enum class ImageAssetType(
  override val `value`: Int,
) : WireEnum {
  ICON(1),
  LOGO(2),
  MAIN(3),
  ;

  public companion object {
    /**
     * Passes null as the identity value, so no constant serves as a default, and lookups go
     * through fromValue below.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<ImageAssetType> = object : EnumAdapter<ImageAssetType>(
      ImageAssetType::class, 
      PROTO_2, 
      null
    ) {
      override fun fromValue(`value`: Int): ImageAssetType? = ImageAssetType.fromValue(`value`)
    }

    /**
     * For example, 3 gives MAIN, while 0 or 4 gives null, which EnumAdapter treats as an
     * unrecognized value.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): ImageAssetType? = when (`value`) {
      1 -> ICON
      2 -> LOGO
      3 -> MAIN
      else -> null
    }
  }
}
