/*
 * The OpenRTB API frameworks, as a Wire enum with its ProtoAdapter, numbered as the OpenRTB lists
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
 * Each constant's value is the number written on the wire, and fromValue is the only way back from
 * a number to a constant. A new constant therefore also needs a matching branch there, or it will
 * encode but never decode.
 */
public enum class APIFramework(
  override val `value`: Int,
) : WireEnum {
  VPAID_1(1),
  VPAID_2(2),
  MRAID_1(3),
  ORMMA(4),
  MRAID_2(5),
  MRAID_3(6),
  OMID_1(7),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<APIFramework> = object : EnumAdapter<APIFramework>(
      APIFramework::class, 
      PROTO_2, 
      null
    ) {
      // EnumAdapter decodes through this override. When it gets null back, it throws
      // EnumConstantNotFoundException carrying the unmatched number.
      override fun fromValue(`value`: Int): APIFramework? = APIFramework.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): APIFramework? = when (`value`) {
      1 -> VPAID_1
      2 -> VPAID_2
      3 -> MRAID_1
      4 -> ORMMA
      5 -> MRAID_2
      6 -> MRAID_3
      7 -> OMID_1
      else -> null
    }
  }
}
