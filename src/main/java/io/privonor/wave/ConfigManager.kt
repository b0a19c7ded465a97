/*
 * Decides once per instance whether the SDK configuration must be fetched again and, if so,
 * requests it and reports the outcome. checkSessionConfig is the only entry point: it sets the
 * requested flag, checks credentials, then asks needsRefresh, which reads two persisted markers,
 * the last-update timestamp and the stored config version. A fetch first obtains a hash from
 * configCallback and builds the request with the tracking id. It takes a fresh call from
 * sessionStore, attaches headers from headerProvider and enqueues it through ConfigService. Every
 * branch ends by calling configCallback.onConfig, passing a config only when a fetch succeeds, and
 * the markers are written only on that success path.
 */
package io.privonor.wave

import io.privonor.wave.api.config.service.v1.ConfigRequest

/**
 * Manages the lifecycle of SDK configuration, including cache validation,
 * remote fetching, and state persistence.
 *
 * A new configuration is only requested when the persisted one is missing, has an
 * outdated version, or is older than 24 hours.
 *
 * @param sessionStore Provides the gRPC call used for the config request.
 * @param preferences Storage for tracking configuration timestamps and version.
 * @param sdkInfo Metadata containing SDK credentials.
 * @param requestInfo Provider for user identification and tracking IDs.
 * @param configCallback Receives the resulting configuration and provides the hash for the request.
 * @param headerProvider Provides request metadata attached to the call.
 */
