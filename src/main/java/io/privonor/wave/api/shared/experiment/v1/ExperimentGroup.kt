/*
 * The group of an experiment a response takes part in, read by name, as a Wire enum with its
 * ProtoAdapter; the names and numbers are this build's own, kept stable.
 */
@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package io.privonor.wave.api.shared.experiment.v1

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import com.squareup.wire.`internal`.JvmField
import com.squareup.wire.`internal`.JvmStatic
import kotlin.Int
import kotlin.Suppress

public enum class ExperimentGroup(
  override val `value`: Int,
) : WireEnum {
  CONTROL(0),
  TEST(1),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ExperimentGroup> = object : EnumAdapter<ExperimentGroup>(
      ExperimentGroup::class, 
      PROTO_2, 
      ExperimentGroup.CONTROL
    ) {
      override fun fromValue(`value`: Int): ExperimentGroup? = ExperimentGroup.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): ExperimentGroup? = when (`value`) {
      0 -> CONTROL
      1 -> TEST
      else -> null
    }
  }
}
