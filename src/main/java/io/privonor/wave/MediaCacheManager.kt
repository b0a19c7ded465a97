/*
 * Serves remote media either as a local file path or as text, downloading over HTTP into the file
 * store's "media" directory when no cached copy exists. Every cache hit or successful save goes
 * through recordDownload, which stamps the path with the current time in shared preferences and
 * adds it to a tracked set. cleanExpiredCache later uses those stamps to delete files older than
 * seven days, at most once per calendar day. The async entry points run the blocking work on
 * ioExecutor and hand results to the callbacks on cpuExecutor, while file writes and deletes are
 * also pushed to ioExecutor so callers do not wait on them.
 */
package io.privonor.wave

import android.text.format.DateUtils
import android.webkit.URLUtil
import io.privonor.wave.threading.cpuExecutor
import io.privonor.wave.threading.ioExecutor
import java.io.IOException
import java.io.InputStream

/**
 * [MediaCacheManager] is responsible for fetching, caching, and managing media files.
 * It leverages [HttpClient2] for network operations
 * and [FileStore] for local file storage, along with [SharedPrefs] to track
 * cached file metadata and handle cache expiration.
 */
internal class MediaCacheManager(
    private val client: HttpClient2,
    private val mediaStore: FileStore,
    private val prefs: PreferenceStore,
) {

    /**
     * Fetches the content of a media file from the specified [url].
     *
     * This function attempts to open a connection and retrieve the remote file's
     * byte content. If the operation succeeds, the resulting byte stream is returned
     * wrapped in a Result. If the connection fails or the fetched content is invalid
     * or empty, the function returns a failure Result containing the corresponding
     * IOException or error details.
     *
     * @param url The remote media file's URL to fetch.
     * @return A Result containing the fetched InputStream on success,
     *         or a failure containing an exception if the fetch fails.
     */
    private fun fetchStream(url: String): Result<InputStream> {
        // Any Exception thrown while requesting, including one from executeRequest, becomes a
        // failed Result instead of propagating to the caller.
        return try {
            val response = client.executeRequest(
                url = url,
                headers = mapOf("Accept-Encoding" to "gzip")
            )

            if (!response.isSuccessful) {
                response.close()
                return Result.failure(IOException("Unsuccessful response code received: ${response.code}"))
            }

            val body = response.body ?: run {
                response.close()
                return Result.failure(IOException("Empty response body was received: $url"))
            }
            // Only a reported length of exactly 0 is rejected; any other value, including a
            // negative one, lets the stream through unread.
            if (body.contentLength() == 0L) {
                response.close()
                return Result.failure(IOException("Empty response body was received: $url"))
            }

            // The stream is handed to the caller still open, and fetchContent and fetch consume it
            // through readStream or storeStream.
            Result.success(body.byteStream())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Guesses the file name of the media behind the given [url] using [URLUtil.guessFileName].
     *
     * @param url The URL of the media file.
     * @return The guessed file name.
     */
    private fun guessFileName(url: String): String {
        // No content disposition or MIME type is passed, so the name comes from the URL alone, and
        // two URLs that yield the same name share one cache entry.
        return URLUtil.guessFileName(url, null, null)
    }

    /**
     * Checks whether a cached file associated with the given [path] has expired.
     *
     * The function reads the last download timestamp of the file from SharedPrefs,
     * using the currentTimeMillis() as a fallback value if none exists.
     * A file expires once it is older than 7 days.
     *
     * @param path The absolute or relative file path to check for expiration.
     * @return `true` if the file is expired; `false` otherwise.
     */
    private fun isExpired(path: String): Boolean {
        // A missing timestamp falls back to now, so elapsed is about 0 and an untracked path never
        // counts as expired.
        val timeMs = prefs.getLong2(path, System.currentTimeMillis())
        val elapsed = System.currentTimeMillis() - timeMs
        // The comparison is strict: a file stamped 8 days ago has elapsed 691,200,000 ms >
        // 604,800,000 and expires, while one stamped exactly 7 days ago stays.
        return elapsed > CACHE_TTL_MS
    }

    /**
     * Records the [path] of a recently accessed or downloaded file into the preferences.
     *
     * This function stores the path in a set under the [DOWNLOADED_FILES] key within a shared preference.
     * Additionally, it updates the last download timestamp for that file.
     *
     * @param path The absolute path of the file that has been recently downloaded or accessed.
     */
    private fun recordDownload(path: String) {
        // Runs on cpuExecutor, so the stored timestamp and the set update happen after this method
        // has returned.
        cpuExecutor {
            synchronized(this@MediaCacheManager) {
                // Treat cached path as recent download
                val set = prefs.getStringSet2(DOWNLOADED_FILES, emptySet()).toMutableSet()
                // The timestamp is refreshed on every call, so each cache hit restarts the seven-day
                // window for that path.
                prefs.putLong(path, System.currentTimeMillis())
                // Set.add returns false for a path that is already tracked, which skips rewriting an
                // unchanged set.
                if (set.add(path)) {
                    prefs.putStringSet(DOWNLOADED_FILES, set)
                }
            }
        }
    }

    /**
     * Cleans expired cached files from the local storage.
     *
     * This method checks if the cache check has already been performed today by reading
     * the last execution timestamp from SharedPreferences. If the check has not been
     * done today, it schedules an asynchronous cleanup of the media directory via
     * [FileStore.cleanUpTempFiles].
     *
     * After initiating the cleanup, it updates the last check timestamp in SharedPreferences.
     * It then retrieves the set of cached file paths and logs the count of files to be
     * checked for expiration. Every file that is expired according to [isExpired] is removed
     * from [FileStore] and its corresponding entry is deleted from SharedPreferences.
     */
    @Synchronized
    fun cleanExpiredCache() {
        val logger = Logger2.analytics
        logger.log(LogCategory.Init, LogCategory.Cache, "Checking cache for expiry triggered")
        // -1 is the never-checked default; DateUtils.isToday(-1) is false, so the first call
        // always runs the scan.
        val prev = prefs.getLong2(MEDIA_CACHE_CHECKED_KEY, -1L)

        if (DateUtils.isToday(prev)) {
            logger.log(
                LogCategory.Init,
                LogCategory.Cache,
                "Check was already done for this day",
                "LastCheckTime" to prev
            )
            return
        }

        // Temporary files in the media directory are cleared in the background, independent of the
        // expiry scan below.
        ioExecutor { mediaStore.cleanUpTempFiles("media") }

        // Update the System time when the files are checked
        prefs.putLong(MEDIA_CACHE_CHECKED_KEY, System.currentTimeMillis())

        // Paths reach this set only through recordDownload, so a file that was saved without a
        // recorded path is not scanned here.
        val mediaFiles = prefs.getStringSet2(DOWNLOADED_FILES, emptySet())

        if (mediaFiles.isEmpty()) {
            return
        }

        // Copied to a mutable set so that expired entries can be dropped and the result compared
        // with the original size.
        val cachedFiles = mediaFiles.toMutableSet()
        logger.log(
            LogCategory.Init,
            LogCategory.Cache,
            "Checking expiry of cached files",
            LogKeys.Count to cachedFiles.size
        )
        // The lambda both deletes and decides: it returns true for expired paths, which removes
        // them from cachedFiles.
        cachedFiles.removeAll { filePath ->
            val isExpired = isExpired(filePath)
            if (isExpired) {
                // The timestamp is logged here, before prefs.remove below clears it.
                logger.logEvent(
                    LogCategory.Init,
                    LogCategory.Cache,
                    "Removing cached file",
                    "Path" to filePath,
                    "CacheTime" to prefs.getLong2(filePath, System.currentTimeMillis())
                )
                // Deletion is queued on ioExecutor, while the timestamp key is removed at once.
                ioExecutor { mediaStore.removeFile(filePath) }
                prefs.remove(filePath)
            }
            isExpired
        }

        // removeAll only shrinks the set, so a size change means at least one path expired and the
        // tracked set must be rewritten.
        if (cachedFiles.size != mediaFiles.size) {
            prefs.putStringSet(DOWNLOADED_FILES, cachedFiles)
        }
    }

    /**
     * Deletes a cached file from the local storage at the provided [path].
     *
     * This function delegates the file removal operation to the [FileStore.removeFile] method,
     * ensuring the specified file is deleted from the cache directory asynchronously.
     *
     * @param path The local path of the cached file to be deleted.
     */
    fun deleteCached(path: String) {
        // Queued on ioExecutor, so the file may still exist when this returns; the tracked set and
        // any timestamp key are left untouched.
        ioExecutor { mediaStore.removeFile(path) }
    }

    /**
     * Saves the content from the given [inputStream] to a file within the media directory.
     *
     * This function delegates the saving operation to the internal [FileStore] instance,
     * returning a [Result] containing the file path if successful.
     *
     * @param inputStream The input stream containing media bytes.
     * @param fileName The name of the file to store.
     * @return A [Result] containing the saved file path on success, or a failure wrapping the error
     *         in an [IOException].
     */
    private fun storeStream(inputStream: InputStream, fileName: String): Result<String> {
        // A failure from saveStream becomes the cause of a new IOException, and a successful
        // Result passes through with its path unchanged.
        return mediaStore.saveStream(inputStream, fileName, "media").recoverCatching {
            throw IOException("Error trying to cache downloaded content", it)
        }
    }

    /**
     * Fetches the content for the given [url], optionally caches it, and invokes appropriate callbacks.
     *
     * This function performs the request on a background thread (`ioExecutor`).
     * Upon completion, it reports the result through `cpuExecutor`:
     * - Invokes [onSuccess] with the retrieved content.
     * - Invokes [onFailure] with the exception if the operation fails.
     *
     * @param url The URL to fetch the content from.
     * @param useCache Whether downloaded content should be stored in the cache.
     * @param onSuccess Callback invoked on successful fetch. Receives the fetched [String] content.
     * @param onFailure Callback invoked on failure. Receives the [Throwable] error.
     */
    fun fetchAsync(url: String, useCache: Boolean = true, onSuccess: (out: String) -> Unit, onFailure: (Throwable) -> Unit) {
        // fetchContent blocks on disk or network, so it runs on ioExecutor, and both outcomes
        // reach the callbacks through cpuExecutor.
        ioExecutor {
            fetchContent(url, useCache)
                .onSuccess {
                    cpuExecutor {
                        onSuccess(it)
                    }
                }
                .onFailure {
                    cpuExecutor {
                        onFailure(it)
                    }
                }
        }
    }

    /**
     * Fetches the content of the given [url].
     *
     * This function first checks if the content is already available in the
     * media cache. If it is, the function reads the file content directly from the
     * local path. Otherwise, it downloads the content from the network and, if
     * [useCache] is set, caches it in the background.
     *
     * @param url The URL of the media content to fetch.
     * @param useCache Whether downloaded content should be stored in the cache.
     * @return A [Result] containing the content string on success, or a failure containing the error.
     */
    fun fetchContent(url: String, useCache: Boolean = true): Result<String> {
        val fileName = guessFileName(url)

        // Downloads the content and stores a copy in the cache when requested
        fun download(): Result<String> {
            // A fetch failure makes download return at once with the same exception.
            val inputStream = fetchStream(url).getOrElse {
                return Result.failure(it)
            }

            // The whole body is read into a String before any caching, so the caller's result does
            // not depend on the disk write.
            val content = inputStream.bufferedReader().use { it.readText() }
            if (useCache) {
                // Caching does not hold up the result: the content is re-encoded as UTF-8 bytes
                // and saved in the background, and only a successful save is recorded. A failed
                // save is logged, and the content is still returned.
                ioExecutor {
                    storeStream(
                        inputStream = content.byteInputStream(),
                        fileName = fileName
                    ).onSuccess {
                        recordDownload(it)
                    }.onFailure {
                        Logger2.analytics.log(LogCategory.Cache, "Failed to cache content", it)
                    }
                }
            }
            return Result.success(content)
        }

        // A non-null path is taken as a cache hit, and no expiry check happens here; expiry
        // applies only in cleanExpiredCache.
        val path = mediaStore.getFilePath(fileName, "media")
        if (path != null) {
            val result = mediaStore.readFile(path)
            result.onSuccess {
                // treat path as recent download
                recordDownload(path)
            }
            // If reading the cached file fails, control falls through to download, so an
            // unreadable copy is fetched again.
            if (result.isSuccess) {
                return result
            }
        }

        return download()
    }

    /**
     * Loads content from the specified [url] asynchronously, sending the result
     * to the respective callback based on the outcome.
     *
     * @param url The URL from which the content is to be fetched.
     * @param onSuccess A callback function to be executed upon successful content retrieval,
     * receiving the fetched content as its argument.
     * @param onFailure A callback function to be executed if an error occurs during
     * content retrieval, receiving the error as its argument.
     */
    fun loadAsync(url: String, onSuccess: (out: String) -> Unit, onFailure: (Throwable) -> Unit) {
        ioExecutor {
            // Unlike fetchAsync, this delivers the file path from fetch rather than the file's
            // content.
            fetch(url)
                .onSuccess {
                    cpuExecutor {
                        onSuccess(it)
                    }
                }
                .onFailure {
                    cpuExecutor {
                        onFailure(it)
                    }
                }
        }
    }

    /**
     * Retrieves a media file from the specified [url], either from local cache or by downloading it.
     *
     * This method first checks if the file already exists in the media directory.
     * If a cached copy is found, it records a download timestamp via [recordDownload] and returns the file path.
     * If not, it streams the file from the network via [fetchStream] and saves it to local storage
     * through [storeStream]. The absolute file path is then returned on success.
     *
     * @param url The URL of the media file to be retrieved.
     * @return A [Result] containing the absolute file path, or a failure containing the error.
     */
    fun fetch(url: String): Result<String> {
        val fileName = guessFileName(url)
        val absolutePath = mediaStore.getFilePath(fileName, "media")

        // Existence is enough: the file is not read or checked for expiry, and its timestamp is
        // refreshed.
        if (absolutePath != null) {
            // Log download timestamp when cached file is available
            recordDownload(absolutePath)
            return Result.success(absolutePath)
        }

        val inputStream = fetchStream(url).getOrElse {
            return Result.failure(it)
        }

        // The network stream is written straight to storage without being read into memory first.
        // The save result is returned unchanged, with recordDownload as a side effect on success.
        return storeStream(inputStream, fileName).also {
            it.onSuccess {
                recordDownload(it)
            }
        }
    }

    private companion object Constants {
        /**
         * Holds the time of the last expiry scan, which cleanExpiredCache compares against the
         * current day.
         */
        const val MEDIA_CACHE_CHECKED_KEY = "io.privonor.wave.MEDIA_CACHE_CHECKED_TIMESTAMP"
        /**
         * Key of the set of tracked file paths; each path is also used as its own key for its
         * download timestamp.
         */
        const val DOWNLOADED_FILES = "io.privonor.wave.DOWNLOADED_FILES"

        // 7 days
        const val CACHE_TTL_MS = 604800000L
    }
}