internal class ConfigManager(
    private val sessionStore: SessionStore,
    private val preferences: PreferenceStore,
    private val sdkInfo: SdkInfo2,
    private val requestInfo: RequestInfoProvider,
    private val configCallback: ConfigCallback,
    private val headerProvider: SdkHeaderProvider
) {

    companion object {
        /**
         * Maximum duration for which fetched configurations are considered valid.
         *
         * Derived from: 24 hours * 60 minutes * 60 seconds * 1000 milliseconds.
         */
        private const val CACHE_DURATION_MS = 86_400_000L
    }

    /** Flag preventing redundant configuration checks within the same instance. */
    private var requested = false

    /**
     * Determines if the cached configuration has exceeded its validity period.
     * @return True if no valid persisted timestamp exists or if the cache is older than 24 hours.
     */
    private fun isCacheExpired(): Boolean {
        // A missing timestamp reads as -1, which the next check treats as expired, so a first run
        // always fetches.
        val lastUpdate = preferences.preferences.getLong(
            "io.privonor_LAST_UPDATE_OF_CONFIG", -1L
        )
        // Zero or any negative stored value counts the same as having no record.
        if (lastUpdate <= 0) return true
        // The comparison is strict: with lastUpdate 1_000 and now 86_401_000 the age is exactly
        // 86_400_000 and the cache is still valid, while one millisecond later it is expired.
        return System.currentTimeMillis() - lastUpdate > CACHE_DURATION_MS
    }

    /**
     * Verifies if the persisted configuration version matches the current application requirement.
     * @return True if the version is missing or differs from 4.
     */
    private fun isConfigVersionOutdated(): Boolean {
        // A missing version reads as 0, which can never equal 4, so an absent record always counts
        // as outdated.
        val savedVersion = preferences.preferences.getInt(
            "io.privonor_PERSISTED_CONFIG_VERSION_KEY", 0
        )
        // Only the exact value 4 counts as current, and it must match the value markConfigVersion
        // writes, otherwise every check would refetch.
        return savedVersion != 4
    }

    /**
     * Aggregate check to determine if a network request for new configuration is required.
     */
    private fun needsRefresh(): Boolean = isConfigVersionOutdated() || isCacheExpired()

    /**
     * Updates the persisted configuration version to the current build's expectation.
     */
    private fun markConfigVersion() {
        // Called only after a successful fetch, so a failed request leaves the old version in
        // place and the next check retries.
        preferences.putInt(
            "io.privonor_PERSISTED_CONFIG_VERSION_KEY", 4
        )
    }

    /**
     * Records the current system time as the completion timestamp of the last successful update.
     */
    private fun markLastUpdateTime() {
        // Stores wall-clock time, the same clock isCacheExpired subtracts from, so the 24-hour
        // window is measured consistently.
        preferences.putLong(
            "io.privonor_LAST_UPDATE_OF_CONFIG", System.currentTimeMillis()
        )
    }

    /**
     * Validates that essential SDK credentials are available for authenticated configuration requests.
     * @return True if either credential is present.
     */
    private fun hasSdkCredentials(): Boolean =
        sdkInfo.hash2 != null || sdkInfo.publisherId != null

    /**
     * Initiates the configuration check logic within the session lifecycle.
     *
     * The check proceeds through the following steps:
     * 1. Avoid redundant executions using the [requested] flag.
     * 2. Verify SDK credentials.
     * 3. Evaluate cache validity (both age and version).
     * 4. Trigger a remote fetch if data is missing or stale.
     * 5. Persist markers for state tracking upon successful retrieval.
     */
    fun checkSessionConfig() {
        // The flag is set before any check, so a call that ends for missing credentials, a fresh
        // cache or a failed request is never repeated by this instance.
        if (requested) return
        requested = true

        // The logged value is the raw stored timestamp, or -1 when none was ever written.
        Logger2.analyticsLogger.info(
            Logger2.LogCategory.Init,
            Logger2.LogCategory.Config,
            "Starting the session config check",
            "LastUpdateTime" to preferences.preferences.getLong(
                "io.privonor_LAST_UPDATE_OF_CONFIG", -1L
            )
        )

        // Abort if SDK is not properly initialized with credentials.
        if (!hasSdkCredentials()) {
            Logger2.analyticsLogger.debug(
                Logger2.LogCategory.Init,
                Logger2.LogCategory.Config,
                "No valid SDK hash or publisherId was provided",
                AnalyticsKey.SDKHash to sdkInfo.sdk.hash
            )
            // The receiver is still notified, with null, so it learns the check finished without a
            // new config.
            configCallback.onConfig(null)
            return
        }

        // Use cached data if it is both compatible and fresh.
        if (!needsRefresh()) {
            Logger2.analyticsLogger.info(
                Logger2.LogCategory.Init,
                Logger2.LogCategory.Config,
                "Valid cached config was found. No new request will be made",
                "LastUpdateTime" to preferences.preferences.getLong(
                    "io.privonor_LAST_UPDATE_OF_CONFIG", -1L
                )
            )
            // The same null is passed for missing credentials, a fresh cache and a failed fetch,
            // so the argument alone does not tell these cases apart.
            configCallback.onConfig(null)
            return
        }

        Logger2.analyticsLogger.event(
            Logger2.LogCategory.Init,
            Logger2.LogCategory.Config,
            Logger2.LogCategory.Network,
            "Requesting for SDK config"
        )

        // Obtain the hash before building the config request; it travels in the request's headers.
        configCallback.requestHash { _ ->
            val request = ConfigRequest(
                user_id = requestInfo.userId()
            )

            // Each request gets its own call, and the headers from headerProvider are attached to it
            // before ConfigService wraps and enqueues it.
            val call = sessionStore.newCall()

            RequestUtils.addRequestMetadata(call, headerProvider.collectHeaders())

            // On success the timestamp and then the version are persisted before onConfig delivers
            // the config; on failure neither marker changes, so the next ConfigManager instance
            // will refetch.
            AdmGrpcService.create(request, call).enqueue(
                onSuccess = { config ->
                    Logger2.analyticsLogger.event(
                        Logger2.LogCategory.Init,
                        Logger2.LogCategory.Config,
                        Logger2.LogCategory.Network,
                        "New SDK config was received",
                        AnalyticsKey.NewValue to config
                    )
                    markLastUpdateTime()
                    markConfigVersion()

                    configCallback.onConfig(config)
                },
                onError = { exception ->
                    Logger2.analyticsLogger.error(
                        Logger2.LogCategory.BURL,
                        Logger2.LogCategory.Config,
                        Logger2.LogCategory.Network,
                        "Failed to retrieve new SDK config",
                        exception
                    )
                    configCallback.onConfig(null)
                }
            )
        }
    }
}
