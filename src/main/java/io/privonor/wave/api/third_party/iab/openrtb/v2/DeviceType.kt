/*
 * The OpenRTB device types, as a Wire enum with its ProtoAdapter, numbered as the OpenRTB lists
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
 * Each constant carries its wire number in value, running 1 to 7 in declaration order, and no
 * constant has the number 0.
 */
public enum class DeviceType(
  override val `value`: Int,
) : WireEnum {
  MOBILE(1),
  PERSONAL_COMPUTER(2),
  CONNECTED_TV(3),
  PHONE(4),
  TABLET(5),
  CONNECTED_DEVICE(6),
  SET_TOP_BOX(7),
  ;

  public companion object {
    /**
     * Passes null as the identity value, so no constant acts as a default, and lookups are
     * delegated to the companion's fromValue.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<DeviceType> = object : EnumAdapter<DeviceType>(
      DeviceType::class, 
      PROTO_2, 
      null
    ) {
      override fun fromValue(`value`: Int): DeviceType? = DeviceType.fromValue(`value`)
    }

    /**
     * Maps a wire number back to its constant, for example 5 gives TABLET. Both 0 and 8 give null,
     * which EnumAdapter treats as an unrecognized value.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): DeviceType? = when (`value`) {
      1 -> MOBILE
      2 -> PERSONAL_COMPUTER
      3 -> CONNECTED_TV
      4 -> PHONE
      5 -> TABLET
      6 -> CONNECTED_DEVICE
      7 -> SET_TOP_BOX
      else -> null
    }
  }
}
