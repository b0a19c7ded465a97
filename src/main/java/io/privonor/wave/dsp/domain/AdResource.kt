/*
 * Tracks a remote ad asset by its url and remembers the local file path it was downloaded to.
 * Unless preload is false, construction starts a download on the CPU executor. download asks the
 * event bus to fetch the url, and on success stores the returned path through setLocalPath.
 * isLocallyAvailable checks that the stored path still exists on disk and evicts it when it does
 * not, so getLocalPath and localUri only ever return a path whose file currently exists. The
 * Transient fields hold runtime state only.
 */
package io.privonor.wave.dsp.domain

import android.net.Uri
import io.privonor.wave.LogKeys
import io.privonor.wave.Logger2 as Logger
import io.privonor.wave.ServiceLocator
import io.privonor.wave.threading.cpuExecutor
import java.io.File

abstract class AdResource(
    val url: String,
    val adId: String,
    @Transient private val preload: Boolean = true
) {
    @Transient
    private var downloading: Boolean = false

    /**
     * Volatile, because the path is written from the download callback and read through other
     * calls, so a write must be visible to every thread that later reads it.
     */
    @Transient
    @Volatile
    private var localPath: String? = null

    init {
        if (preload) {
            cpuExecutor { download() }
        }
    }

    /**
     * Synchronized, so the existence check and any eviction happen as one step for each instance.
     * If the stored file has vanished, the path is logged, then cleared and evicted, so later
     * calls return false until a new path is set.
     */
    @Synchronized
    open fun isLocallyAvailable(): Boolean {
        localPath?.let {
            val exists = File(it).exists()
            if (!exists) {
                Logger.warning(
                    Logger.LogCategory.AdResource,
                    "Resource was successfully downloaded but not available as file",
                    LogKeys.Ad.id to adId,
                    LogKeys.Resource.url to url,
                    "LocalPath" to it
                )
                evictLocalPath()
            }
            return exists
        }
        return false
    }

    open fun onAvailable() {}

    /**
     * Returns early when the file is already present. It also returns early when a download is
     * already marked as started, unless force is true. On success the callback stores the path; on
     * failure it only logs, which leaves localPath unchanged.
     */
    fun download(force: Boolean = false) {
        if (isLocallyAvailable()) {
            Logger.debug(
                Logger.LogCategory.AdResource,
                "Ad resource already available locally, skipping download",
                LogKeys.Ad.id to adId,
                LogKeys.Resource.url to url,
                "isVideo" to (this is VideoResource)
            )
            return
        }
        if (downloading && !force) {
            return
        }
        downloading = true
        Logger.info(
            Logger.LogCategory.AdResource,
            Logger.LogCategory.Network,
            "Downloading ad resource",
            LogKeys.Ad.id to adId, LogKeys.Resource.url to url
        )

        ServiceLocator.eventBus.loadAsync(
            url, {
                Logger.info(
                    Logger.LogCategory.AdResource,
                    Logger.LogCategory.Network,
                    "Successfully downloaded ad resource",
                    LogKeys.Ad.id to adId, LogKeys.Resource.url to url
                )
                downloading = false
                setLocalPath(it)
            },
            {
                Logger.error(
                    Logger.LogCategory.AdResource,
                    Logger.LogCategory.Network,
                    "Failed to download ad resource",
                    it,
                    LogKeys.Ad.id to adId, LogKeys.Resource.url to url
                )
                downloading = false
            }
        )
    }

    val localUri: Uri?
        get() = getLocalPath()?.let { Uri.parse(it) }

    val rawLocalPath: String? get() = localPath

    /**
     * Goes through isLocallyAvailable, so calling it can evict a stale path. rawLocalPath reads
     * the field directly without that check.
     */
    fun getLocalPath(): String? = if (isLocallyAvailable()) {
        localPath
    } else null

    /**
     * Does nothing when no path is stored. Otherwise it clears the field first and then asks the
     * event bus to evict the old path.
     */
    fun evictLocalPath() {
        localPath?.let {
            localPath = null
            ServiceLocator.eventBus.deleteCached(it)
        }
    }

    fun setLocalPath(path: String) {
        localPath = path
    }
}
