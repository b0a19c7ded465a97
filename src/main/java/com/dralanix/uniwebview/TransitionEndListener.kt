/*
 * Follows a container's move-and-resize animation: marks it as the holder's current animation while
 * it runs, and at its end drops the animation's transforms for the real frame and sends eventName to
 * the engine.
 */
package com.dralanix.uniwebview

import android.view.animation.Animation

class TransitionEndListener(
    private val holder: WebViewHolder,
    private val x: Int, private val y: Int,
    private val width: Int, private val height: Int,
    private val eventName: String
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        holder.currentAnimation = animation
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        holder.container.clearAnimation()
        holder.setFrame(x, y, width, height)
        holder.currentAnimation = null
        holder.tabListener.send(holder.identifier, TabListener.ANIMATION_FINISHED, eventName)
    }
}
