/*
 * The device and app facts that the error reports read: DeviceInfoCollector's snapshot provides
 * the properties, and the Sentry models read them through the functions below, which name each
 * fact as its report field does.
 */
package io.privonor.wave

import java.security.MessageDigest

interface RootDetector {
    val isCharging: Boolean
    val deviceType: String?
    val isTablet: Boolean
    val androidId: String
    val packageName: String
    val buildType: String
    val resolution: String
    val baseUrl: String
    val locale: String
    val timeZone: String
    val buildVariant: String
    val environmentName: String
    val sdkVersion: String
    val uptime: String
    val totalMemory: Long
    val freeMemory: Long
    val maxMemory: Long
    val processorCount: Int
    val deviceModel: String
    val brand: String
    val hardwareModel: String
    val buildId: String
    val cpuAbi: String
    val manufacturer: String
    val isAndroid: Boolean?
    val isEmulator: Boolean?
    val trackingId: String
    val advertisingId: String
    val appName: String
    val availableExternalStorage: Long?
    val totalExternalStorage: Long?
    val totalInternalStorage: Long?
    val availableInternalStorage: Long
    val batteryPercent: Double?

    fun getScreenWidth(): Int
    fun getScreenHeight(): Int
    fun getAppVersion(): String?

    /**
     * SHA-1 of the Android id joined with the package name, in lower-case hex: one value per
     * device and app.
     */
    fun deviceAppHash(): String? = MessageDigest.getInstance("SHA-1")
        .digest("$androidId$packageName".toByteArray())
        .joinToString("") { "%02x".format(it) }

    fun buildType(): String? = buildType
    fun appIdentifier(): String? = packageName
    fun appName(): String? = appName
    fun appVersion(): String? = getAppVersion()

    /** The app's version code, its build number. */
    fun appBuild(): String?
    fun isRooted(): Boolean?
    fun userId(): String = trackingId
    fun userName(): String = advertisingId
    fun release(): String? = sdkVersion
    fun serverName(): String? = baseUrl
    fun environment(): String? = environmentName
}
