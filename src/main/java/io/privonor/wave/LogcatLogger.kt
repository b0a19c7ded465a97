/*
 * Writes analytics log items to Android logcat, filtered and detailed by a local logging config.
 * start registers this as a listener on the analytics logger and subscribes to config updates.
 * Each new local section is persisted and replaces the in-memory copy, so the stored config loaded
 * at construction applies until one arrives. Debug mode overrides both the level filter and data
 * visibility.
 */
package io.privonor.wave

import android.util.Log
import io.privonor.wave.api.config.service.v1.LocalLogsConfig

internal class LogcatLogger(
    private val storage: PreferenceStore,
    private val configProvider: ConfigCallback
) : LogListener {

    private val tag: String = Logger2.LogCategory.PrivonorAds.label
    /**
     * Guards start so the listener and the config observer are registered only once.
     */
    private var loggingStarted = false
    private var localConfig = storage.getObject(
        LOGCAT_LOGGING_CONFIG_KEY,
        LocalLogsConfig::class.java,
        defaultValue = LocalLogsConfig()
    )

    override fun log(item: EventLogger.LogItem) {
        val isLoggable = isLoggable(item)
        if (isLoggable) {
            val formattedMessage = formatMessage(item)
            val throwable: Throwable? = when {
                // Throwables reach logcat only when data display is enabled; otherwise the stack
                // trace is dropped.
                isShowDataEnabled() -> item.throwable
                else -> null
            }
            when (item.level) {
                LogLevel2.TRACE -> Log.v(tag, formattedMessage, throwable)
                LogLevel2.DEBUG -> Log.d(tag, formattedMessage, throwable)
                LogLevel2.INFO -> Log.i(tag, formattedMessage, throwable)
                LogLevel2.WARN -> Log.w(tag, formattedMessage, throwable)
                LogLevel2.ERROR -> Log.e(tag, formattedMessage, throwable)
                LogLevel2.CRITICAL -> Log.wtf(tag, formattedMessage, throwable)
                else -> Unit
            }
        }
    }

    fun start() {
        if (loggingStarted) {
            return
        }
        loggingStarted = true
        Logger2.analyticsLogger.addListener(this)
        configProvider.observeConfig { config ->
            config?.logging_config?.local?.let {
                saveLocalConfig(it)
            }
        }
    }

    private fun saveLocalConfig(config: LocalLogsConfig) {
        storage.putObject(LOGCAT_LOGGING_CONFIG_KEY, config, LocalLogsConfig::class.java)
        localConfig = config
    }

    private fun isShowDataEnabled(): Boolean {
        return DebugMode.isEnabled() || localConfig.show_data == true
    }

    private fun isLoggable(item: EventLogger.LogItem): Boolean {
        // A level not listed in enabled_log_levels is dropped unless debug mode is on.
        return DebugMode.isEnabled() || localConfig.enabled_log_levels.contains(item.level.toLogLevel())
    }

    /**
     * Formats log event data to simple string
     *
     * @param item to make a string from
     *
     * @return String representation of a log item
     */
    private fun formatMessage(item: EventLogger.LogItem): String {
        // With tags a.A and b.B, output reads "[a.A, b.B] message", followed by the log data's
        // string form only when data display is enabled and the data is non-empty.
        val tagPart = item.tags.joinToString(", ", transform = { it.getQualifiedName() }).let { "[$it] " }
        val messagePart = item.message
        val dataPart = when {
            !isShowDataEnabled() || item.logData.isEmpty() -> ""
            else -> " ${item.logData}"
        }

        return "$tagPart$messagePart$dataPart"
    }

    companion object {
        private const val LOGCAT_LOGGING_CONFIG_KEY = "LOGCAT_LOGGING_CONFIG"
    }
}
