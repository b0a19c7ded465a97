/*
 * The OpenRTB video protocols, as a Wire enum with its ProtoAdapter, numbered as the OpenRTB lists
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
 * Numbers run from 1 to 10, and no constant has the number 0. The number order is not grouped by
 * version: the wrapper variants of 1.0 to 3.0 take 4 to 6, and VAST_4_0 takes 7.
 */
public enum class Protocol(
  override val `value`: Int,
) : WireEnum {
  VAST_1_0(1),
  VAST_2_0(2),
  VAST_3_0(3),
  VAST_1_0_WRAPPER(4),
  VAST_2_0_WRAPPER(5),
  VAST_3_0_WRAPPER(6),
  VAST_4_0(7),
  VAST_4_0_WRAPPER(8),
  DAAST_1_0(9),
  DAAST_1_0_WRAPPER(10),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Protocol> = object : EnumAdapter<Protocol>(
      Protocol::class, 
      PROTO_2, 
      null
    ) {
      override fun fromValue(`value`: Int): Protocol? = Protocol.fromValue(`value`)
    }

    /**
     * For example, 8 gives VAST_4_0_WRAPPER and 10 gives DAAST_1_0_WRAPPER, while 0 or 11 gives
     * null, which EnumAdapter treats as an unrecognized value.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): Protocol? = when (`value`) {
      1 -> VAST_1_0
      2 -> VAST_2_0
      3 -> VAST_3_0
      4 -> VAST_1_0_WRAPPER
      5 -> VAST_2_0_WRAPPER
      6 -> VAST_3_0_WRAPPER
      7 -> VAST_4_0
      8 -> VAST_4_0_WRAPPER
      9 -> DAAST_1_0
      10 -> DAAST_1_0_WRAPPER
      else -> null
    }
  }
}
