/*
 * Resizes or moves a holder's target view. Variant 0 treats value and value2 as width and height,
 * and any other variant treats them as x and y positions.
 */
package com.dralanix.uniwebview

import android.widget.FrameLayout
import kotlin.jvm.internal.Lambda

class LayoutPositionUpdater(val value: Int, val value2: Int, val variant: Int) : Lambda<Unit>(1), (WebViewHolder) -> Unit {

    override fun invoke(it: WebViewHolder) {
        when (variant) {
            0 -> {
                // Negative sizes are clamped to 0, so (-5, 300) gives width 0 and height 300.
                val max = Math.max(0, value)
                val max2 = Math.max(0, value2)
                val targetView = it.targetView
                // The cast requires the view's params to be FrameLayout.LayoutParams, and any
                // other type throws.
                val layoutParams = targetView.getLayoutParams() as FrameLayout.LayoutParams
                layoutParams.width = max
                layoutParams.height = max2
                // Gravity.TOP | Gravity.LEFT
                layoutParams.gravity = 51
                targetView.setLayoutParams(layoutParams)
                // When an overlay exists, its viewHeight follows the new clamped height.
                val overlay = it.overlay
                if (overlay != null) {
                    overlay.viewHeight = max2
                }
            }
            else -> {
                val targetView = it.targetView
                targetView.setX(value.toFloat())
                targetView.setY(value2.toFloat())
            }
        }
    }
}
