/*
 * Sends error reports to a remote stack-trace endpoint, limited by a server response and a
 * per-hash cache kept in shared preferences. On construction it loads the last stored response and
 * clears it, along with every hash cache entry, once it has expired and disables reporting.
 * reportError wraps its arguments in a SentryReport. handleReport checks whether reporting is
 * allowed; reportToSentry then serialises an event, hashes it, skips hashes still within their
 * timeout and posts asynchronously. A successful reply replaces the stored response and records
 * the hash with the reply's timeout, which shouldReport checks on later calls.
 */
package io.privonor.wave

import android.app.Application
import android.os.Build
import io.privonor.wave.sentry.model.SentryEvent
import io.privonor.wave.sentry.model.SentryEx
import io.privonor.wave.sentry.model.SentryHashCache
import io.privonor.wave.sentry.model.SentryMessage
import io.privonor.wave.sentry.model.SentryResponse

internal class SentryReporter(
    application: Application,
    private val sdkConfig: SdkInfo2,
    private val userIdProvider: RequestInfoProvider,
    advertisingIdProvider: GpsAdIdProvider,
    private val httpClient: HttpClient2,
    private val prefsStore: SharedPrefs,
    private val jsonSerializer: JsonSerializer
) {
    /**
     * Collected once at construction; every later report reuses this snapshot.
     */
    private var sentryContext: RootDetector = DeviceInfoCollector(
        context = application,
        advertisingIdProvider = advertisingIdProvider,
        requestInfoProvider = userIdProvider
    ).collect()

    data class SentryReport(
        val msg: String,
        val t: Throwable?,
        val level: LogSeverity,
        val tags: Map<String, String>,
        val extras: Map<String, String>?,
        val timestamp: Long
    )

    /**
     * Volatile, so a value written by one thread, such as in the success callback, is seen by the
     * others.
     */
    @Volatile
    private var sentryResponse: SentryResponse? = null

    /**
     * The order matters: expireStaleResponse returns at once if no response has been loaded yet.
     */
    init {
        this.loadCachedResponse()
        this.expireStaleResponse()
    }

    fun reportError(
        message: String,
        throwable: Throwable?,
        level: LogSeverity,
        tags: Map<String, String>,
        extras: Map<String, String>,
        timestamp: Long
    ) {
        this.handleReport(
            SentryReport(message, throwable, level, tags, extras, timestamp)
        )
    }

    private fun handleReport(report: SentryReport) {
        // Any exception while building or sending is swallowed and never reaches the caller.
        try {
            if (this.isReportingAllowed()) {
                this.reportToSentry(report)
            }
        } catch (_: Exception) { }
    }

    private fun reportToSentry(report: SentryReport) {
        val context = this.sentryContext
        val event = SentryEvent(
            context,
            report.level,
            report.timestamp,
            emptyList(),
            SentryMessage(report.msg),
            report.extras,
            report.t
        )
        event.addTags(report.tags)

        val adapter = this.jsonSerializer.getAdapter(SentryEvent::class.java)
        val commonName = adapter.toJson(event)

        val exName = event.exception?.let { this.jsonSerializer.getAdapter(SentryEx::class.java).toJson(it) }

        // The hash is both the URL segment and the cache key. It is the SHA-256 of the serialised
        // exception when there is one, otherwise of the message, so the same exception with
        // different messages shares one hash.
        val stacktraceHash = if (exName == null) {
            HashUtils.sha256(report.msg)
        } else {
            HashUtils.sha256(exName)
        }

        if(!this.shouldReport(stacktraceHash)) {
            return
        }

        val baseAddress = SdkEnvironment.current.url
        val route = "/frontend-error/v0/sentry/stacktraces/%s"
        // The hash fills %s, so hash "ab12" gives the base URL plus
        // "/frontend-error/v0/sentry/stacktraces/ab12".
        val uri = String.format(baseAddress + route, stacktraceHash ?: "")
        val headers = this.buildHeaders(report)
        this.httpClient.executeAsync(
            method = "POST",
            url = uri,
            body = commonName,
            headers = headers,
            onSuccess = { response ->
                if(response.isSuccessful) {
                    val rawBody = response.body?.string()
                    if(!rawBody.isNullOrBlank()) {
                        // A blank or unparseable body keeps the previous response and writes no
                        // hash cache.
                        val sentryResponse = this.jsonSerializer.fromJsonOrNull(SentryResponse::class.java, rawBody) as? SentryResponse
                        if(sentryResponse != null) {
                            this.storeResponse(sentryResponse, stacktraceHash)
                        }
                    }
                } else {
                    response.close()
                }
            }
        )

    }

    private fun buildHeaders(report: SentryReport): MutableMap<String, String> {
        val sdk = this.sdkConfig.sdk
        val app = this.sdkConfig.app.version_code
        val headers = mutableMapOf(
            "x-privonor-sdk-hash" to sdk.hash,
            "x-privonor-sdk-version" to sdk.version_code.toString(),
            "x-privonor-err-message-hash" to HashUtils.sha256(report.msg),
            "x-privonor-user-id" to this.userIdProvider.getUserId(),
            "x-privonor-android-version" to Build.VERSION.SDK_INT.toString(),
        )

        // The app version header is added only when a version code is known.
        if(app != null) {
            headers["x-privonor-app-version-code"] = app.toString()
        }

        return headers
    }

    private fun loadCachedResponse() {
        this.sentryResponse = this.prefsStore.getObjectOrNull(
            key = "io.privonor.wave.SENTRY_RESPONSE",
            type = SentryResponse::class.java
        ) as? SentryResponse
    }

    private fun storeResponse(response: SentryResponse, hash: String?) {
        this.prefsStore.putObject(
            key = "io.privonor.wave.SENTRY_RESPONSE",
            value = response,
            type = SentryResponse::class.java
        )

        this.sentryResponse = response

        // A hash cache entry is written only for a non-blank hash, keyed by that hash.
        if(hash != null && hash.isNotBlank()) {
            val cache = SentryHashCache(
                hash = hash,
                timeout = response.timeout
            )

            this.prefsStore.putObject(
                key = CacheKeys.sentryHashKey(hash),
                value = cache,
                type = SentryHashCache::class.java
            )
        }
    }

    /**
     * A missing hash, or a missing or unreadable cache entry, means send; only a valid entry that
     * has not expired blocks the report.
     */
    private fun shouldReport(hash: String?): Boolean {
        if (hash == null || hash.isBlank()) {
            return true
        }

        if (!this.isReportingAllowed()) {
            return false
        }

        val key = CacheKeys.sentryHashKey(hash)
        val raw = this.prefsStore.getString2(key) ?: return true
        val cached = this.jsonSerializer.fromJsonOrNull(SentryHashCache::class.java, raw) as? SentryHashCache ?: return true

        // An expired entry is removed, so the next check sees no entry and sends.
        return if (this.isExpired(cached.createdAt, cached.timeout)) {
            this.prefsStore.remove(key)
            true
        } else {
            false
        }
    }

    /**
     * createdAt is in milliseconds and timeout in seconds. With createdAt 10 000 and now 75 000,
     * 65 s have passed, which is past a 60 s timeout. Integer division drops the remainder, so
     * 60.9 s counts as 60 and is not past 60.
     */
    private fun isExpired(createdAt: Long, timeout: Long): Boolean {
        val now = System.currentTimeMillis()
        val elapsedSeconds = (now - createdAt) / 1000
        return elapsedSeconds > timeout
    }

    private fun removeSentryHashCaches() {
        // Checks every stored preference key and removes those with the hash-cache prefix.
        val allKeys = this.prefsStore.preferences.all.keys
        for (key in allKeys) {
            if (key.startsWith("io.privonor.wave.SENTRY_HASH")) {
                this.prefsStore.remove(key)
            }
        }
    }

    private fun expireStaleResponse() {
        val response = this.sentryResponse ?: return
        if (!this.isExpired(response.createdAt, response.timeout)) {
            return
        }

        // An expired response that still enables reporting is kept along with its hash caches;
        // only an expired, disabled response is cleared, and reporting is then allowed again by
        // default.
        if (response.enabled) {
            return
        }

        this.sentryResponse = null
        this.prefsStore.remove("io.privonor.wave.SENTRY_RESPONSE")
        this.removeSentryHashCaches()
    }

    private fun isReportingAllowed(): Boolean {
        // With no stored response, reporting is allowed.
        return this.sentryResponse?.enabled ?: true
    }

}
