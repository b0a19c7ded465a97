/*
 * Converts between dp and pixels using the system display density, and gives the whole screen's
 * bounds in pixels or dp.
 */
package io.privonor.wave

import android.content.res.Resources
import android.graphics.Rect
import android.graphics.RectF
import android.util.DisplayMetrics
import kotlin.math.roundToInt

private val displayMetrics: DisplayMetrics by lazy {
    Resources.getSystem().displayMetrics
}

/**
 * Converts Device Independent Pixels to pixels, corrected for the screen's pixel density.
 *
 * @return the number of pixels of the receiver [Number]'s size, rounded to the nearest integer
 */
fun Number.dpToPx(): Int = (toFloat() * displayMetrics.density).roundToInt()

/**
 * Converts pixels to Device Independent Pixels, corrected for the screen's pixel density.
 *
 * @return the number of DP of the receiver [Number]'s size
 */
fun Number.pxToDp(): Float {
    // No rounding is applied, unlike dpToPx: at density 2.0, 30 px gives 15.0 dp.
    return this.toFloat() / displayMetrics.density
}

fun getScreenRect(): Rect = displayMetrics.run { Rect(0, 0, widthPixels, heightPixels) }
/**
 * The top-left corner stays at 0, so only width and height are converted: a 1080×2400 px screen at
 * density 3.0 gives RectF(0, 0, 360, 800).
 */
fun getScreenRectF(): RectF = getScreenRect().run { RectF(0f, 0f, right.pxToDp(), bottom.pxToDp()) }
