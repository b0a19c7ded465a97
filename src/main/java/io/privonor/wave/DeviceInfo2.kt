/*
 * Collects device, hardware, network, power and installed-package facts from Android system
 * services, settings and Build constants, one value per getter. Nearly every getter wraps its
 * lookup in traced. traced emits a start event and a timed finish event only when a trace logger
 * is present; otherwise it just runs the lookup. Each lookup catches its own exceptions and falls
 * back to an empty string, zero, false, -1 or null, so callers get a value rather than an
 * exception. The Bluetooth getters first consult isManifestPermissionDeclared and
 * isPermissionGranted, and the window manager is resolved lazily for the screen-size lookup.
 */
package io.privonor.wave

import android.Manifest
import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager
import android.webkit.WebSettings

import java.util.Locale

/**
 * context supplies system services, settings, resources and the package manager;
 * connectionProvider is used only by getConnectionType.
 */
class DeviceInfo2(
    private val context: Context,
    private val connectionProvider: NetworkTypeDetector,
) {
    /**
     * Resolved on the first getScreenSize call and reused afterwards; Kotlin's default lazy is
     * synchronized, so concurrent first calls still share one instance.
     */
    private val windowManagerProvider = lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    private val windowManager: WindowManager
        get() = windowManagerProvider.value

    // Runs the block; when a trace logger is available, logs start and finish events with timings.
    private inline fun <T> traced(
        startMessage: String,
        finishMessage: String,
        finishData: (T) -> Map<String, Any?> = { emptyMap() },
        block: () -> T,
    ): T {
        // Stays empty, so passing it to addTimestampAndEnd and addTags adds no tags beyond
        // TraceTags.deviceInfo().
        val tags = emptyArray<QualifiedName>()
        // Without a logger the block runs directly, with no events and no timing taken.
        val logger = currentTraceLogger() ?: return block()
        val startTime = System.currentTimeMillis()
        // The start event is emitted before the block runs and carries StartTime as data. If the
        // block throws, the exception leaves traced and no finish event is sent.
        val startEvent = logger.event(startMessage)
        startEvent.addTags(TraceTags.deviceInfo())
        startEvent.addTimestampAndEnd(tags, startTime, "StartTime")
        val result = block()
        val finishEvent = logger.event(finishMessage)
        finishEvent.addTags(TraceTags.deviceInfo())
        finishEvent.addTags(*tags)
        // finishData(result) is merged with the timing map, and on a key clash the timing values
        // win. Example: a start at 1000 ms and a finish at 1250 ms give StartTime 1000 and
        // TimeElapsedMS 250.
        finishEvent.addMergedAttributesAndEnd(
            finishData(result),
            mapOf(
                "StartTime" to startTime,
                "TimeElapsedMS" to System.currentTimeMillis() - startTime,
            ),
        )
        return result
    }

    fun getAndroidId(): String =
        traced("Android id fetch was started", "Android id fetch was finished") {
            try {
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Exception) {
                Logger2.e(Logger2.LogCategory.Unknown, "Unknown error happened", e)
                ""
            }
        }

    fun getUserAgent(): String =
        traced("User agent fetch was started", "User agent fetch was finished") {
            try {
                // Like getAndroidId, any failure is logged under the Unknown category and the
                // empty string is returned.
                WebSettings.getDefaultUserAgent(context)
            } catch (e: Exception) {
                Logger2.e(Logger2.LogCategory.Unknown, "Unknown error happened", e)
                ""
            }
        }

    fun getCarrierName(): String? =
        traced("Carrier fetch was started", "Carrier fetch was finished") {
            try {
                // The safe cast leaves null when the service is absent or of another type, and
                // that null is returned as is. A thrown exception goes to reportException with
                // SecurityException listed, then also yields null.
                val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                manager?.networkOperatorName
            } catch (e: Exception) {
                ErrorLogger.report(e, listOf(SecurityException::class.java))
                null
            }
        }

    fun getConnectionType(): NetworkType =
        traced("ConnectionTypeFetch was started", "ConnectionTypeFetch was finished") {
            // There is no fallback here: exceptions from getNetworkType pass through traced to the
            // caller.
            connectionProvider.getNetworkType()
        }

    fun getDeviceId(): String =
        traced("Device id fetch was started", "Device id fetch was finished") {
            try {
                // From Android Q on, nothing is queried and the empty string is returned. Below Q,
                // a missing service or a null IMEI also gives the empty string.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                    manager?.imei ?: ""
                } else {
                    ""
                }
            } catch (e: Exception) {
                ErrorLogger.report(e, listOf(SecurityException::class.java))
                ""
            }
        }

    /**
     * The Build getters read static constants and are not traced.
     */
    fun getDeviceName(): String =
        Build.DEVICE

    fun getManufacturer(): String =
        Build.MANUFACTURER

    fun getModel(): String =
        Build.MODEL

    fun getOsVersion(): String =
        Build.VERSION.RELEASE

    fun getUptimeMillis(): Long =
        traced("Device uptime fetch was started", "Device uptime fetch was finished") {
            // Milliseconds since boot, not counting deep sleep.
            SystemClock.uptimeMillis()
        }

    /**
     * Only the language code of the default locale, without country, e.g. "en" for en_US.
     */
    fun getLanguage2(): String =
        Locale.getDefault().language

    fun getMacAddress(): String =
        traced("MacAddress fetch was started", "MacAddress fetch was finished") {
            try {
                val manager = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                // A missing WifiManager or missing connection info yields the empty string.
                manager?.connectionInfo?.macAddress ?: ""
            } catch (e: Exception) {
                ErrorLogger.report(e, listOf(SecurityException::class.java))
                ""
            }
        }

    fun getMccMnc(): String =
        traced("MccMnc fetch was started", "MccMnc fetch was finished") {
            try {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE)
                // networkOperator holds the MCC followed by the MNC. A service of another type, a
                // null value or a caught exception all end in the empty string through the
                // trailing elvis.
                if (tm is TelephonyManager) {
                    tm.networkOperator
                } else {
                    null
                }
            } catch (e: Exception) {
                ErrorLogger.report(e, listOf(SecurityException::class.java))
                null
            } ?: ""
        }

    fun getMemoryInfo(): ActivityManager.MemoryInfo? =
        traced("Memory info fetch was started", "Memory info fetch was finished") {
            try {
                val manager = context.getSystemService(Context.ACTIVITY_SERVICE)
                if (manager is ActivityManager) {
                    // getMemoryInfo fills the passed object in place, so a fresh MemoryInfo is
                    // made on each call and returned once filled. A missing ActivityManager
                    // returns null.
                    val info = ActivityManager.MemoryInfo()
                    manager.getMemoryInfo(info)
                    return@traced info
                }
                return@traced null
            } catch (e: Exception) {
                Logger2.e(Logger2.LogCategory.Unknown, "Unknown error happened", e)
                null
            }
        }

    fun getNearbyBluetoothDeviceCount(): Int =
        traced("Nearby bluetooth devices was started", "Nearby bluetooth devices was finished") {
            try {
                // All four checks must pass: declaration and grant for both BLUETOOTH_CONNECT and
                // BLUETOOTH. && stops at the first false, and each declaration check reads the
                // package info anew. A failed check gives 0 without touching the adapter.
                if (isManifestPermissionDeclared(Manifest.permission.BLUETOOTH_CONNECT) &&
                    isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT) &&

                    isManifestPermissionDeclared(Manifest.permission.BLUETOOTH) &&
                    isPermissionGranted(Manifest.permission.BLUETOOTH)
                ) {
                    val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE)
                    (bluetoothManager as? BluetoothManager)?.adapter?.bondedDevices?.size ?: 0
                } else {
                    0
                }
            } catch (e: Exception) {
                Logger2.e(Logger2.LogCategory.Unknown, "Unknown error happened", e)
                0
            }
        }

    fun getRunningAppsCount(): Int =
        traced("Running apps count fetch was started", "Running apps count fetch was finished") {
            try {
                val manager = context.getSystemService(Context.ACTIVITY_SERVICE)
                (manager as? ActivityManager)?.getRunningServices(100)?.size ?: 0
            } catch (e: Exception) {
                Logger2.e(Logger2.LogCategory.Unknown, "Unknown error happened", e)
                0
            }
        }

    fun getScreenSize(): DeviceSize =
        traced(
            "Screen size fetch was started",
            "Screen size fetch was finished",
            finishData = { size -> mapOf("Width" to size.width, "Height" to size.height) },
        ) {
            try {
                // API 30 and later use the maximum window bounds. Earlier versions read the real
                // display metrics into a Rect at the origin, so width() and height() equal the
                // pixel counts. Example: 1080 by 2400 metrics give DeviceSize(1080, 2400).
                val bounds = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    windowManager.maximumWindowMetrics.bounds
                } else {
                    val displayMetric = DisplayMetrics()
                    @Suppress("DEPRECATION")
                    windowManager.defaultDisplay.getRealMetrics(displayMetric)

                    Rect(0, 0, displayMetric.widthPixels, displayMetric.heightPixels)
                }

                DeviceSize(
                    bounds.width(),
                    bounds.height(),
                )
            } catch (e: Exception) {
                Logger2.e(Logger2.LogCategory.Unknown, "Unknown error happened", e)
                // DeviceSize() with its default values is the fallback.
                DeviceSize()
            }
        }

    fun getScreenBrightness(): Int =
        traced("Screen brightness fetch was started", "Screen brightness fetch was finished") {
            try {
                // getInt without a default throws SettingNotFoundException when the setting is
                // missing, and the catch turns that into 0.
                Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
            } catch (e: Exception) {
                Logger2.e(Logger2.LogCategory.Unknown, "Unknown error happened", e)
                0
            }
        }

    // The screen density in dots per inch, e.g. 160 for an mdpi screen.
    fun getScreenPpi(): Int =
        traced("Screen PPI fetch was started", "Screen PPI fetch was finished") {
            context.resources.displayMetrics.densityDpi
        }

    // Returns the number of installed apps, or 0 when the list cannot be read.
    fun getGpInstalledAppsCount(): Int =
        traced("GP installed apps num fetch was started", "GP installed apps num fetch was finished") {
            getInstalledApps()?.size ?: 0
        }

    fun isAirplaneModeOn(): Boolean =
        traced("AirplaneMode state fetch was started", "AirplaneMode state fetch was finished") {
            try {
                // The key is read with 0 as the default, so a missing setting means off and any
                // non-zero value counts as on.
                return@traced Settings.System.getInt(
                    context.contentResolver,
                    Settings.Global.AIRPLANE_MODE_ON,
                    0,
                ) != 0
            } catch (e: Exception) {
                Logger2.e(Logger2.LogCategory.Unknown, "Unknown error happened", e)
                return@traced false
            }
        }

    fun isBluetoothAvailable(): Boolean? =
        traced("Bluetooth availability fetch was started", "Bluetooth availability fetch was finished") {
            try {
                // Returns null when permissions are missing, when the manager or adapter is
                // absent, or on failure, so null means unknown rather than off. Returns true only
                // for STATE_ON and false for states such as turning on or off.
                return@traced if (isManifestPermissionDeclared(Manifest.permission.BLUETOOTH_CONNECT) &&
                    isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT) &&

                    isManifestPermissionDeclared(Manifest.permission.BLUETOOTH) &&
                    isPermissionGranted(Manifest.permission.BLUETOOTH)
                ) {
                    val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE)
                    (bluetoothManager as? BluetoothManager)?.adapter?.let {
                        it.state == BluetoothAdapter.STATE_ON
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger2.e(Logger2.LogCategory.Unknown, "Unknown error happened", e)
                return@traced null
            }
        }

    fun isPowerSaveMode(): Boolean =
        traced("PowerSaveMode state fetch was started", "PowerSaveMode state fetch was finished") {
            try {
                val powerManager = context.getSystemService(Context.POWER_SERVICE)
                (powerManager as? PowerManager)?.isPowerSaveMode ?: false
            } catch (e: Exception) {
                Logger2.e(Logger2.LogCategory.Unknown, "Unknown error happened", e)
                false
            }
        }

    fun isTablet(): Boolean =
        traced("IsTablet fetch was started", "IsTablet fetch was finished") {
            try {
                // Reads a boolean resource. Any failure, such as a missing resource, gives false
                // and, unlike the other getters, is not logged.
                context.resources.getBoolean(
                    R.bool.privonor_isTablet,
                )
            } catch (e: Exception) {
                false
            }
        }

    fun getBatteryInfo(): Pair<Int, Int>? =
        traced("Battery info fetch was started", "Battery info fetch was finished") {
            try {
                val bm = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager

                // Capacity is a percentage, and -1 marks a missing BatteryManager. Example: 85%
                // while charging gives Pair(85, BATTERY_STATUS_CHARGING).
                val computedBatteryLevel = bm?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -1

                // Before O, the status comes from the sticky ACTION_BATTERY_CHANGED broadcast.
                // registerReceiver with a null receiver returns the last sticky intent without
                // registering anything, and -1 covers a missing intent or extra.
                val computedBatteryStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    bm?.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS) ?: -1
                } else {
                    val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                    val intent = context.registerReceiver(null, filter)
                    intent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
                }
                // First holds the level, second holds the status.
                return@traced Pair(computedBatteryLevel, computedBatteryStatus)
            } catch (e: Exception) {
                Logger2.e(Logger2.LogCategory.Unknown, "Unknown error happened", e)
                return@traced null
            }
        }

    fun getInstalledApps(): List<InstalledApplication>? {
        return traced("Installed apps count fetch was started", "Installed apps count fetch was finished") {
            try {
                val packages: List<ApplicationInfo> =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Tiramisu and later need the ApplicationInfoFlags overload; below that
                        // the int-flag overload is used.
                        context.packageManager.getInstalledApplications(
                            PackageManager.ApplicationInfoFlags.of(
                                PackageManager.GET_META_DATA.toLong(),
                            ),
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        context.packageManager.getInstalledApplications(
                            PackageManager.GET_META_DATA,
                        )
                    }

                // Presized to the package count, with one entry added per package.
                val result = ArrayList<InstalledApplication>(packages.size)

                for (packageInfo in packages) {
                    val packageName = packageInfo.packageName
                    // A set FLAG_SYSTEM bit marks an app that is part of the system image.
                    val isSystemApp = (packageInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0

                    // R and later read the installer from InstallSourceInfo; earlier versions use
                    // the older getter. An exception here, for example for a package removed
                    // during the loop, abandons the whole list and returns null.
                    val installer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        context.packageManager.getInstallSourceInfo(packageInfo.packageName)
                            .installingPackageName
                    } else {
                        @Suppress("DEPRECATION")
                        context.packageManager.getInstallerPackageName(packageInfo.packageName)
                    }

                    result.add(
                        InstalledApplication(
                            packageName,
                            isSystemApp,
                            installer,
                        ),
                    )
                }

                return@traced result
            } catch (e: Exception) {
                Logger2.e(Logger2.LogCategory.Unknown, "Unknown error happened", e)
                return@traced null
            }
        }
    }

    private fun isManifestPermissionDeclared(permission: String) =
        try {
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong()),
                )
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_PERMISSIONS,
                )
            }
            // Null requestedPermissions, as for an app declaring none, counts as not declared.
            packageInfo.requestedPermissions?.any { it == permission } ?: false
        } catch (e: Exception) {
            Logger2.e(Logger2.LogCategory.Unknown, "Unknown error happened", e)
            false
        }

    private fun isPermissionGranted(permission: String) =
        try {
            // Any exception counts as not granted.
            context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        } catch (e: Exception) {
            Logger2.e(Logger2.LogCategory.Unknown, "Unknown error happened", e)
            false
        }

    /**
     * packageName is private, so callers cannot read it, yet it still takes part in the generated
     * equals, hashCode and toString.
     */
    data class InstalledApplication(
        private val packageName: String?,
        val isSystemApp: Boolean,
        val installer: String?,
    )
}
