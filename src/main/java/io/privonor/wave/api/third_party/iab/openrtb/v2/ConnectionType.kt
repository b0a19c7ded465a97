/*
 * The OpenRTB connection types, as a Wire enum with its ProtoAdapter, numbered as the OpenRTB
 * lists number them.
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

public enum class ConnectionType(
  override val `value`: Int,
) : WireEnum {
  CONNECTION_UNKNOWN(0),
  ETHERNET(1),
  WIFI(2),
  CELL_UNKNOWN(3),
  CELL_2G(4),
  CELL_3G(5),
  CELL_4G(6),
  CELL_5G(7),
  ;

  public companion object {
    /**
     * The third argument is the adapter's identity constant, CONNECTION_UNKNOWN, which is the
     * constant whose value is 0.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<ConnectionType> = object : EnumAdapter<ConnectionType>(
      ConnectionType::class, 
      PROTO_2, 
      ConnectionType.CONNECTION_UNKNOWN
    ) {
      // Decoding uses the companion lookup below, so the adapter and direct callers agree on which
      // numbers are known.
      override fun fromValue(`value`: Int): ConnectionType? = ConnectionType.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): ConnectionType? = when (`value`) {
      0 -> CONNECTION_UNKNOWN
      1 -> ETHERNET
      2 -> WIFI
      3 -> CELL_UNKNOWN
      4 -> CELL_2G
      5 -> CELL_3G
      6 -> CELL_4G
      7 -> CELL_5G
      else -> null
    }
  }
}
