/*
 * A web view's downloader. While enabled, each download the page starts is saved into the app's
 * external Downloads folder: a data: URL at once, any other URL through the system DownloadManager,
 * whose completion broadcast ReceiverDispatcher(this, 0) turns into the result event (code 8) under
 * key; a URL that can't be downloaded gets that event with code -1. tasks holds the downloads still
 * running, by DownloadManager id.
 */
package com.dralanix.uniwebview

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import java.io.File

class DownloadRegistry(
    @JvmField val context: Context,
    @JvmField val key: String,
    @JvmField val resultCallback: DownloadResultCallback
) : DownloadListener {
    @JvmField val tasks = HashMap<Long, DownloadTask>()
    var enabled = false
    private var receiver: ReceiverDispatcher? = null

    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        if (!enabled) return
        try {
            // A data: URL's file gets a random name with its media type's extension.
            val dataUrl = parseDataUrl(url)
            val fileName = if (dataUrl == null) URLUtil.guessFileName(url, contentDisposition, mimetype) else
                String.randomAlphanumeric() + (MimeTypeMap.getSingleton().getExtensionFromMimeType(dataUrl.mediaType)?.let { ".$it" } ?: "")
            download(url, fileName, true)
        } catch (e: IllegalArgumentException) {
            // DownloadManager takes http and https only (not blob:); bad base64 data fails to decode.
            AppLogger.instance.log(5, "Download failed: " + e)
            resultCallback.onDownloadResult(key, 8, DownloadResult(url, "-1", "", null))
        }
    }

    fun download(url: String, fileName: String, shouldSendEvent: Boolean) {
        AppLogger.instance.log(3, OpenTabOrAuthLambda(url, 2).invoke() as String)
        val dataUrl = parseDataUrl(url)
        if (dataUrl != null) {
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)
            file.writeBytes(dataUrl.data)
            AppLogger.instance.log(3, OpenTabOrAuthLambda(url, 3).invoke() as String)
            if (shouldSendEvent) {
                resultCallback.onDownloadResult(key, 8, DownloadResult(url, "0", file.absolutePath, null))
            }
            return
        }
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(Uri.parse(url))
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName)
        tasks[manager.enqueue(request)] = DownloadTask(DownloadTaskType.Normal(url), fileName, shouldSendEvent)
        if (receiver == null) {
            val completion = ReceiverDispatcher(this, 0)
            ContextCompat.registerReceiver(context, completion,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
            receiver = completion
        }
    }
}
