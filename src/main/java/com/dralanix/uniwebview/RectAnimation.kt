/*
 * Resizes a view from one width and height to another as the animation runs, through its layout
 * params.
 */
package com.dralanix.uniwebview

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class RectAnimation(
    private val view: View,
    private val fromWidth: Int, private val toWidth: Int,
    private val fromHeight: Int, private val toHeight: Int
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val params = view.layoutParams
        params.width = (fromWidth + (toWidth - fromWidth) * interpolatedTime).toInt()
        params.height = (fromHeight + (toHeight - fromHeight) * interpolatedTime).toInt()
        view.layoutParams = params
    }

    override fun willChangeBounds() = true
}
