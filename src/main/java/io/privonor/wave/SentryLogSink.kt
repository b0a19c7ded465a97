/*
 * Hands the SDK's error logs to the error reporter: start registers it once as a listener on the
 * SDK's logger, and each ERROR or CRITICAL item (CRITICAL as fatal) becomes a report with the
 * item's message, throwable and time, its categories as tags and its data as extras.
 */
package io.privonor.wave

internal class SentryLogSink(private val reporter: SentryReporter) : LogListener {
    private var started = false

    fun start() {
        if (started) return
        started = true
        Logger2.addListener(this)
    }

    override fun log(item: EventLogger.LogItem) {
        val severity = when (item.level) {
            LogLevel2.CRITICAL -> LogSeverity.FATAL
            LogLevel2.ERROR -> LogSeverity.ERROR
            else -> return
        }
        val tags = item.tags.withIndex().associate { (index, tag) -> "tag_${index + 1}" to tag.toString() }
        val extras = item.logData.mapValues { it.value.toString() }
        reporter.reportError(item.message, item.throwable, severity, tags, extras, item.timestamp)
    }
}
