/*
 * Sets the toolbar colour of the custom tab registered under the key held in red. An unknown key
 * does nothing.
 */
package com.dralanix.uniwebview

import android.graphics.Color

public class SetTabColorLambda(
    private val red: String?,
    private val green: Float,
    private val blue: Float,
    private val alpha: Float,
) : Function0<Unit> {

    public override fun invoke() {
        val tab: CustomTabsHolder? = (HandlerRegistry.instance.tabs[this.red]) as CustomTabsHolder?
        if (tab != null) {
            // Green feeds the red channel, blue feeds green and alpha feeds blue. Each is scaled
            // by 255 and truncated, so 0.5 gives 127.
            tab.toolbarColor = Color.rgb((255 * this.green).toInt(), (255 * this.blue).toInt(), (255 * this.alpha).toInt())
        }
    }
}
