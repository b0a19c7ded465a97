/*
 * Describes the device for a Sentry report: model and maker, CPU architecture, battery, memory and
 * storage figures, screen, locale, time zone and boot time. The secondary constructor reads each
 * fact from the provider once.
 */
package io.privonor.wave.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.privonor.wave.RootDetector

@JsonClass(generateAdapter = true)
internal data class SentryDeviceContext(
    val model: String?,
    val brand: String?,
    val manufacturer: String?,
    val arch: String?,
    @Json(name = "battery_level") val batteryLevel: Double?,
    val charging: Boolean?,
    val simulator: Boolean?,
    @Json(name = "memory_size") val memorySize: Long?,
    @Json(name = "free_memory") val freeMemory: Long?,
    @Json(name = "storage_size") val storageSize: Long?,
    @Json(name = "free_storage") val freeStorage: Long?,
    @Json(name = "screen_resolution") val screenResolution: String?,
    val locale: String?,
    val timezone: String?,
    @Json(name = "boot_time") val bootTime: String?
) {
    constructor(provider: RootDetector) : this(
        model = provider.deviceModel,
        brand = provider.brand,
        manufacturer = provider.manufacturer,
        arch = provider.cpuAbi,
        batteryLevel = provider.batteryPercent,
        charging = provider.isCharging,
        simulator = provider.isEmulator,
        memorySize = provider.totalMemory,
        freeMemory = provider.freeMemory,
        storageSize = provider.totalInternalStorage,
        freeStorage = provider.availableInternalStorage,
        screenResolution = provider.resolution,
        locale = provider.locale,
        timezone = provider.timeZone,
        bootTime = provider.uptime
    )
}
