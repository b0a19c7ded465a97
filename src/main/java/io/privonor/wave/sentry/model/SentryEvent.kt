/*
 * Models one Sentry error event. The secondary constructor fills it from a provider, a millisecond
 * time, optional breadcrumbs, extra data and a throwable, addTags can then add tags in place, and
 * SentryEventJsonAdapter reads and writes it as JSON. Parameters with defaults (platform, eventId,
 * timestamp, sdk, tags) get those defaults at construction when the caller leaves them out.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import io.privonor.wave.LogSeverity
import io.privonor.wave.RootDetector
import java.util.UUID

/**
 * The default eventId is a random UUID with its four dashes removed, so 32 hex characters, and the
 * default timestamp is in whole seconds, the current milliseconds divided by 1000.
 */
@JsonClass(generateAdapter = true)
internal class SentryEvent(@Json(name = "message") val message: SentryMessage?,
                           val level: LogSeverity?,
                           val platform: String = "java",
                           @Json(name = "event_id") val eventId: String = UUID.randomUUID().toString().replace("-", ""),
                           val timestamp: Long = System.currentTimeMillis() / 1000L,
                           val sdk: SentrySdk = SentrySdk(),
                           val logger: String?,
                           val release: String?,
                           val tags: MutableMap<String, String> = mutableMapOf(),
                           @Json(name = "server_name") val serverName: String?,
                           val environment: String?,
                           @Json(name = "breadcrumbs") val breadcrumbs: SentryBreadcrumbs?,
                           @Json(name = "exception") val exception: SentryEx?,
                           @Json(name = "user") val user: SentryUser,
                           @Json(name = "contexts") val contexts: SentryContexts) {

    /**
     * Merges extraTags into the existing mutable tags map and returns the same event so calls can
     * chain; null or empty input changes nothing, and a key already present is overwritten by the
     * new value.
     */
    fun addTags(extraTags: Map<String, String>?): SentryEvent {
        if (extraTags != null && ! extraTags.isEmpty()) {
            tags += extraTags
        }
        return this
    }

    /**
     * Takes the time in milliseconds and stores seconds, so 5_500 becomes 5. Logger is always null
     * on this path, release, server name and environment come from provider, and a null
     * breadcrumbs or err leaves that field null.
     */
    constructor(provider: RootDetector,
                level: LogSeverity?,
                timestamp: Long,
                breadcrumbs: List<SentryBreadcrumbValue>?,
                message: SentryMessage?,
                extra: Map<String, Any>?,
                err: Throwable?) : this(
            message = message,
            level = level,
            timestamp = timestamp / 1000,
            logger = null,
            release = provider.release(),
            serverName = provider.serverName(),
            environment = provider.environment(),
            breadcrumbs = breadcrumbs?.let { blist -> SentryBreadcrumbs(blist) },
            exception = err?.let { e -> SentryEx(e) },
            user = SentryUser(provider),
            contexts = SentryContexts(provider, extra)
    )
}
