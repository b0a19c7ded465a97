/*
 * Gives the MRAID bridge the sizes it reports to the creative. MRAID sizes are in density
 * independent pixels, so the pixel sizes of the screen and of the WebView are divided by the
 * display density of the given context. The screen size comes from the device size handed to
 * attach; the maximum size is the WebView's own size, or the screen size while the WebView has not
 * been laid out yet.
 */
package io.privonor.wave

import android.content.Context
import android.webkit.WebView
import kotlin.math.roundToInt

internal class MraidJsInterface(
    private val context: Context,
    private val deviceSize: DeviceSize,
    private val containerView: WebView
) {
    private val density: Float
        get() = context.resources.displayMetrics.density

    fun getScreenSize(): DeviceSize = deviceSize.toDp()

    /**
     * Example: a WebView of 1080×2160 px at density 3.0 gives 360×720; a WebView that is still
     * 0×0 gives the screen size instead.
     */
    fun getMaxSize(): DeviceSize {
        val width = containerView.width
        val height = containerView.height
        return if (width > 0 && height > 0) DeviceSize(width, height).toDp() else getScreenSize()
    }

    private fun DeviceSize.toDp(): DeviceSize =
        DeviceSize((width / density).roundToInt(), (height / density).roundToInt())
}
