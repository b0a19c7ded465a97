/*
 * Collects the background of a view from a bitmap of it; the result comes with the bitmap to
 * recycle once it is read.
 */
package io.bidmachine.rendering.internal.meanbackground

import android.graphics.Bitmap
import android.view.View
import kotlin.coroutines.CoroutineContext

internal interface BackgroundCollector {

    suspend fun collect(view: View, bitmapProvider: () -> Bitmap?, context: CoroutineContext): CollectResult?
}
