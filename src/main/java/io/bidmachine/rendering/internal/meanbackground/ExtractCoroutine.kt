/*
 * Wraps one call to extractor.a as a suspend lambda, in the same way as SampleRangeCoroutine.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Rect
import com.dralanix.uniwebview.X1
import kotlinx.coroutines.CoroutineScope

internal class ExtractCoroutine(
    private val extractor: X1,
    private val sampler: BackgroundSampler,
    private val region: Rect,
    private val pixels: IntArray,
    private val checkAlpha: Boolean
) : suspend (CoroutineScope) -> Any? {
    /**
     * It passes null where SampleRangeCoroutine passes an index range, and the scope argument is
     * not used.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        extractor.a(
            sampler,
            region,
            pixels,
            checkAlpha,
            null
        )
}
