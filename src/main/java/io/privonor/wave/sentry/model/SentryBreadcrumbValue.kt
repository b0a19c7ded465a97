/*
 * One breadcrumb entry. When no timestamp is passed, it defaults to whole seconds since the epoch
 * at construction time; for example, 2500 ms gives 2.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonClass
import io.privonor.wave.LogSeverity

@JsonClass(generateAdapter = true)
internal data class SentryBreadcrumbValue(
    val timestamp: Long = System.currentTimeMillis() / 1000,
    val type: String,
    val category: String,
    val message: String,
    val data: Map<String, Any?> = emptyMap(),
    val level: LogSeverity,
)
