/*
 * Wraps the breadcrumb list under a values key, defaulting to an empty list.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SentryBreadcrumbs(
    val values: List<SentryBreadcrumbValue> = emptyList(),
)
