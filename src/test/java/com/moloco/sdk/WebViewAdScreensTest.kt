/*
 * Hosts WebViewAdScreens.screen in a ComposeView on a Robolectric activity and records its
 * callbacks as strings in one list: overlay events by class simple name, back presses as "back"
 * and destruction as "destroy". open builds the screen for a given ad id and idles the main looper
 * so that composition has run. find and root then walk the Compose semantics of the fullscreen ad
 * view to locate tagged nodes. The tests check the order of callbacks and that back handling
 * depends on the ad id.
 */
package com.moloco.sdk

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.gameoverflow.seaplayground.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdContext
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdCloseButton
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.OverlayEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.WebViewAdScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewAdScreensTest {

    private fun open(adId: Int, events: MutableList<String>): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val webView = WebView(activity)
        val screen = ComposeView(activity)
        activity.setContentView(screen, ViewGroup.LayoutParams(480, 800))
        screen.setContent {
            // Every callback writes into the shared events list; defaultAdView gets a black
            // background and the close-button composable.
            WebViewAdScreens.screen(
                activity, webView, adId,
                { e: OverlayEvent -> events.add(e.javaClass.simpleName) },
                { events.add("back") },
                WebViewAdScreens.defaultAdView(Color.Black) { AdCloseButton() },
                AdContext(),
                { events.add("destroy") },
            )
        }
        // Runs the pending composition so that the ad view and its semantics exist when open
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Depth-first search returning the first node whose test tag equals tag, or null.
     */
    private fun find(node: SemanticsNode, tag: String): SemanticsNode? =
        if (node.config.getOrElseNullable(SemanticsProperties.TestTag) { null } == tag) node
        else node.children.firstNotNullOfOrNull { find(it, tag) }

    /**
     * The view's first child is the Compose root, which exposes the unmerged semantics tree.
     */
    private fun root(view: View) = ((view as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode

    @Test
    fun fullscreenWebAdShowsTheWebViewWithCloseAndBack() {
        val events = mutableListOf<String>()
        val activity = open(0, events)
        // The fullscreen ad view must be in the activity under its resource id, which shows that
        // the screen added it.
        val adView: View? = activity.findViewById(R.id.moloco_fullscreen_ad_view_id)
        assertNotNull(adView)
        adView!!
        // For ad id 0 a back press reaches only the back callback and raises no overlay event.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(listOf("back"), events)

        // The close button is looked up by its tag, ad_close_0, in the ad view's own semantics.
        val close = find(root(adView), "ad_close_0")!!
        close.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // The click yields the CloseClick overlay event and then destroy, in that order, after the
        // earlier back.
        assertEquals(listOf("back", "CloseClick", "destroy"), events)
        // After destroy, the close button is no longer in the semantics tree.
        assertNull(find(root(adView), "ad_close_0"))
    }

    @Test
    fun backIsIgnoredForAnAdOtherThanTheFirst() {
        val events = mutableListOf<String>()
        // With ad id 2 the back press reaches none of the callbacks.
        open(2, events).onBackPressedDispatcher.onBackPressed()
        assertEquals(emptyList<String>(), events)
    }
}
