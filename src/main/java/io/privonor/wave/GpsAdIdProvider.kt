/*
 * Supplies the device advertising ID and whether Google Play Services is available, keeping each
 * value in memory and in SharedPrefs, and reports new IDs to an AdIdCallback. refresh starts both
 * platform lookups on the io executor, once per instance. Each lookup writes its result to storage
 * and to its in-memory field on the cpu executor. The getters read memory first, then storage, and
 * call the platform only when the caller allows it, wrapping the lookup in analytics start and
 * finish entries. Because the fields are written later on the cpu executor, a caller can still see
 * null for a short while after a lookup has returned.
 */
package io.privonor.wave

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import io.privonor.wave.AnalyticsLogger.LogCategory
import io.privonor.wave.AnalyticsKey.Duration
import io.privonor.wave.AnalyticsKey.NewValue
import io.privonor.wave.AnalyticsKey.OldValue
import io.privonor.wave.AnalyticsKey.StartTime
import io.privonor.wave.threading.cpuExecutor
import io.privonor.wave.threading.ioExecutor

internal class GpsAdIdProvider(
    private val context: Context,
    private val storage: PreferenceStore,
    private val adIdListener: AdIdCallback
) {
    /**
     * In-memory copy of the advertising ID; null until a fetch succeeds or getCachedAdId reads a
     * stored value.
     */
    private var cachedAdId: String? = null
    /**
     * Set by refresh and never reset, so every later refresh call on this instance returns at
     * once.
     */
    private var refreshStarted: Boolean = false
    /**
     * Null means unknown, so fetchGpsAvailability falls back to storage or a live check.
     */
    private var gpsAvailable: Boolean? = null

    /**
     * Checks the availability of Google Play Services.
     *
     * @return `true` if Google Play Services is available, `false` if it is not, and `null` if it could not be determined.
     */
    private fun checkGpsAvailability(
    ): Boolean? {
        try {
            AnalyticsLogger.debug(LogCategory.GPS,  "Checking for GPS availability")
            // Any status other than SUCCESS counts as unavailable, including states where Play
            // Services is installed but needs an update or is disabled.
            val result = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
            AnalyticsLogger.debug(LogCategory.GPS, "Received GPS availability result",
                NewValue to result)
            // The stored flag and the field are written later on the cpu executor, while the
            // result goes back to the caller at once.
            cpuExecutor {
                storage.putBoolean(STORAGE_KEY_GPS_AVAILABLE, result)
                gpsAvailable = result
            }
            return result
        } catch (e: Exception) {
            AnalyticsLogger.error(LogCategory.Unknown, "Unknown error happened", e)
        }
        // Reached only when the check threw; nothing is stored, so a later call can check again.
        return null
    }

    /**
     * Fetches the advertising ID and stores it asynchronously.
     *
     */
    private fun fetchGpsAdId(): String? {
        val resultAdId = try {
            AnalyticsLogger.debug(LogCategory.GPS, "Requesting GPS ad id")
            // Blocking call into Play Services that must not run on the main thread; refresh runs
            // it on the io executor.
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (e: Exception) {
            AnalyticsLogger.error(LogCategory.Unknown, "Unknown error happened", e)
            // A failure yields null, which skips storing and notifying below.
            null
        }
        resultAdId?.let {
            AnalyticsLogger.debug(LogCategory.GPS , "Received GPS ad id",
                NewValue to it, OldValue to cachedAdId)
            // Storing, caching and notifying happen in one cpu task, so onAdIdReceived fires only
            // after the ID is persisted.
            cpuExecutor {
                storage.putString(STORAGE_KEY_GOOGLE_AD_ID, it)
                cachedAdId = it
                adIdListener.onAdIdReceived(it)
            }
        }

        return resultAdId
    }

    /**
     * Refreshes the advertising ID and Google Play Services availability.
     */
    fun refresh() {
        // do not regenerate every single time
        if (this.refreshStarted) return
        this.refreshStarted = true

        AnalyticsLogger.info(LogCategory.Init, LogCategory.GPS, "Refreshing GPS data")
        // The ID fetch and the availability check run as separate io tasks, so neither waits for
        // the other.
        ioExecutor {
            fetchGpsAdId()
        }
        ioExecutor {
            checkGpsAvailability()
        }
        // Gives the listener the known ID at once or after a short wait; on a first run with
        // nothing stored it can receive null here, while fetchGpsAdId reports the fresh ID
        // separately.
        withAdId {
            adIdListener.onAdIdReceived(it)
        }
    }

    /**
     * Answers from memory, else from storage, else from a live check only when allowCheck is true,
     * else null.
     */
    fun fetchGpsAvailability(allowCheck: Boolean): Boolean? {
        // log the start time and the duration of the fetch
        val startTime = System.currentTimeMillis()
        val logTags = arrayOf(LogCategory.GPS).map { it.toJoeLogTag() }
        val startEntry = AnalyticsLogger.newEntry("GPS availability fetch was started")
        startEntry.tags(logTags)
        startEntry.data(mapOf("StartTime" to startTime))
        startEntry.send()

        val result = gpsAvailable ?: run {
            // contains is checked first so that a stored false counts as an answer and is not
            // mistaken for a missing value.
            if (storage.preferences.contains(STORAGE_KEY_GPS_AVAILABLE)) {
                val available = storage.preferences.getBoolean(STORAGE_KEY_GPS_AVAILABLE, false)
                gpsAvailable = available
                available
            } else if (allowCheck) {
                checkGpsAvailability()
            } else {
                null
            }
        }

        val finishEntry = AnalyticsLogger.newEntry("GPS availability fetch was finished")
        finishEntry.tags(logTags)
        // Duration is the elapsed milliseconds; for example, a start at 1000 and an end at 1040
        // gives 40.
        finishEntry.data(
            (emptyMap<AnalyticsKey, Any>() + mapOf(StartTime to startTime, Duration to System.currentTimeMillis() - startTime))
                .mapKeys { it.key.toString() }
        )
        finishEntry.send()
        return result
    }

    /**
     * Reads memory first, then storage, and caches a stored value so later calls skip storage.
     */
    private fun getCachedAdId(): String? {
        return cachedAdId ?: run {
            storage.getString2(STORAGE_KEY_GOOGLE_AD_ID)?.also {
                cachedAdId = it
            }
        }
    }

    /**
     * Calls back at once when an ID is known; otherwise it calls back once more from the cpu
     * executor after the 500 wait, with whatever is cached by then, which may still be null.
     */
    private fun withAdId(callback: (String?) -> Unit) {
        getCachedAdId()?.let {
            callback(it)
            return
        }
        // give it a bit of timeout to check if it's updated
        cpuExecutor(500) { callback(getCachedAdId()) }
    }

    /**
     * With allowFetch false this never calls Play Services; with true it fetches synchronously
     * only when both memory and storage miss.
     */
    private fun resolveAdId(allowFetch: Boolean): String? {
        return if (allowFetch) {
            getCachedAdId() ?: run {
                fetchGpsAdId()
            }
        } else {
            getCachedAdId()
        }
    }

    /**
     * Returns the advertising ID, fetching it if necessary.
     *
     * @param allowFetch A boolean flag indicating whether to allow fetching the advertising
     * Id if it is not present in cache. Defaults to `false`.
     * @return The advertising ID. If `allowFetch` is `false`, it returns the cached advertising ID, which may be `null`.
     */
    fun getAdId(allowFetch: Boolean = false, trackTiming: Boolean = true): String? {
        // When trackTiming is false, the same lookup runs without the start and finish log
        // entries.
        if (trackTiming) {
            // log the start time and the duration of the fetch
            val startTime = System.currentTimeMillis()
            val logTags = arrayOf(LogCategory.GPS).map { it.toJoeLogTag() }
            val startEntry = AnalyticsLogger.newEntry("GPS ad id fetch was started")
            startEntry.tags(logTags)
            startEntry.data(mapOf("StartTime" to startTime))
            startEntry.send()

            val adId = resolveAdId(allowFetch)

            val finishEntry = AnalyticsLogger.newEntry("GPS ad id fetch was finished")
            finishEntry.tags(logTags)
            finishEntry.data(
                (emptyMap<AnalyticsKey, Any>() + mapOf(StartTime to startTime, Duration to System.currentTimeMillis() - startTime))
                    .mapKeys { it.key.toString() }
            )
            finishEntry.send()
            return adId
        }
        return resolveAdId(allowFetch)
    }

    companion object {
        /**
         * Keys shared by the readers and the background writers; renaming them leaves values
         * already stored unreachable.
         */
        const val STORAGE_KEY_GOOGLE_AD_ID: String = "io.privonor.wave.GOOGLE_ADVERTISER_ID"

        const val STORAGE_KEY_GPS_AVAILABLE: String = "io.privonor.wave.GOOGLE_PLAY_SERVICES_AVAILABLE"
    }
}
