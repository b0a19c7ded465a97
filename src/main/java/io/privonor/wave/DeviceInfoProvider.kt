/*
 * Builds the OpenRTB BidRequest.Device sent with ad requests, using device readings, the ad id
 * provider and any CustomDeviceSettings overrides. prefetch starts a background pass over
 * installed apps, and the counts it produces later feed the device extension; until that pass
 * finishes, those counts stay null. getDevice builds a full device once and caches it. Later calls
 * copy the cached device with a fresh screen size, connection type, extension and ad id. When
 * overrides are enabled and CustomDeviceSettings reports a connection, getDevice rebuilds the
 * device every time and leaves the cache untouched. Each build emits start and finish traces with
 * the elapsed time.
 */
package io.privonor.wave

import android.os.Build
import io.privonor.wave.Logger.LogCategory
import io.privonor.wave.api.third_party.iab.openrtb.v2.AndroidExt
import io.privonor.wave.api.third_party.iab.openrtb.v2.BidRequest
import io.privonor.wave.api.third_party.iab.openrtb.v2.ConnectionType
import io.privonor.wave.api.third_party.iab.openrtb.v2.DeviceExt
import io.privonor.wave.api.third_party.iab.openrtb.v2.DeviceInfo
import io.privonor.wave.api.third_party.iab.openrtb.v2.DeviceType
import io.privonor.wave.threading.cpuExecutor
import io.privonor.wave.threading.ioExecutor

