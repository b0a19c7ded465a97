/*
 * Moves and resizes a holder's container view to a target frame with a single animation set,
 * returning false and doing nothing while the holder still records an animation as current (from
 * its start until TransitionEndListener sees it end).
 */
package com.dralanix.uniwebview

import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

class WebViewAnimation(
    private val x: Int, private val y: Int,
    private val width: Int, private val height: Int,
    private val duration: Float, private val delay: Float,
    private val eventName: String
): (WebViewHolder) -> Boolean {

    override fun invoke(container: WebViewHolder): Boolean {
        val view = container.container
        val oldAnimation = container.currentAnimation
        if (oldAnimation != null) {
            AppLogger.write(LogLevel.Warning, "Trying to animate web view but an other transition animation is not finished yet. Ignore this one.")
            return false
        }

        // Duration and delay arrive in seconds and are truncated to whole milliseconds, so 0.5
        // becomes 500.
        val durationInMilli = (duration * 1000.0f).toLong()

        val delayInMilli = (delay * 1000.0f).toLong()

        val set = AnimationSet(false)


        // The x:y animations (offset)
        val translationX = x - view.x
        val translationY = y - view.y
        // Offsets are relative to the view's current position: a target x of 100 with view.x at 40
        // moves it by 60 px; fillAfter keeps the end state after it finishes.
        val translate = TranslateAnimation(0f, translationX, 0f, translationY).also {
            it.fillAfter = true
            it.duration = durationInMilli
            it.startOffset = delayInMilli
        }
        set.addAnimation(translate)

        // The width:height animation
        val resizeAnimation = RectAnimation(view, view.width, width, view.height, height).also {
            it.fillAfter = true
            it.duration = durationInMilli
            it.startOffset = delayInMilli
        }
        // Both animations share the duration and start offset, so the move and the resize run
        // together; the set does not share one interpolator.
        set.addAnimation(resizeAnimation)

        // The listener gets the target frame and the event name for use when the set ends.
        set.setAnimationListener(
            TransitionEndListener(
                container, x, y, width, height, eventName
            )
        )

        container.currentAnimation = set
        view.startAnimation(set)
        return true
    }
}
