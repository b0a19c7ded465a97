/*
 * The server side of the SDK's log pipeline, beside logcat (LogcatLogger) and the error reports
 * (SentryLogSink): init registers it once as a listener on the SDK's logger and follows the
 * logging config's server section (kept in preferences). While that section is enabled, each log
 * item whose level and tags it does not disable goes to the SDK log service as an SDKLogRequest.
 */
package io.privonor.wave

import io.privonor.wave.api.config.service.v1.ServerLogsConfig
import io.privonor.wave.api.sdk_logs.service.v3.SDKLogRequest
import io.privonor.wave.api.shared.extra.v1.Extra
import io.privonor.wave.api.shared.tracking_parameters.v1.TrackingParameters

internal class Mediator(
    private val client: SdkLogApi,
    private val storage: PreferenceStore,
    private val configProvider: ConfigCallback,
    private val trackingParams: () -> TrackingParameters,
    private val headers: SdkHeaderProvider,
) : LogListener {
    private var started = false
    private var serverConfig =
        storage.getObjectOrNull(SERVER_LOGGING_CONFIG_KEY, ServerLogsConfig::class.java) as ServerLogsConfig?

    fun init() {
        if (started) return
        started = true
        Logger2.addListener(this)
        configProvider.observeConfig { config ->
            config?.logging_config?.server?.let {
                storage.putObject(SERVER_LOGGING_CONFIG_KEY, it, ServerLogsConfig::class.java)
                serverConfig = it
            }
        }
    }

    override fun log(item: EventLogger.LogItem) {
        val config = serverConfig ?: return
        val tags = item.tags.map { it.getQualifiedName() }
        val level = item.level.toLogLevel()
        if (!config.enabled || level in config.disabled_log_levels ||
            tags.any { it in config.disabled_log_tags }
        ) return
        val request = SDKLogRequest(
            timestamp = TimestampFactory.INSTANCE.create(item.timestamp),
            level = level,
            message = item.message,
            tracking = trackingParams(),
            tag_1 = tags.getOrNull(0),
            tag_2 = tags.getOrNull(1),
            tag_3 = tags.getOrNull(2),
            extra = Extra(item.logData.mapValues { Extra.ExtraValue(shared_extra_v1_string = it.value.toString()) }),
        )
        val call = client.logEvent()
        RequestUtils.addRequestMetadata(call, headers.collectHeaders())
        // A failed send is not logged again: that log item would come back here.
        AdmGrpcService.create(request, call).enqueue()
    }

    private companion object {
        const val SERVER_LOGGING_CONFIG_KEY = "SERVER_LOGGING_CONFIG"
    }
}