internal class DeviceInfoProvider(
    private val deviceData: DeviceInfo2,
    private val idProvider: GpsAdIdProvider
) {

    /**
     * Only the non-override path of getDevice writes this field, and it holds the device whose
     * identifiers, hashes and model data later calls reuse.
     */
    private var cachedDevice: BidRequest.Device? = null
    /**
     * Filled by prefetch: first counts apps with isSystemAppFlag set and second counts the rest,
     * so 40 apps with 12 flagged give (12, 28). It stays null until that work finishes, or for
     * good if the app list is null.
     */
    @Volatile
    private var appCounts: Pair<Int, Int>? = null
    /**
     * Number of installed apps whose installer equals "com.android.vending"; null until prefetch
     * finishes.
     */
    @Volatile
    private var vendingAppCount: Int? = null
    /**
     * Set before the work is scheduled, so only the first call runs and a fetch that yields
     * nothing is never retried.
     */
    private var prefetched: Boolean = false

    fun prefetch() {
        if (prefetched) return
        prefetched = true

        Logger.analytics.d(LogCategory.Init, "Prefetching device info data")

        // The app list is read on the IO executor and counted on the CPU executor. If
        // getInstalledApps returns null, nothing is counted.
        ioExecutor {
            deviceData.getInstalledApps()?.also { list ->

                cpuExecutor {
                    vendingAppCount = list.count { it.installer == "com.android.vending" }
                    appCounts = list.count { it.isSystemApp }
                        .let { it to list.size - it }
                }
            }
        }

    }

    /**
     * Runs on every getDevice path, so battery, memory, system-state and app-count readings are
     * fresh even when the cached device is reused; any reading that is unavailable stays null.
     */
    private fun buildDeviceExt(sendResettableId: Boolean): DeviceExt {

        val startTimeInMilliseconds =
            System.currentTimeMillis()
        val tags =
            setOf(LogCategory.DeviceInfo).map { logCategory -> logCategory.toJoeLogTag() }
        Logger.analytics.trace("DeviceInfo extra info creation was started")
            .addTagList(tags)
            .putAll(
                mapOf(
                    AnalyticsKey.StartTime to startTimeInMilliseconds
                )
            )
            .emit()

        // The battery level passes through toInt before toFloat, so a fractional level such as
        // 57.8 is stored as 57.0.
        val batteryInfo = deviceData.getBatteryInfo()
        // usedMemory is derived as totalMem minus availMem, so 4000 and 1500 give 2500.
        val memInfo = deviceData.getMemoryInfo()

        return DeviceExt(
            AndroidExt(
                api_level = Build.VERSION.SDK_INT,
                play_service_available = idProvider.fetchGpsAvailability(sendResettableId)
            ),
            deviceInfo = DeviceInfo(
                battery_level = batteryInfo?.first?.toInt()?.toFloat(),
                battery_status = batteryInfo?.second,
                memory_total = memInfo?.totalMem,
                memory_used = memInfo?.let { it.totalMem - it.availMem },
                memory_free = memInfo?.availMem,
                bluetooth_enabled = deviceData.isBluetoothAvailable(),
                power_save = deviceData.isPowerSaveMode(),
                airplane_mode = deviceData.isAirplaneModeOn(),
                screen_brightness = deviceData.getScreenBrightness().toFloat(),
                device_uptime = deviceData.getUptimeMillis(),
                total_apps = appCounts?.let { it.first + it.second },
                system_apps = appCounts?.first,
                user_apps = appCounts?.second,
                installed_by_play_store = vendingAppCount,
                active_apps = deviceData.getRunningAppsCount(),
                nearby_bl_devices = deviceData.getNearbyBluetoothDeviceCount()
            )
        ).also {
            // Elapsed time is measured from the same start stamp that the start trace reported.
            val endTimeInMilliseconds =
                System.currentTimeMillis()
            Logger.analytics.trace("DeviceInfo extra info creation was finished")
                .addTagList(tags)
                .putAll(
                    mapOf(
                        AnalyticsKey.StartTime to startTimeInMilliseconds,
                        AnalyticsKey.TimeElapsedMS to (endTimeInMilliseconds - startTimeInMilliseconds)
                    )
                )
                .emit()
        }
    }

    /**
     * sendResettableId is passed on to the ad id lookup and to the GPS availability check.
     * deviceSize only affects the copy of a cached device; when the cache is empty, or overrides
     * are active, buildDevice reads the size itself and this argument is ignored.
     */
    fun getDevice(
        sendResettableId: Boolean = false,
        deviceSize: DeviceSize? = null
    ): BidRequest.Device {
        val startTimeInMilliseconds =
            System.currentTimeMillis()
        val tags =
            setOf(LogCategory.DeviceInfo).map { logCategory -> logCategory.toJoeLogTag() }
        Logger.analytics.trace("DeviceInfo creation was started")
            .addTagList(tags)
            .putAll(
                mapOf(
                    AnalyticsKey.StartTime to startTimeInMilliseconds
                )
            )
            .emit()

        // With device overrides active the device is always rebuilt and never cached
        val device = if (isDeviceOverrideEnabled() && CustomDeviceSettings.hasConnection()
        ) {
            buildDevice(sendResettableId = sendResettableId)
        } else {

            // The size is resolved before the cache check, but only the cached branch uses it.
            val size = deviceSize ?: deviceData.getScreenSize()
            val width = size.width
            val height = size.height

            val cached = cachedDevice
            if (cached != null) {
                // Connection type, extension and ad id can change between requests, so they are
                // read again on every call.
                val connectionType = deviceData
                    .getConnectionType().toConnectionType()

                val buildExt = buildDeviceExt(sendResettableId)
                val adId = idProvider.getAdId(sendResettableId)

                // All other fields keep their values from the first build, so later changes to
                // custom language, model, carrier and similar settings do not reach cached
                // results.
                cached.copy(
                    w = width,
                    h = height,
                    connectiontype = connectionType,
                    ext = buildExt,
                    ifa = adId
                ) ?: let {
                    val newDevice = buildDevice(sendResettableId = sendResettableId)
                    cachedDevice = newDevice
                    newDevice
                }
            } else {
                // The first non-override call fills the cache, and every later call takes the copy
                // branch.
                val newDevice = buildDevice(sendResettableId = sendResettableId)
                cachedDevice = newDevice
                newDevice
            }
        }

        val endTimeInMilliseconds =
            System.currentTimeMillis()
        Logger.analytics.trace("DeviceInfo creation was finished")
            .addTagList(tags)
            .putAll(
                mapOf(
                    AnalyticsKey.StartTime to startTimeInMilliseconds,
                    AnalyticsKey.TimeElapsedMS to (endTimeInMilliseconds - startTimeInMilliseconds)
                )
            )
            .emit()

        return device
    }

    /**
     * Reads every device value, taking the CustomDeviceSettings value for size, language, model,
     * OS version, screen PPI, tablet flag and carrier whenever it is non-null.
     */
    private fun buildDevice(
        sendResettableId: Boolean
    ): BidRequest.Device {
        val deviceId = deviceData.getDeviceId()
        val androidID = deviceData.getAndroidId()
        val mac = deviceData.getMacAddress()
        val customDeviceSize = CustomDeviceSettings.customDeviceSize
            ?: deviceData.getScreenSize()
        val width = customDeviceSize.width
        val height = customDeviceSize.height
        val userAgent = deviceData.getUserAgent()
        val customLanguage = CustomDeviceSettings.customLanguage
        val language = customLanguage ?: deviceData.getLanguage2()
        val manufacturer = deviceData.getManufacturer()
        val customDeviceModel = CustomDeviceSettings.customDeviceModel
        val model = customDeviceModel ?: deviceData.getModel()
        val customOSVersion = CustomDeviceSettings.customOSVersion
        val os = customOSVersion ?: deviceData.getOsVersion()
        val deviceName = deviceData.getDeviceName()
        val connectionType = deviceData
            .getConnectionType().toConnectionType()
        // Device id, Android id and MAC are sent only as SHA-1 and MD5 digests; the raw values are
        // not placed in the device.
        val sha1DeviceId = HashUtils.digest(deviceId, "SHA-1")
        val md5DeviceId = HashUtils.digest(deviceId, "MD5")
        val sha1AndroidID = HashUtils.sha1(androidID)
        val md5AndroidID = HashUtils.digest(androidID, "MD5")
        val sha1MacId = HashUtils.digest(mac, "SHA-1")
        val md5MacId = HashUtils.digest(mac, "MD5")

        val customPpi = CustomDeviceSettings.customScreenPPI
        val ppi = customPpi ?: deviceData.getScreenPpi()
        val isTablet = CustomDeviceSettings.isTablet
        val deviceType = isTablet ?: deviceData.isTablet()
        // A tablet flag from either source picks TABLET; otherwise the type is MOBILE.
        val deviceTypeEnum = if (deviceType) DeviceType.TABLET else DeviceType.MOBILE
        val mccMnc = deviceData.getMccMnc()
        val customCarrier = CustomDeviceSettings.customCarrier
        val carrier = customCarrier ?: deviceData.getCarrierName()
        val adId = idProvider.getAdId(allowFetch = sendResettableId)
        val buildExt = buildDeviceExt(sendResettableId)
        // Arguments are positional and must follow the BidRequest.Device constructor order; apart
        // from the values above and the fixed 0, "Android" and 1, every argument is null.
        return BidRequest.Device(
            0,
            userAgent,
            null,
            null,
            sha1DeviceId,
            md5DeviceId,
            sha1AndroidID,
            md5AndroidID,
            null,
            carrier,
            language,
            manufacturer,
            model,
            "Android",
            os,
            deviceName,
            width,
            height,
            ppi,
            null,
            1,
            null,
            connectionType,
            deviceTypeEnum,
            null,
            adId,
            sha1MacId,
            md5MacId,
            null,
            mccMnc,
            buildExt
        )
    }

    /**
     * The when expressions are exhaustive, so any new NetworkType or Generation value needs its
     * own branch here. Mobile networks are split by generation into CELL_* values.
     */
    private fun NetworkType.toConnectionType(): ConnectionType? {
        return when (this) {
            NetworkType.Ethernet -> ConnectionType.ETHERNET
            NetworkType.Unknown -> ConnectionType.CONNECTION_UNKNOWN
            NetworkType.Wifi -> ConnectionType.WIFI
            is NetworkType.Mobile -> {
                when (generation) {
                    NetworkType.Mobile.Generation.UNKNOWN -> ConnectionType.CELL_UNKNOWN
                    NetworkType.Mobile.Generation.TWO -> ConnectionType.CELL_2G
                    NetworkType.Mobile.Generation.THREE -> ConnectionType.CELL_3G
                    NetworkType.Mobile.Generation.FOUR -> ConnectionType.CELL_4G
                    NetworkType.Mobile.Generation.FIVE -> ConnectionType.CELL_5G
                }
            }
        }
    }
}
