/*
 * The OpenRTB native context types, as a Wire enum with its ProtoAdapter, numbered as the OpenRTB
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

/**
 * Numbering starts at 1, so 0 matches no context type.
 */
public enum class ContextType(
  override val `value`: Int,
) : WireEnum {
  CONTENT(1),
  SOCIAL(2),
  PRODUCT(3),
  ;

  public companion object {
    /**
     * The identity argument is null because no constant has value 0.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<ContextType> = object : EnumAdapter<ContextType>(
      ContextType::class, 
      PROTO_2, 
      null
    ) {
      override fun fromValue(`value`: Int): ContextType? = ContextType.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): ContextType? = when (`value`) {
      1 -> CONTENT
      2 -> SOCIAL
      3 -> PRODUCT
      else -> null
    }
  }
}
