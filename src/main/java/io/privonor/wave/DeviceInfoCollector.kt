/*
 * Builds a DeviceInfo2 object that combines a one-time snapshot of device and app data with
 * lookups that are recomputed on every read. collect reads the sticky battery broadcast, the
 * tablet resource flag, package info, app label, Android id and screen size once, and passes them
 * to DeviceInfoSnapshot. In the snapshot, members with getters, such as memory, locale, time zone,
 * uptime, tracking and advertising ids and external storage, are evaluated on every access.
 * Members with plain initialisers, such as internal storage, build fields and most environment
 * values, are fixed when the snapshot is built. Storage figures come from the private StatFs
 * helpers of the outer class, which the inner snapshot reaches through its outer reference.
 */
package io.privonor.wave

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.graphics.Point
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import java.util.Locale
import java.util.TimeZone

/**
 * Collects and aggregates device hardware and software metadata.
 */
internal class DeviceInfoCollector(
    private val context: Context,
    private val advertisingIdProvider: GpsAdIdProvider,
    private val requestInfoProvider: RequestInfoProvider,
) {

    /**
     * Free bytes are block size times available blocks, e.g. 4_096 × 1_000_000 = 4_096_000_000;
     * null when not mounted, so callers can tell "unavailable" from zero free space.
     */
    private fun availableExternalStorage(): Long? {
        return if (isExternalStorageMounted()) {
            val externalStatFs = StatFs(Environment.getExternalStorageDirectory().path)
            externalStatFs.blockSizeLong * externalStatFs.availableBlocksLong
        } else null
    }

    /**
     * The data directory is always queried, so this result is never null, unlike the external
     * variants.
     */
    private fun availableInternalStorage(): Long {
        val internalStatFs = StatFs(Environment.getDataDirectory().path)
        return internalStatFs.blockSizeLong * internalStatFs.availableBlocksLong
    }

    /**
     * Same product as the free-space helper, but using the total block count instead of the
     * available blocks.
     */
    private fun totalExternalStorage(): Long? {
        return if (isExternalStorageMounted()) {
            val externalStatFs = StatFs(Environment.getExternalStorageDirectory().path)
            externalStatFs.blockSizeLong * externalStatFs.blockCountLong
        } else null
    }

    private fun totalInternalStorage(): Long {
        val internalStatFs = StatFs(Environment.getDataDirectory().path)
        return internalStatFs.blockSizeLong * internalStatFs.blockCountLong
    }

    /**
     * Only the fully mounted state counts, so read-only or removed media make both external
     * helpers return null.
     */
    private fun isExternalStorageMounted(): Boolean =
        Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    internal fun collect(): RootDetector {
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Registering a null receiver for this sticky broadcast returns the last battery intent
        // without subscribing; if it is null, status, level and scale all fall back to -1.
        val batteryStatus: Intent? = context.registerReceiver(null, ifilter)
        val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        // A full battery also counts as charging, while the -1 fallback status counts as not
        // charging.
        val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL
        val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1

        // A missing or unreadable resource falls back to MOBILE instead of failing the whole
        // collection.
        val type = try {
            if (context.resources.getBoolean(R.bool.privonor_isTablet)) "TABLET" else "MOBILE"
        } catch (_: Exception) {
            "MOBILE"
        }

        val packageName: String = context.packageName
        // Null when the lookup throws, which later makes getAppVersion return null.
        val packageInfo = getPackageInfo2(context)
        val appLabel: CharSequence =
            context.packageManager.getApplicationLabel(context.applicationInfo)
        val isRooted = DisplayUtils.isRooted()
        val androidId: String = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // Captured once; resolution, getScreenWidth and getScreenHeight are all derived from this
        // single Point.
        val screenSize = DisplayUtils.getScreenSize(context)

        return DeviceInfoSnapshot(
          isCharging, level, scale, screenSize, type, type == "TABLET", androidId,
          packageName, appLabel, packageInfo
        )
    }

    private fun getPackageInfo2(context: Context): PackageInfo? {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Declared inner so its getters can call the collector's storage helpers and providers through
     * the outer instance.
     */
    inner class DeviceInfoSnapshot(
        override val isCharging: Boolean,
        private val level: Int,
        private val scale: Int,
        private val screenSize: Point,
        override val deviceType: String?,
        override val isTablet: Boolean,
        override val androidId: String,
        override val packageName: String,
        private val appLabel: CharSequence,
        private val packageInfo: PackageInfo?,
    ) : RootDetector {
        /**
         * Re-reads the current environment on each access; a name ABC yields "abcRelease".
         */
        override val buildType: String
            get() = "${SdkEnvironment.current.name.lowercase()}Release"
        /**
         * E.g. a Point of 1080 by 2400 gives "1080x2400".
         */
        override val resolution: String
            get() = "${screenSize.x}x${screenSize.y}"
        /**
         * Fixed at construction, unlike buildType, so a later environment switch changes buildType
         * but not this value, buildVariant or environmentName.
         */
        override val baseUrl: String = SdkEnvironment.current.url
        override val locale: String
            get() = Locale.getDefault().toString()
        override val timeZone: String
            get() = TimeZone.getDefault().id
        override val buildVariant: String = SdkEnvironment.current.name.lowercase()
        override val environmentName: String = SdkEnvironment.current.name.lowercase()
        override val sdkVersion: String = "1.8.0"
        override val uptime: String
            get() = getFormattedUptime()
        /**
         * These Runtime figures describe the current process heap, not device RAM, and change
         * between reads.
         */
        override val totalMemory: Long
            get() = Runtime.getRuntime().totalMemory()
        override val freeMemory: Long
            get() = Runtime.getRuntime().freeMemory()
        override val maxMemory: Long
            get() = Runtime.getRuntime().maxMemory()
        override val processorCount: Int
            get() = Runtime.getRuntime().availableProcessors()
        override val deviceModel: String = Build.MODEL
        override val brand: String = Build.BRAND
        override val hardwareModel: String = Build.MODEL
        override val buildId: String = Build.ID
        override val cpuAbi: String = Build.CPU_ABI
        override val manufacturer: String = Build.MANUFACTURER
        override val isAndroid: Boolean? = true
        override val isEmulator: Boolean?
            get() = Build.FINGERPRINT.contains("generic")
        override val trackingId: String
            get() = requestInfoProvider.userId()
        /**
         * Uses the non-blocking lookup and substitutes an empty string when no id is available
         * yet.
         */
        override val advertisingId: String
            get() = advertisingIdProvider.getAdId(allowFetch = false) ?: ""
        override val appName: String
            get() = appLabel.toString()
        override val availableExternalStorage: Long?
            get() = this@DeviceInfoCollector.availableExternalStorage()
        override val totalExternalStorage: Long?
            get() = this@DeviceInfoCollector.totalExternalStorage()
        /**
         * Both internal storage values are fixed when the snapshot is built, while the external
         * ones are recomputed on every read.
         */
        override val totalInternalStorage: Long? = this@DeviceInfoCollector.totalInternalStorage()
        override val availableInternalStorage: Long = this@DeviceInfoCollector.availableInternalStorage()
        /**
         * The level is scaled by 100 before dividing, e.g. level 3 and scale 4 give 300.0 / 4 =
         * 75.0.
         */
        override val batteryPercent: Double?
            get() = if (level < 0 || scale <= 0) null else (level * 100).toDouble() / scale

        override fun getScreenWidth(): Int = screenSize.x
        override fun getScreenHeight(): Int = screenSize.y

        override fun getAppVersion(): String? {
            return packageInfo?.versionName
        }

        override fun appBuild(): String? = packageInfo?.let { PackageInfoCompat.getLongVersionCode(it).toString() }

        override fun isRooted(): Boolean = DisplayUtils.isRooted()

        /**
         * Subtracts time since boot from the wall clock, so the formatted value is the boot
         * moment: now 10_000_000 and elapsed 4_000_000 give 6_000_000.
         */
        private fun getFormattedUptime(): String {
            val currentTimeInMillis = System.currentTimeMillis()
            val timeInMillis = currentTimeInMillis - SystemClock.elapsedRealtime()
            return TimeUtils.formatTimestamp(timeInMillis) ?: ""
        }

    }

}
