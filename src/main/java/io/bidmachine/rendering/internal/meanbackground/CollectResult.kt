/*
 * Pairs a collected result with a bitmap that MeanBackgroundTask recycles. Both default to null.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Bitmap

internal data class CollectResult(
    val result: Any? = null,
    val bitmapToRecycle: Bitmap? = null
)
