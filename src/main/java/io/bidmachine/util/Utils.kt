/*
 * Top-level helpers of the SDK: colour channels as ratios, dp to pixels, the top activity while one
 * is shown, and quiet bitmap recycling.
 */
package io.bidmachine.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import java.lang.ref.WeakReference

/**
 * A colour channel 0..255 as 0..1.
 */
fun toRatio(channel: Int): Float = channel / 255F

fun Context.dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

/**
 * The activity on top, set by whoever tracks the activities; null while none is known.
 */
@Volatile
var weakTopActivity: WeakReference<Activity>? = null

fun recycleSafely(bitmap: Bitmap) {
    runCatching { if (!bitmap.isRecycled) bitmap.recycle() }
}
