/*
 * The OpenRTB native layouts, as a Wire enum with its ProtoAdapter, numbered as the OpenRTB lists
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
 * Numbers run from 1 to 7 in declaration order, and no constant has the number 0.
 */
public enum class LayoutId(
  override val `value`: Int,
) : WireEnum {
  CONTENT_WALL(1),
  APP_WALL(2),
  NEWS_FEED(3),
  CHAT_LIST(4),
  CAROUSEL(5),
  CONTENT_STREAM(6),
  GRID(7),
  ;

  public companion object {
    /**
     * Passes null as the identity value, so no layout acts as a default, and lookups are delegated
     * to the companion's fromValue.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<LayoutId> = object : EnumAdapter<LayoutId>(
      LayoutId::class, 
      PROTO_2, 
      null
    ) {
      override fun fromValue(`value`: Int): LayoutId? = LayoutId.fromValue(`value`)
    }

    /**
     * For example, 5 gives CAROUSEL, while 0 or 8 gives null, which EnumAdapter treats as an
     * unrecognized value.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): LayoutId? = when (`value`) {
      1 -> CONTENT_WALL
      2 -> APP_WALL
      3 -> NEWS_FEED
      4 -> CHAT_LIST
      5 -> CAROUSEL
      6 -> CONTENT_STREAM
      7 -> GRID
      else -> null
    }
  }
}
