/*
 * Makes a FrameLayout keep a set width-to-height ratio. onMeasure first measures normally, and if
 * the measured ratio differs from aspectRatio by more than 1%, it changes one side according to
 * resizeMode and measures again with exact sizes. Changing aspectRatio or resizeMode to a new
 * value requests a new layout. Each measure stores the ratios in AspectRatioUpdater, which posts
 * itself to the view at most once until it runs.
 */
package io.privonor.wave.utils.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import io.privonor.wave.ScaleMode
import kotlin.math.absoluteValue

@Suppress("MagicNumber")
internal class AspectRatioFrameLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Width divided by height. When it is zero or negative, onMeasure keeps the normal
     * measurement.
     */
    var aspectRatio: Float = 0f
        set(value) {
            if (field == value) {
                return
            }
            field = value
            requestLayout()
        }

    private val updater = AspectRatioUpdater()

    internal var resizeMode: ScaleMode = ScaleMode.FIT
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (aspectRatio <= 0) {
            return
        }

        var resolvedWidth = measuredWidth
        var resolvedHeight = measuredHeight

        val viewAspect = measuredWidth.toFloat() / measuredHeight
        // Relative gap between the target ratio and the view's ratio. A target of 2.0 in a
        // 1000×1000 view gives 2.0 / 1.0 − 1 = 1.0, so the content is wider than the view, and a
        // negative value means it is taller.
        val aspectDeformation = aspectRatio / viewAspect - 1

        // A gap within 1% keeps the first measurement and is recorded as no mismatch.
        if (aspectDeformation.absoluteValue <= MAX_ASPECT_RATIO_DEFORMATION_FRACTION) {
            updater.update(aspectRatio, viewAspect, false)
            return
        }

        when (resizeMode) {
            ScaleMode.FIXED_WIDTH -> {
                resolvedHeight = (measuredWidth.toFloat() / aspectRatio).toInt()
            }

            ScaleMode.FIXED_HEIGHT -> {
                resolvedWidth = (measuredHeight.toFloat() * aspectRatio).toInt()
            }

            // Zoom grows one side so the box covers the view. With the 2.0 ratio in a 1000×1000
            // view, the width becomes 2000.
            ScaleMode.ZOOM -> {
                if (aspectDeformation > 0) {
                    resolvedWidth = (measuredHeight.toFloat() * aspectRatio).toInt()
                } else {
                    resolvedHeight = (measuredWidth.toFloat() / aspectRatio).toInt()
                }
            }

            // Fit shrinks one side so the box fits inside the view. The same example gives a
            // height of 1000 / 2.0 = 500.
            // Fill stretches the content over the whole view, so the measured box stays.
            ScaleMode.FILL -> Unit

            ScaleMode.FIT -> {
                if (aspectDeformation > 0) {
                    resolvedHeight = (measuredWidth.toFloat() / aspectRatio).toInt()
                } else {
                    resolvedWidth = (measuredHeight.toFloat() * aspectRatio).toInt()
                }
            }
        }

        updater.update(aspectRatio, viewAspect, true)

        // Measuring again with EXACTLY specs makes the children lay out in the resolved box.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(resolvedWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(resolvedHeight, MeasureSpec.EXACTLY)
        )
    }

    fun setAspectRatioListener(listener: AspectRatioListener?) {
    }

    interface AspectRatioListener

    private inner class AspectRatioUpdater : Runnable {

        private var targetAspectRatio: Float = 0f
        private var naturalAspectRatio: Float = 0f
        private var aspectRatioMismatch: Boolean = false
        private var aspectRatioMismatchNotificationRequired: Boolean = false

        fun update(
            targetAspectRatio: Float,
            naturalAspectRatio: Float,
            aspectRatioMismatch: Boolean
        ) {
            this.targetAspectRatio = targetAspectRatio
            this.naturalAspectRatio = naturalAspectRatio
            this.aspectRatioMismatch = aspectRatioMismatch
            // The flag stops repeated measures from posting more than one pending run, and run
            // clears it so the next update posts again.
            if (!aspectRatioMismatchNotificationRequired) {
                aspectRatioMismatchNotificationRequired = true
                post(this)
            }
        }

        override fun run() {
            aspectRatioMismatchNotificationRequired = false
        }

    }

    companion object {
        private const val MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01f
    }
}
