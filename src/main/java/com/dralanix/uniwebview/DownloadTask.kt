/*
 * Pairs a download source with the file name to save under and whether result or error events get
 * sent; getUrl reads the url from either source type, so here it never yields null.
 */
package com.dralanix.uniwebview

/**
 * The information for a download task.
 * @property downloadType The task type.
 * @property fileName The file name that will be used.
 * @property shouldSendEvent `true` if the download process should send a result or error event.
 */
data class DownloadTask(
    val downloadType: DownloadTaskType,
    var fileName: String,
    val shouldSendEvent: Boolean
) {
    fun getUrl(): String? {
        return when (downloadType) {
            is DownloadTaskType.Normal -> downloadType.url
            is DownloadTaskType.DataUrl -> downloadType.url
        }
    }
}
