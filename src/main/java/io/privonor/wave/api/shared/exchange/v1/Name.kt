/*
 * The exchange that ran an auction, read by name, as a Wire enum with its ProtoAdapter; the names
 * and numbers are this build's own, kept stable.
 */
@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package io.privonor.wave.api.shared.exchange.v1

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import com.squareup.wire.`internal`.JvmField
import com.squareup.wire.`internal`.JvmStatic
import kotlin.Int
import kotlin.Suppress

public enum class Name(
  override val `value`: Int,
) : WireEnum {
  PRIVONOR(0),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Name> = object : EnumAdapter<Name>(
      Name::class, 
      PROTO_2, 
      Name.PRIVONOR
    ) {
      override fun fromValue(`value`: Int): Name? = Name.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): Name? = when (`value`) {
      0 -> PRIVONOR
      else -> null
    }
  }
}
