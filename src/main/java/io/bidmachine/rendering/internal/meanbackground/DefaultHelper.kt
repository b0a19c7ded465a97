/*
 * The default background collector: reads every pixel of the bitmap it is given and extracts the
 * mean colour of the opaque ones, with the default background settings.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import com.dralanix.uniwebview.X1
import io.bidmachine.util.recycleSafely
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

internal class DefaultHelper(private val config: BackgroundConfig = BackgroundConfig()) : BackgroundCollector {

    override suspend fun collect(view: View, bitmapProvider: () -> Bitmap?, context: CoroutineContext): CollectResult? {
        val bitmap = bitmapProvider() ?: return null
        val region = Rect(0, 0, bitmap.width, bitmap.height)
        val sampler = BackgroundSampler(
            ColorDetectorConfig(null, config.detectorAlphaThreshold, config.detectorTolerance, config.detectorBrightnessThreshold),
            ColorSamplingConfig(0, config.dimensionsRangePx.last, config.sampleStepRangePx.first, config.sampleStepRangePx.last)
        )
        val result = try {
            withContext(context) {
                ExtractCoroutine(X1(), sampler, region, BitmapPixels.readPixels(bitmap, region), true).invoke(this)
            }
        } catch (e: Throwable) {
            recycleSafely(bitmap)
            throw e
        }
        return CollectResult(result, bitmap)
    }
}
