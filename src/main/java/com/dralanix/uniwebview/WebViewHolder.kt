/*
 * One web view container the engine created under a name: a frame placed over the engine's activity
 * (container, also the view that layout, snapshots and animations act on) holding an optional
 * toolbar and the web view. It keeps the container's switches, its current animation and snapshot,
 * and shows, hides, moves and captures the frame.
 */
package com.dralanix.uniwebview

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import java.io.ByteArrayOutputStream
import java.io.Closeable

class WebViewHolder(val context: Activity, val identifier: String) {
    val containerId get() = identifier
    val tabListener = TabListener()
    val webView = WebClientHolder(context, identifier, tabListener)
    val toolbar = NavigationToolbar(context, this)
    val toolbarParent = LinearLayout(context)
    val container = FrameLayout(context)
    val targetView: View get() = container
    var overlay: Overlay? = null
    var gesturesEnabled = true
    var bounceEnabled = false
    var scrollEnabled = true
    var autoScroll = false
    var currentAnimation: Animation? = null
    var outputStream: Closeable? = null
    var pendingData: Any? = null
    var dataUrl: String? = null
    var snapshotBuffer: ByteArrayOutputStream? = null
    var snapshot: Bitmap? = null

    /** A view drawn over the web view that follows its height. */
    interface Overlay {
        var viewHeight: Int
    }

    init {
        toolbarParent.orientation = LinearLayout.VERTICAL
        toolbarParent.addView(toolbar)
        toolbarParent.addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        container.addView(toolbarParent)
        container.visibility = View.INVISIBLE
        (context.findViewById<ViewGroup>(android.R.id.content) as ViewGroup).addView(container, FrameLayout.LayoutParams(0, 0))
    }

    fun setFrame(x: Int, y: Int, width: Int, height: Int) {
        LayoutPositionUpdater(width, height, 0).invoke(this)
        LayoutPositionUpdater(x, y, 1).invoke(this)
    }

    /** An active container takes the input focus for its web view. */
    fun setActive(active: Boolean) {
        webView.isFocusableInTouchMode = active
        if (active) webView.requestFocus() else webView.clearFocus()
    }

    /** The container as drawn now, or the part of it in clip. */
    fun captureBitmap(clip: Rect?): Bitmap {
        val bitmap = Bitmap.createBitmap(targetView.width, targetView.height, Bitmap.Config.ARGB_8888)
        targetView.draw(Canvas(bitmap))
        return if (clip == null) bitmap else Bitmap.createBitmap(bitmap, clip.left, clip.top, clip.width(), clip.height())
    }

    /**
     * Shows or hides the container, fading and/or sliding from an edge (1 top, 2 left, 3 bottom,
     * 4 right, 0 none) over duration seconds; eventId goes to the engine when done. False while
     * another animation runs.
     */
    fun transition(show: Boolean, fade: Boolean, edge: Int, duration: Float, eventId: String?): Boolean {
        if (currentAnimation != null) return false
        val set = AnimationSet(false)
        if (fade) set.addAnimation(if (show) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f))
        if (edge in 1..4) {
            val dx = if (edge == 2) -1f else if (edge == 4) 1f else 0f
            val dy = if (edge == 1) -1f else if (edge == 3) 1f else 0f
            val p = Animation.RELATIVE_TO_PARENT
            set.addAnimation(if (show) TranslateAnimation(p, dx, p, 0f, p, dy, p, 0f) else TranslateAnimation(p, 0f, p, dx, p, 0f, p, dy))
        }
        val done = {
            currentAnimation = null
            container.visibility = if (show) View.VISIBLE else View.INVISIBLE
            if (eventId != null) tabListener.send(identifier, TabListener.TRANSITION_FINISHED, eventId)
        }
        if (set.animations.isEmpty()) {
            done()
            return true
        }
        set.duration = (duration * 1000).toLong()
        set.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) = done()
        })
        currentAnimation = set
        container.visibility = View.VISIBLE
        container.startAnimation(set)
        return true
    }
}
