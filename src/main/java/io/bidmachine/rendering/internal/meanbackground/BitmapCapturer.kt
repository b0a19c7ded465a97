/*
 * Draws a view into a bitmap whose larger side is brought within the sample range, on the
 * handler's thread; the host receives nothing back, it only names where results go.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.view.View
import io.bidmachine.rendering.internal.Host
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class BitmapCapturer(val range: SampleRange, val host: Host, val handler: Handler) {

    data class SampleRange(val min: Int, val max: Int)

    suspend fun capture(view: View): Bitmap? = suspendCancellableCoroutine { continuation ->
        handler.post {
            val bitmap = runCatching {
                val side = maxOf(view.width, view.height)
                if (side <= 0) return@runCatching null
                val scale = side.coerceIn(range.min, range.max).toFloat() / side
                Bitmap.createBitmap(
                    maxOf(1, (view.width * scale).toInt()), maxOf(1, (view.height * scale).toInt()),
                    Bitmap.Config.ARGB_8888
                ).also { Canvas(it).apply { scale(scale, scale) }.let(view::draw) }
            }.getOrNull()
            continuation.resume(bitmap)
        }
    }
}
