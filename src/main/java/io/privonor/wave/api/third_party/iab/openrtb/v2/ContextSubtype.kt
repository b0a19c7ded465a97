/*
 * The OpenRTB native context subtypes, as a Wire enum with its ProtoAdapter, numbered as the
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
 * The values come in blocks with gaps: 10 to 15, 20 to 22 and 30 to 32. A number inside a gap,
 * such as 16 or 23, matches no constant.
 */
public enum class ContextSubtype(
  override val `value`: Int,
) : WireEnum {
  GENERAL(10),
  ARTICLE(11),
  VIDEO(12),
  AUDIO(13),
  IMAGE(14),
  USER_GENERATED(15),
  SOCIAL_GENERAL(20),
  EMAIL(21),
  CHAT_AND_IM(22),
  SELLING(30),
  APPLICATION_STORE(31),
  PRODUCT_REVIEW(32),
  ;

  public companion object {
    /**
     * The identity argument is null because no constant has value 0.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<ContextSubtype> = object : EnumAdapter<ContextSubtype>(
      ContextSubtype::class, 
      PROTO_2, 
      null
    ) {
      // When this lookup returns null, the decode method of Wire's EnumAdapter throws an
      // unknown-constant error instead of returning a value.
      override fun fromValue(`value`: Int): ContextSubtype? = ContextSubtype.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): ContextSubtype? = when (`value`) {
      10 -> GENERAL
      11 -> ARTICLE
      12 -> VIDEO
      13 -> AUDIO
      14 -> IMAGE
      15 -> USER_GENERATED
      20 -> SOCIAL_GENERAL
      21 -> EMAIL
      22 -> CHAT_AND_IM
      30 -> SELLING
      31 -> APPLICATION_STORE
      32 -> PRODUCT_REVIEW
      else -> null
    }
  }
}
