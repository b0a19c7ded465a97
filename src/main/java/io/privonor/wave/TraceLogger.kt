/*
 * The trace side of the SDK's logging: the logger that traces go to (the one ErrorLogger reports
 * to, none before the start sets it) and the tags of the traced parts.
 */
package io.privonor.wave

typealias TraceLogger = EventLogger

internal fun currentTraceLogger(): TraceLogger? = ErrorLogger.getReporter()

internal object TraceTags {
    private val deviceInfo = QualifiedName("DeviceInfo", SdkInfo.tags())

    fun deviceInfo(): QualifiedName = deviceInfo
}

/** True when the debug settings may override the device's own values. */
internal fun isDeviceOverrideEnabled(): Boolean = DebugMode.isEnabled()
