/*
 * Sends events of web views, custom tabs, authentication sessions and downloads to the engine
 * through UniWebViewInterface's channel; an event sent before the engine registered a channel is
 * only logged. The codes the plug-in's bodies use are 8 (download finished), 14 (custom tab
 * closed), 17 (snapshot file written) and 20 (snapshot taken); the others are in the companion.
 */
package com.dralanix.uniwebview

class TabListener : DownloadResultCallback {

    fun send(identifier: String, code: Int, payload: String) {
        val channel = UniWebViewInterface.channel
        if (channel == null) {
            AppLogger.instance.log(4, "No engine channel; dropping event $code of $identifier")
        } else {
            channel.send(identifier, code, payload)
        }
    }

    override fun onDownloadMessage(key: String, value: Int, message: String) = send(key, value, message)

    override fun onDownloadResult(key: String, value: Int, result: DownloadResult) = send(key, value, result.toJson())

    companion object {
        const val PAGE_FINISHED = 1
        const val PAGE_ERROR = 2
        const val JAVASCRIPT_ADDED = 3
        const val JAVASCRIPT_EVALUATED = 4
        const val ANIMATION_FINISHED = 5
        const val TRANSITION_FINISHED = 6
        const val AUTHENTICATION_FINISHED = 7
    }
}
