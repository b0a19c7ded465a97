/*
 * Small view helpers for the ad screens: show (VISIBLE), hide (GONE) and setInvisible
 * (INVISIBLE, still taking its space), and moving a view from its parent into another container.
 */
package io.privonor.wave

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun setInvisible(view: View) = view.invisible()

    /**
     * Does nothing when the view has no parent.
     */
    @JvmStatic
    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * The child takes its own layout params, or the parent's defaults when it has none.
     */
    @JvmStatic
    fun addChild(parent: ViewGroup, child: View) {
        parent.addView(child)
    }
}
