/*
 * The container's toolbar: back and forward buttons for the web view's history, a title and a done
 * button that hides the container. Hidden until the engine shows it.
 */
package com.dralanix.uniwebview

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * holder is used only by the click handlers below: back and forward step through holder.webView's
 * history, and done hides the container.
 */
class NavigationToolbar(context: Context, holder: WebViewHolder) : LinearLayout(context) {
    private val back = Button(context)
    private val forward = Button(context)
    private val titleView = TextView(context)
    private val done = Button(context)

    var navigationButtonsShow = true
        set(value) {
            field = value
            back.visibility = if (value) View.VISIBLE else View.GONE
            forward.visibility = back.visibility
        }
    /**
     * Each of these reads and writes the text of its own view through text(), so the toolbar
     * stores no copy of the value.
     */
    var doneButtonText: String? by text(done)
    var goBackButtonText: String? by text(back)
    var goForwardButtonText: String? by text(forward)
    var title: String? by text(titleView)

    init {
        visibility = View.GONE
        doneButtonText = "Done"
        goBackButtonText = "<"
        goForwardButtonText = ">"
        back.setOnClickListener { holder.webView.goBack() }
        forward.setOnClickListener { holder.webView.goForward() }
        // With no fade and edge 0 the animation set is empty, so holder.transition hides the
        // container at once and, with a null eventId, sends no event; while another animation runs
        // it returns false and the tap does nothing.
        done.setOnClickListener { holder.transition(false, false, 0, 0f, null) }
        addView(back)
        addView(forward)
        // A width of 0 with weight 1 makes the title fill the space left over, which pushes done
        // to the end.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(done)
    }

    private fun text(view: TextView) = object : kotlin.properties.ReadWriteProperty<Any?, String?> {
        override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>) = view.text?.toString()
        override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: String?) { view.text = value }
    }
}
