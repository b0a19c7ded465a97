/*
 * The SDK's one logger: an EventLogger whose calls take one or more categories, a message, an
 * optional throwable and key-value pairs, and emit one LogItem at the matching level, with the
 * categories as tags and the pairs as data. Listeners (the logcat sink) get each item on the
 * logger's own thread. The files call it under several names; AnalyticsLogger, WaveLogger, Logger,
 * LogCategory2, LogCategory and the top-level analyticsLogger all point at this object.
 */
package io.privonor.wave

import java.util.concurrent.Executors

object Logger2 : EventLogger(
    executor = Executors.newSingleThreadExecutor { Thread(it, "privonor-log").apply { isDaemon = true } }
) {

    enum class LogCategory {
        Unknown, Init, Show, Load, AdState, Network, GPS, Activity, Config, AppOpen, Video,
        Tracking, API, Logger, BidToken, DeviceInfo, Callback, AdResource, InstallPrompt,
        Companion, BURL, PrivonorAds, Native, Iect, Cache, ImpressionTracking, MRAID, Meta, S2S,
        Utils, VASTProcessing, VastErrorTracking, WebView, LicencePage, BottomSheet;

        val label: String get() = name

        fun toJoeLogTag(): QualifiedName = QualifiedName(name)
    }

    // The other names under which the files reach this logger.
    val analytics: Logger2 get() = this
    val analyticsLogger: Logger2 get() = this
    val logger: Logger2 get() = this
    val instance: Logger2 get() = this

    /**
     * Reads one call: leading categories, the message, an optional throwable, then pairs (single or
     * in arrays, as Java passes them), and emits it at [level].
     */
    private fun emitParts(level: LogLevel2, parts: Array<out Any?>) {
        val tags = mutableListOf<QualifiedName>()
        var message = ""
        var throwable: Throwable? = null
        val data = mutableMapOf<String, Any?>()
        fun take(part: Any?) {
            when (part) {
                is LogCategory -> tags += part.toJoeLogTag()
                is Throwable -> throwable = part
                is Pair<*, *> -> data[part.first.toString()] = part.second
                is Array<*> -> part.forEach { take(it) }
                is Map<*, *> -> part.forEach { (k, v) -> data[k.toString()] = v }
                is String -> message = part
                else -> Unit
            }
        }
        parts.forEach { take(it) }
        LogBuilder(level, message).addTagList(tags).putAllData(data).apply { throwable?.let { setThrowable(it) } }.emit()
    }

    fun verbose(vararg parts: Any?) = emitParts(LogLevel2.TRACE, parts)
    fun debug(vararg parts: Any?) = emitParts(LogLevel2.DEBUG, parts)
    fun d(vararg parts: Any?) = emitParts(LogLevel2.DEBUG, parts)
    fun logDebug(vararg parts: Any?) = emitParts(LogLevel2.DEBUG, parts)
    fun info(vararg parts: Any?) = emitParts(LogLevel2.INFO, parts)
    fun log(vararg parts: Any?) = emitParts(LogLevel2.INFO, parts)
    fun event(vararg parts: Any?) = emitParts(LogLevel2.INFO, parts)
    fun networkEvent(vararg parts: Any?) = emitParts(LogLevel2.INFO, parts)
    fun logEvent(vararg parts: Any?) = emitParts(LogLevel2.INFO, parts)
    fun trackEvent(vararg parts: Any?) = emitParts(LogLevel2.INFO, parts)
    fun logInfo(vararg parts: Any?) = emitParts(LogLevel2.INFO, parts)
    fun logStep(vararg parts: Any?) = emitParts(LogLevel2.INFO, parts)
    fun logSuccess(vararg parts: Any?) = emitParts(LogLevel2.INFO, parts)
    fun warn(vararg parts: Any?) = emitParts(LogLevel2.WARN, parts)
    fun warning(vararg parts: Any?) = emitParts(LogLevel2.WARN, parts)
    fun error(vararg parts: Any?) = emitParts(LogLevel2.ERROR, parts)
    fun e(vararg parts: Any?) = emitParts(LogLevel2.ERROR, parts)
    fun exception(vararg parts: Any?) = emitParts(LogLevel2.ERROR, parts)
    fun logError(vararg parts: Any?) = emitParts(LogLevel2.ERROR, parts)
    fun logFailure(vararg parts: Any?) = emitParts(LogLevel2.ERROR, parts)
    fun logException(vararg parts: Any?) = emitParts(LogLevel2.ERROR, parts)
    fun reportError(vararg parts: Any?) = emitParts(LogLevel2.ERROR, parts)

    // The named forms LoggerService calls (category =, subcategory =, message =, exception =).
    fun logInfo(category: LogCategory, message: String, vararg pairs: Pair<CharSequence, Any?>) = emitParts(LogLevel2.INFO, arrayOf(category, message, pairs))
    fun logDebug(category: LogCategory, message: String, vararg pairs: Pair<CharSequence, Any?>) = emitParts(LogLevel2.DEBUG, arrayOf(category, message, pairs))
    fun logStep(category: LogCategory, subcategory: LogCategory, message: String, vararg pairs: Pair<CharSequence, Any?>) = emitParts(LogLevel2.INFO, arrayOf(category, subcategory, message, pairs))
    fun logSuccess(category: LogCategory, subcategory: LogCategory, message: String, vararg pairs: Pair<CharSequence, Any?>) = emitParts(LogLevel2.INFO, arrayOf(category, subcategory, message, pairs))
    fun logError(category: LogCategory, subcategory: LogCategory, message: String, exception: Throwable?, vararg pairs: Pair<CharSequence, Any?>) = emitParts(LogLevel2.ERROR, arrayOf(category, subcategory, message, exception, pairs))
    fun logFailure(category: LogCategory, subcategory: LogCategory, message: String, exception: Throwable?, vararg pairs: Pair<CharSequence, Any?>) = emitParts(LogLevel2.ERROR, arrayOf(category, subcategory, message, exception, pairs))

    /** Reports [throwable] unless it is one of [quietClasses], as ErrorLogger does. */
    fun report(throwable: Throwable, quietClasses: List<Class<out Throwable>>) =
        ErrorLogger.report(throwable, quietClasses)

    fun newEntry(message: String) = trace(message)
}

typealias AnalyticsLogger = Logger2
typealias WaveLogger = Logger2
typealias Logger = Logger2
typealias LogCategory = Logger2.LogCategory
typealias LogCategory2 = Logger2.LogCategory

val analyticsLogger: Logger2 get() = Logger2
