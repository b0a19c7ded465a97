/*
 * Wraps the breadcrumb list under a values key, defaulting to an empty list.
 */
package io.privonor.wave.sentry.model

import io.privonor.wave.AdapterGenerated

@AdapterGenerated
internal data class SentryBreadcrumbs(
    val values: List<SentryBreadcrumbValue> = emptyList(),
)
