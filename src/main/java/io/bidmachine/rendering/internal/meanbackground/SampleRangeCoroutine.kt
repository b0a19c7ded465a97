/*
 * Wraps one call to extractor.a as a suspend lambda. It forwards the sampler, region, pixels and
 * alpha flag, plus an inclusive index range.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Rect
import com.dralanix.uniwebview.X1
import kotlinx.coroutines.CoroutineScope

internal class SampleRangeCoroutine(
    private val extractor: X1,
    private val sampler: BackgroundSampler,
    private val region: Rect,
    private val pixels: IntArray,
    private val checkAlpha: Boolean,
    private val rangeBounds: List<Int>
) : suspend (CoroutineScope) -> Any? {
    /**
     * rangeBounds needs at least two values and only the first two are read, so [0, 99] becomes
     * 0..99. The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        extractor.a(
            sampler,
            region,
            pixels,
            checkAlpha,
            IntRange(rangeBounds[0], rangeBounds[1])
        )
}
