/*
 * The OpenRTB native data asset types, as a Wire enum with its ProtoAdapter, numbered as the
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
 * The values run without gaps from 1 to 12, so each value equals the constant's position in the
 * list, counting from 1.
 */
public enum class DataAssetType(
  override val `value`: Int,
) : WireEnum {
  SPONSORED(1),
  DESC(2),
  RATING(3),
  LIKES(4),
  DOWNLOADS(5),
  PRICE(6),
  SALEPRICE(7),
  PHONE_NUMBER(8),
  ADDRESS(9),
  DESC2(10),
  DISPLAYURL(11),
  CTATEXT(12),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DataAssetType> = object : EnumAdapter<DataAssetType>(
      DataAssetType::class, 
      PROTO_2, 
      null
    ) {
      override fun fromValue(`value`: Int): DataAssetType? = DataAssetType.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): DataAssetType? = when (`value`) {
      1 -> SPONSORED
      2 -> DESC
      3 -> RATING
      4 -> LIKES
      5 -> DOWNLOADS
      6 -> PRICE
      7 -> SALEPRICE
      8 -> PHONE_NUMBER
      9 -> ADDRESS
      10 -> DESC2
      11 -> DISPLAYURL
      12 -> CTATEXT
      else -> null
    }
  }
}
