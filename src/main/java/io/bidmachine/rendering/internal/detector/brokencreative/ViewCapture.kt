/*
 * Captures a view into a bitmap of the given config on the handler's thread, by drawing it, and
 * hands the bitmap to the callback; a view with no size gives null.
 */
package io.bidmachine.rendering.internal.detector.brokencreative

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.view.View

object ViewCapture {

    fun capture(view: View, handler: Handler, config: Bitmap.Config, callback: (Bitmap?) -> Unit) {
        handler.post {
            val bitmap = if (view.width > 0 && view.height > 0) {
                runCatching { Bitmap.createBitmap(view.width, view.height, config).also { view.draw(Canvas(it)) } }
                    .getOrNull()
            } else {
                null
            }
            callback(bitmap)
        }
    }
}
