/*
 * Ends a container's move-and-resize animation: the view, whose animation set keeps no transform
 * after its end, takes the target frame for real; the holder's current animation is cleared and
 * eventName goes to the engine.
 */
package com.dralanix.uniwebview

import android.view.animation.Animation

class TransitionEndListener(
    private val holder: WebViewHolder,
    private val x: Int, private val y: Int,
    private val width: Int, private val height: Int,
    private val eventName: String
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        holder.setFrame(x, y, width, height)
        holder.currentAnimation = null
        holder.tabListener.send(holder.identifier, TabListener.ANIMATION_FINISHED, eventName)
    }
}
