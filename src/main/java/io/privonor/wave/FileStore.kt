/*
 * Keeps per-video files under the app's private files directory, in a folder named by
 * directoryName and then videoId, and writes, looks up, reads, removes and cleans up those files.
 * Every public method does its file work while holding one shared lock, so these operations on the
 * same instance never interleave. When ErrorLogger returns a reporter, each method runs the same
 * work between a "started" trace with the start time and a "finished" trace with the elapsed
 * milliseconds; with no reporter it runs the work alone. saveStream writes to a ".tmp" sibling and
 * then renames it, and cleanUpTempFiles deletes any ".tmp" files left in a video's folder.
 */
package io.privonor.wave

import android.content.Context
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * context supplies filesDir as the root, and directoryName is the single folder under it that
 * holds one subfolder per videoId.
 */
internal class FileStore(
    private val context: Context,
    private val directoryName: String
) {

    /**
     * The lock belongs to this instance only, so another FileStore pointed at the same
     * directoryName does not wait on it. Being reentrant, a thread that already holds it can take
     * it again.
     */
    private val lock = ReentrantLock()
    /**
     * Attached to every trace and to the debug and warn events, so all file events can be grouped
     * together.
     */
    private val logTag = QualifiedName("File", SdkInfo.tags())

    /**
     * Only builds the string and creates nothing. For example, directoryName "videos" and videoId
     * "abc" give "<filesDir>/videos/abc". A videoId that contains "/" adds extra folder levels.
     */
    private fun resolveDir(videoId: String): String =
        "${context.filesDir.absolutePath}/$directoryName/$videoId"

    /**
     * Takes a full path rather than a videoId, so it can delete any path it is given, including
     * ones outside the store folder. A missing file is a no-op. Both delete's result and any
     * exception are discarded, so the caller cannot tell whether the deletion happened.
     */
    fun removeFile(path: String) {
        ErrorLogger.getReporter()?.let { reporter ->
            val beforeRemovingStartTime = System.currentTimeMillis()

            reporter.trace("Removing file was started")
                .also {
                    it.addTags(SdkInfo.tags())
                    it.addMergedAttributesAndEnd(
                        attributes = arrayOf(logTag),
                        data = mapOf("StartTime" to beforeRemovingStartTime)
                    )
                }
            // The exception is swallowed inside this expression, so the "finished" trace below is
            // emitted even when deleting fails.
            return try {
                lock.withLock {
                    val file = fileAt(path)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            } catch (e: Exception) {
                // Suppress
            }
                .also {
                    reporter.trace("Removing file was finished")
                        .also {
                            it.addTags(SdkInfo.tags())
                            it.addMergedAttributesAndEnd(
                                attributes = arrayOf(logTag),
                                data = mapOf(
                                    "StartTime" to beforeRemovingStartTime,
                                    ("TimeElapsedMS").let {
                                        // The nested lets only build the pair "TimeElapsedMS" to
                                        // (now − start). The time is read when this map is built,
                                        // after the deletion has finished.
                                        beforeRemovingStartTime.let { beforeRemovingStartTime ->
                                            it to (System.currentTimeMillis() - beforeRemovingStartTime)
                                        }
                                    }
                                )
                            )
                        }
                }
        } ?: run {
            // This untraced branch repeats the traced one step for step, so any change to either
            // branch must be made in both.
            return try {
                lock.withLock {
                    val file = fileAt(path)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            } catch (e: Exception) {
                // Suppress
            }
        }
    }

    /**
     * On success the Result holds the absolute path of the final file. The stream is consumed and
     * closed by writeStream once copying starts.
     */
    fun saveStream(
        inputStream: InputStream,
        fileName: String,
        videoId: String
    ): Result<String> {
        ErrorLogger.getReporter()?.let { reporter ->
            val beforeWritingStartTime = System.currentTimeMillis()

            reporter.trace("Writing to file was started")
                .also {
                    it.addTags(SdkInfo.tags())
                    it.addMergedAttributesAndEnd(
                        attributes = arrayOf(logTag),
                        data = mapOf("StartTime" to beforeWritingStartTime)
                    )
                }

            // writeStream reports errors as a failed Result instead of throwing, so the "finished"
            // trace is emitted for both outcomes.
            return writeStream(inputStream, fileName, videoId)
                .also {
                    reporter.trace("Writing to file was finished")
                        .also {
                            it.addTags(SdkInfo.tags())
                            it.addMergedAttributesAndEnd(
                                attributes = arrayOf(logTag),
                                data = mapOf(
                                    "StartTime" to beforeWritingStartTime,
                                    ("TimeElapsedMS").let {
                                        beforeWritingStartTime.let { beforeWritingStartTime ->
                                            it to (System.currentTimeMillis() - beforeWritingStartTime)
                                        }
                                    }
                                )
                            )
                        }
                }
        } ?: run {
            return writeStream(inputStream, fileName, videoId)
        }
    }

    // Copies the stream into a temporary file and renames it onto the target once complete.
    private fun writeStream(
        inputStream: InputStream,
        fileName: String,
        videoId: String
    ): Result<String> {
        // The whole write, including the rename, happens under the lock. A concurrent getFilePath
        // or readFile therefore never sees the target half-written, and two saves of the same name
        // never share one ".tmp" file.
        return lock.withLock {
            // These are declared outside the try so the catch block can delete the temp file once
            // it has been resolved.
            var targetFile: File? = null
            var tempFile: File? = null

            try {
                val videoDirPath = resolveDir(videoId)
                val videoDir = File(videoDirPath)

                if (!videoDir.exists() && !videoDir.mkdirs()) {
                    return Result.failure(Exception("Failed to create file directory"))
                }

                targetFile = videoDir.resolveChild(fileName)
                // For example, "clip.mp4" is written first as "clip.mp4.tmp". That name matches
                // isTempFile, so cleanUpTempFiles will remove it if it is left behind.
                tempFile = videoDir.resolveChild("$fileName.tmp")

                // A stream that is already buffered is used as it is, which avoids wrapping it in
                // a second buffer.
                val bufferedInput =
                    if (inputStream is BufferedInputStream) inputStream
                    else BufferedInputStream(inputStream, BUFFER_SIZE)

                // The nested use blocks close the output, flushing its buffer, before the rename
                // below, and they close both streams even if the copy throws. Closing the buffered
                // input also closes the caller's stream.
                bufferedInput.use { input ->
                    tempFile.openOutputStream().use { output ->
                        input.copyTo(output)
                    }
                }

                // When the rename fails, only the temp file is removed. Any existing target is
                // left untouched, and the caller gets a failure.
                if (!tempFile.renameTo(targetFile)) {
                    tempFile.delete()
                    return Result.failure(Exception("Failed to rename temp file to final destination"))
                }

                Result.success(targetFile.absolutePath)
            } catch (e: Exception) {
                // Only the temp file is removed, so a file previously saved under the same name
                // stays as it was.
                tempFile?.takeIf { it.exists() }?.delete()
                Result.failure(e)
            }
        }
    }

    /**
     * Returns null both when the file is absent and when an exception occurs, so null does not
     * tell the two cases apart. exists() is also true for a directory of that name.
     */
    fun getFilePath(fileName: String, videoId: String): String? {
        ErrorLogger.getReporter()?.let { reporter ->
            val beforeGettingStartTime = System.currentTimeMillis()

            reporter.trace("Getting file path was started")
                .also {
                    it.addTags(SdkInfo.tags())
                    it.addMergedAttributesAndEnd(
                        attributes = arrayOf(logTag),
                        data = mapOf("StartTime" to beforeGettingStartTime)
                    )
                }

            return try {
                lock.withLock {
                    val videoDirPath = resolveDir(videoId)
                    val file = videoDirPath.resolvePath(fileName)

                    if (file.exists()) {
                        file.absolutePath
                    } else {
                        null
                    }
                }
            } catch (e: Exception) {
                null
            }
                .also {
                    reporter.trace("Getting file path was finished")
                        .also {
                            it.addTags(SdkInfo.tags())
                            it.addMergedAttributesAndEnd(
                                attributes = arrayOf(logTag),
                                data = mapOf(
                                    "StartTime" to beforeGettingStartTime,
                                    ("TimeElapsedMS").let {
                                        beforeGettingStartTime.let { beforeGettingStartTime ->
                                            it to (System.currentTimeMillis() - beforeGettingStartTime)
                                        }
                                    }
                                )
                            )
                        }
                }
        } ?: run {
            return try {
                lock.withLock {
                    val videoDirPath = resolveDir(videoId)
                    val file = videoDirPath.resolvePath(fileName)

                    if (file.exists()) {
                        file.absolutePath
                    } else {
                        null
                    }
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Reads the whole file as text. A missing file or any read error becomes a failed Result
     * rather than an exception.
     */
    fun readFile(path: String): Result<String> {
        ErrorLogger.getReporter()?.let { reporter ->
            val beforeReadingStartTime = System.currentTimeMillis()

            reporter.trace("Reading file was started")
                .also {
                    it.addTags(SdkInfo.tags())
                    it.addMergedAttributesAndEnd(
                        attributes = arrayOf(logTag),
                        data = mapOf("StartTime" to beforeReadingStartTime)
                    )
                }

            // readOrFail does not take the lock itself, so callers must call it inside withLock as
            // they do here.
            return lock.withLock {
                readOrFail(path)
            }
                .also {
                    reporter.trace("Reading file was finished")
                        .also {
                            it.addTags(SdkInfo.tags())
                            it.addMergedAttributesAndEnd(
                                attributes = arrayOf(logTag),
                                data = mapOf(
                                    "StartTime" to beforeReadingStartTime,
                                    ("TimeElapsedMS").let {
                                        beforeReadingStartTime.let { beforeReadingStartTime ->
                                            it to (System.currentTimeMillis() - beforeReadingStartTime)
                                        }
                                    }
                                )
                            )
                        }
                }
        } ?: run {
            return lock.withLock {
                readOrFail(path)
            }
        }
    }

    private fun readOrFail(path: String): Result<String> {
        return try {
            val file = fileAt(path)

            when {
                !file.exists() -> {
                    Result.failure(Exception("File does not exist"))
                }

                else -> {
                    // readText loads the entire file into one String, decoded as UTF-8 by Kotlin's
                    // default.
                    Result.success(file.readText())
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Every File and output stream this class creates comes from these helpers. FileOutputStream
     * opened without append truncates an existing file, so a ".tmp" left from an earlier attempt
     * is overwritten.
     */
    internal fun fileAt(path: String) = File(path)
    internal fun File.resolveChild(child: String) = File(this, child)
    internal fun String.resolvePath(child: String) = File(this, child)
    internal fun File.openOutputStream() =
        BufferedOutputStream(FileOutputStream(this), BUFFER_SIZE)

    /**
     * Deletes ".tmp" entries directly inside the video's folder and does not search subfolders. If
     * the folder is missing, the early return exits the whole method, so in the traced branch the
     * "finished" trace is skipped.
     */
    fun cleanUpTempFiles(videoId: String) {
        ErrorLogger.getReporter()?.let { reporter ->
            val beforeCleaningStartTime = System.currentTimeMillis()

            reporter.trace("Cleaning up temp files was started")
                .also {
                    it.addTags(SdkInfo.tags())
                    it.addMergedAttributesAndEnd(
                        attributes = arrayOf(logTag),
                        data = mapOf("StartTime" to beforeCleaningStartTime)
                    )
                }

            lock.withLock {
                val videoDirPath = resolveDir(videoId)
                val videoDir = File(videoDirPath)

                if (!videoDir.exists()) return

                // listFiles returns null when the path is not a readable directory, and the safe
                // call then skips the loop.
                videoDir.listFiles { file -> file.isTempFile() }
                    ?.forEach { tempFile ->
                        try {
                            // delete signals failure by returning false, which is not checked. The
                            // warn branch runs only when an exception is thrown, and otherwise the
                            // debug event is logged.
                            tempFile.delete()
                            // The reporter is fetched again for each file, so these per-file
                            // events follow whatever ErrorLogger returns at that moment.
                            ErrorLogger.getReporter()?.debug("Deleted orphan temp file")
                                ?.also {
                                    it.addTags(logTag)
                                    it.addData(mapOf("Path" to tempFile.absolutePath))
                                    it.emit()
                                }
                        } catch (e: Exception) {
                            ErrorLogger.getReporter()?.warn("Failed to delete temp file")
                                ?.also {
                                    it.addTags(logTag)
                                    it.addData(mapOf("Path" to tempFile.absolutePath))
                                    it.emit()
                                }
                        }
                    }
            }
                .also {
                    reporter.trace("Cleaning up temp files was finished")
                        .also {
                            it.addTags(SdkInfo.tags())
                            it.addMergedAttributesAndEnd(
                                attributes = arrayOf(logTag),
                                data = mapOf(
                                    "StartTime" to beforeCleaningStartTime,
                                    ("TimeElapsedMS").let {
                                        beforeCleaningStartTime.let { beforeCleaningStartTime ->
                                            it to (System.currentTimeMillis() - beforeCleaningStartTime)
                                        }
                                    }
                                )
                            )
                        }
                }
            return
        } ?: run {
            // This untraced copy of the cleanup loop must stay in step with the traced branch
            // above.
            lock.withLock {
                val videoDirPath = resolveDir(videoId)
                val videoDir = File(videoDirPath)

                if (!videoDir.exists()) return

                videoDir.listFiles { file -> file.isTempFile() }
                    ?.forEach { tempFile ->
                        try {
                            tempFile.delete()
                            ErrorLogger.getReporter()?.debug("Deleted orphan temp file")
                                ?.also {
                                    it.addTags(logTag)
                                    it.addData(mapOf("Path" to tempFile.absolutePath))
                                    it.emit()
                                }
                        } catch (e: Exception) {
                            ErrorLogger.getReporter()?.warn("Failed to delete temp file")
                                ?.also {
                                    it.addTags(logTag)
                                    it.addData(mapOf("Path" to tempFile.absolutePath))
                                    it.emit()
                                }
                        }
                    }
            }
        }
    }

    /**
     * The comparison is case-sensitive, and any file ending in ".tmp" counts, including ones that
     * writeStream did not create.
     */
    private fun File.isTempFile(): Boolean = name.endsWith(".tmp", ignoreCase = false)

    private companion object {
        // The size in bytes of both the input and output buffers used while copying.
        const val BUFFER_SIZE = 8192
    }
}
