/*
 * The log levels that the remote log configs enable (the same steps as LogLevel2), as a Wire enum
 * with its ProtoAdapter; the numbers are this build's own, kept stable.
 */
@file:Suppress(
  "DEPRECATION",
  "RUNTIME_ANNOTATION_NOT_SUPPORTED",
)

package io.privonor.wave.api.shared.logs.v1

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import com.squareup.wire.`internal`.JvmField
import com.squareup.wire.`internal`.JvmStatic
import kotlin.Int
import kotlin.Suppress

public enum class LogLevel(
  override val `value`: Int,
) : WireEnum {
  TRACE(0),
  DEBUG(1),
  INFO(2),
  WARN(3),
  ERROR(4),
  CRITICAL(5),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<LogLevel> = object : EnumAdapter<LogLevel>(
      LogLevel::class, 
      PROTO_2, 
      LogLevel.TRACE
    ) {
      override fun fromValue(`value`: Int): LogLevel? = LogLevel.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): LogLevel? = when (`value`) {
      0 -> TRACE
      1 -> DEBUG
      2 -> INFO
      3 -> WARN
      4 -> ERROR
      5 -> CRITICAL
      else -> null
    }
  }
}
