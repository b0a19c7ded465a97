/*
 * Tracks ad impressions and clicks for two ad networks and reports them through LoggerApiClient,
 * gated by a remote AdLoggerConfig that is cached in SharedPrefs. initialize subscribes to config
 * updates; each update is persisted and, depending on the enabled event types, registers
 * per-network impression listeners and starts the ActivityLogger. Listener callbacks record the
 * latest impression in lastImpression, and may send it as an impression event. handleClickIntent
 * later reads that shared impression on the CPU executor and pairs it with a VIEW intent's URI to
 * send a click event.
 */
package io.privonor.wave

import android.content.Intent
import io.privonor.wave.AnalyticsLogger.LogCategory
import io.privonor.wave.api.config.service.v1.AdLoggerConfig
import io.privonor.wave.api.shared.external_events.event_type.v1.EventType
import io.privonor.wave.threading.cpuExecutor

/**
 * Logging service.
 *
 * Logger: Tracks ad impression and click events for specific networks.
 */
internal class LoggerService(
    private val initializer: ActivityLogger,
    private val apiClient: LoggerApiClient,
    private val configProvider: ConfigCallback,
    private val configStore: SharedPrefs
) {

    companion object {}

    /**
     * Pairs the numeric network code sent to the API with that network's impression loader; as
     * enum entries, each loader instance lives for the whole process and is shared by every
     * LoggerService.
     */
    enum class AdNetwork(val apiCode: Int, val impressionListener: UrlCheckedLoader) {
        SI(
            apiCode = 2,
            impressionListener = ImpressionDataTracker()
        ),
        LA(
            apiCode = 1,
            impressionListener = LaImpressionDataTracker()
        )
    }


    /**
     * Shared between listener callbacks and click handling: set on every impression result,
     * cleared on close, and a click is only reported while it is non-null.
     */
    private var lastImpression: Pair<AdNetwork, AdResult>? = null
    /**
     * Makes initialize a one-time call per instance; later calls return immediately.
     */
    private var initialized = false
    private var impressionListenersRegistered = false
    private var activityLoggerStarted = false
    /**
     * Read at construction so the last persisted config applies before the subscription delivers a
     * fresh one; an empty AdLoggerConfig is used when nothing was stored.
     */
    private var adLoggerConfig: AdLoggerConfig = configStore.getObject(
        key = "ad_logger_config",
        type = AdLoggerConfig::class.java,
        defaultValue = AdLoggerConfig()
    )

    /**
     * Attaches a listener to every network, not only LA, because clicks can be matched against any
     * network's impression even though only LA impressions are sent.
     */
    private fun registerImpressionListeners() {
        AdNetwork.entries.forEach { network ->
            network.impressionListener.loadIfAvailable(object : UrlCheckedLoader.Listener {
                override fun onResult(data: AdResult) {
                    AnalyticsLogger.logInfo(
                        category = LogCategory.Logger,
                        message = "Logger impression received",
                        "Network" to network.name,
                        "data" to data.toString()
                    )

                    // Stored before the send check, so SI impressions and privonor-named ones remain
                    // available for click matching even when no impression event is sent for them.
                    lastImpression = network to data
                    // With IMPRESSION enabled, an LA result named "PrivonorNet" yields true and is
                    // skipped, while one with a null network name yields null and is sent.
                    if (shouldSendImpression(network, data)) {
                        apiClient.send(
                            network = network.apiCode,
                            event1 = data,
                            onSuccess = {
                                AnalyticsLogger.logSuccess(
                                    category = LogCategory.Logger,
                                    subcategory = LogCategory.Network,
                                    message = "Successfully sent Logger impression event",
                                    "CurrentImp" to lastImpression.toString(),
                                )
                            },
                            onFailure = { exception ->
                                AnalyticsLogger.logError(
                                    category = LogCategory.Logger,
                                    subcategory = LogCategory.Network,
                                    message = "Failed to send Logger impression event",
                                    exception = exception,
                                    "CurrentImp" to lastImpression.toString(),
                                )
                            }
                        )
                    }
                }

                override fun onError(error: Exception) {
                    AnalyticsLogger.logFailure(
                        category = LogCategory.Init,
                        subcategory = LogCategory.Logger,
                        message = "Logger error received",
                        exception = error,
                        "Network" to network.name
                    )
                }

                override fun onClose() {
                    AnalyticsLogger.logDebug(
                        category = LogCategory.Logger,
                        message = "Logger close received",
                        "Network" to network.name
                    )

                    // After a close, a following click intent finds no impression and is dropped.
                    lastImpression = null
                }
            })
        }
    }

    // Impressions are sent only for LA when the network name is unknown or not privonor's own
    private fun shouldSendImpression(network: AdNetwork, data: AdResult): Boolean {
        return adLoggerConfig.enabled_event_types.contains(EventType.IMPRESSION) &&
                network == AdNetwork.LA &&
                isPrivonorImpression(data) != true
    }

    /**
     * Does all work on cpuExecutor, so it returns at once; a click is sent only when CLICK is
     * enabled, the intent is a VIEW with data, and the stored impression is accepted by its own
     * network's loader.
     */
    fun handleClickIntent(intent: Intent?) {
        cpuExecutor {
            if (adLoggerConfig.enabled_event_types.contains(EventType.CLICK)) {
                AnalyticsLogger.logDebug(
                    category = LogCategory.Logger,
                    message = "Activity was logged",
                    "Value" to intent?.data?.toString(),
                    "CurrentImp" to lastImpression.toString()
                )

                // Non-VIEW intents, null intents and VIEW intents without data all end here with
                // nothing sent.
                val uri = parseViewUri(intent) ?: return@cpuExecutor
                // Captured into a local so the checks and the send use one consistent pair even if
                // a callback replaces lastImpression meanwhile.
                val impression = lastImpression ?: return@cpuExecutor
                if (impression.first.impressionListener.accepts(impression.second)) {
                    val rawData = intent?.data?.toString()
                    AnalyticsLogger.logStep(
                        category = LogCategory.Logger,
                        subcategory = LogCategory.Network,
                        message = "Triggering a Logger click event",
                        "Value" to rawData,
                        "CurrentImp" to lastImpression.toString()
                    )

                    // A click event is the impression data plus the clicked URI as a second event,
                    // sent with the impression's network code.
                    apiClient.send(
                        network = impression.first.apiCode,
                        event1 = impression.second,
                        event2 = uri,
                        onSuccess = {
                            AnalyticsLogger.logSuccess(
                                category = LogCategory.Logger,
                                subcategory = LogCategory.Network,
                                message = "Successfully sent Logger click event",
                                "Value" to intent?.data?.toString(),
                                "CurrentImp" to lastImpression.toString()
                            )
                        },
                        onFailure = { exception ->
                            AnalyticsLogger.logError(
                                category = LogCategory.Logger,
                                subcategory = LogCategory.Network,
                                message = "Failed to send Logger click event",
                                exception = exception,
                                "Value" to intent?.data?.toString(),
                                "CurrentImp" to lastImpression.toString()
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Returns the intent's data URI as a string only for ACTION_VIEW; any other action or a null
     * intent gives null.
     */
    private fun parseViewUri(intent: Intent?): String? {
        if (intent?.action == Intent.ACTION_VIEW) {
            return intent.data?.toString()
        }
        return null
    }

    /**
     * Initializes Logger tracking.
     * - Subscribes to config updates
     * - Registers impression data listeners
     * - Starts activity logger if required
     */
    fun initialize() {
        if (initialized) return
        initialized = true

        AnalyticsLogger.logStep(
            category = LogCategory.Init,
            subcategory = LogCategory.Logger,
            message = "Initializing Logger service"
        )

        // Subscribe to remote config, and initialize services based on the config
        configProvider.subscribe { config ->
            adLoggerConfig = config?.ad_logger_config ?: adLoggerConfig

            // A null config from the subscription keeps the current config, which is then written
            // back unchanged; the stored copy is what the constructor reads next time.
            saveConfig(adLoggerConfig)

            // Start Logger if any tracking modes are enabled
            if (adLoggerConfig.enabled_event_types.contains(EventType.CLICK) ||
                adLoggerConfig.enabled_event_types.contains(EventType.IMPRESSION)
            ) {
                // Registered on the first config delivery that has either event type enabled.
                if (!impressionListenersRegistered) {
                    impressionListenersRegistered = true
                    registerImpressionListeners()
                }
            }

            // Start the activity logger if click tracking is enabled
            if (adLoggerConfig.enabled_event_types.contains(EventType.CLICK) && !activityLoggerStarted) {
                // The activity logger is only needed for clicks, so an impression-only config
                // leaves it unstarted; it is started once.
                activityLoggerStarted = true
                initializer.initialize()
            }
        }
    }

    /**
     * Case-insensitive substring match on the network name; returns null, not false, when the name
     * is null.
     */
    private fun isPrivonorImpression(data: AdResult): Boolean? {
        return data.networkName()?.contains("privonor", true)
    }

    /**
     * Saves the updated AdLoggerConfig to local storage,
     * and updates the in-memory config reference.
     *
     * @param config The new AdLoggerConfig to persist.
     */
    private fun saveConfig(config: AdLoggerConfig) {
        // Uses the same key the constructor reads, so the next instance starts from this config.
        configStore.putObject(
            key = "ad_logger_config",
            type = AdLoggerConfig::class.java,
            value = config
        )

        adLoggerConfig = config
    }
}
