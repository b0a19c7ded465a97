/*
 * Builds full-screen ad containers around a WebView with Compose. The two outer screen overloads
 * host the WebView through AndroidView by calling a view factory, such as the one from
 * defaultAdView, with ten positional arguments. That factory builds a ComposeView that renders the
 * inner screen overload. Each outer screen creates a MutableStateFlow<Boolean> for its ad id,
 * which starts true only when the id is 0. The outer screen reads that flow to decide whether back
 * presses reach onBack, and the factory mirrors it into Compose state that drives the close
 * overlay. The renderer-driven overload picks its content from the VastAdRenderer state with a
 * crossfade, while the other overload always shows the WebView.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.gameoverflow.seaplayground.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdContext
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DefaultWebViewEventSource
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewEventSource
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdCloseButton
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.BackHandlerScreen
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.OverlayControls
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.OverlayPanel
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.WebViewLayer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.AdTheme
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.UIntIndex
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdRenderer.VastAdState.CompanionAdState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdRenderer.VastAdState.EmptyAdState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdRenderer.VastAdState.LoadingAdState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdRenderer.VastAdState.WebAdState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.CompanionAdContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Composable screens that show a WebView based ad inside a full screen container.
 */
internal object WebViewAdScreens {

    /**
     * Shows the WebView on a colored background, an optional close overlay and a bottom start overlay panel.
     *
     * @param view The WebView containing the ad content
     * @param state MutableState passed to the close overlay
     * @param onEvent Callback for ad interaction events
     * @param onClose Callback invoked from the close overlay
     * @param controller Close button content; no close overlay is shown when null
     * @param padding Padding of the bottom start overlay panel
     */
    @Composable
    fun screen(
        view: WebView,
        adId: Int,
        state: MutableState<Boolean>,
        onEvent: (OverlayEvent) -> Unit,
        onBack: () -> Unit,
        onClose: () -> Unit,
        modifier: Modifier = Modifier,
        backgroundColor: Color,
        controller: AdCloseButton?,
        adContext: AdContext,
        padding: Dp,
        isFullScreenContainer: Boolean,
        triggeredFlow: Flow<Boolean>
    ) {
        // Children of this Box draw in declaration order, so the overlays declared after the web
        // view are drawn above it.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(backgroundColor),
        ) {
            // The web view is composed first so that it sits at the bottom of the stack and fills
            // the container.
            Webview(view, Modifier.fillMaxSize(), adContext)
            // With a null controller no WebViewLayer is composed, so the onClose path is
            // unreachable from this screen. The overlay panel is still shown.
            if (controller != null) {
                // Negative values are clamped to zero before the unsigned conversion
                val index = remember(adId) { UIntIndex(adId.coerceAtLeast(0).toUInt()) }
                // The close lambda sets the local state to false before calling onClose. The
                // shared flow is not changed by it. The index is remembered per adId, so -3
                // becomes 0u and 3 becomes 3u, and it is rebuilt only when the id changes.
                WebViewLayer(
                    index,
                    true,
                    state.value,
                    { state.value = false; onClose.invoke() },
                    onBack,
                    onEvent,
                    controller,
                    isFullScreenContainer,
                    triggeredFlow,
                )
            }
            // OverlayPanel returns a function that is called with this BoxScope as receiver, which
            // is what lets the BottomStart alignment apply. It is declared last, so it draws above
            // both the web view and the close layer.
            OverlayPanel(Modifier.align(Alignment.BottomStart).padding(padding))
                .invoke(this, onEvent)
        }

    }

    /**
     * This 12 dp value is passed as the padding argument by both outer screens, so it sets the
     * inset of the bottom start overlay panel.
     */
    val margin = 12.dp

    /**
     * Creates the factory that builds a ComposeView showing [screen] for a WebView.
     */
    fun defaultAdView(
        backgroundColor: Color,
        closeButton: @Composable () -> AdCloseButton?,
    ): (Context, WebView, Int, MutableStateFlow<Boolean>, (OverlayEvent) -> Unit, () -> Unit, () -> Unit, AdContext, Dp, Boolean) -> View =
        { context, view, adId, flow, onEvent, onBack, onClose, adContext, padding, isFullScreenContainer ->
            ComposeView(context).apply {
                // Assigns a fixed resource id to every ComposeView built by this factory.
                id = R.id.moloco_fullscreen_ad_view_id
                // setContent is called once per factory call, and everything below recomposes
                // inside that one ComposeView.
                setContent {
                    AdTheme {
                        // Remembered without keys, so one event source lives as long as this
                        // composition does.
                        val eventSource: WebViewEventSource = remember { DefaultWebViewEventSource() }
                        // Keyed on view, so the events flow is rebuilt only when a different
                        // WebView instance is passed in.
                        val triggeredFlow = remember(view) { eventSource.events(view) }
                        // Seeded with the flow's current value, so the first frame already matches
                        // the flow. For example, with adId 0 the first frame shows true.
                        val state = remember { mutableStateOf(flow.value) }
                        // Mirror the flow into the compose state
                        LaunchedEffect(Unit) {
                            // The Unit key starts the collection once and never restarts it. A
                            // StateFlow delivers its current value first, so the state cannot fall
                            // behind the flow.
                            flow.collect { state.value = it }
                        }
                        // closeButton() is called during composition, so it runs again on every
                        // recomposition of this content and its result decides whether the close
                        // overlay appears.
                        screen(
                            view,
                            adId,
                            state,
                            onEvent,
                            onBack,
                            onClose,
                            backgroundColor = backgroundColor,
                            controller = closeButton(),
                            adContext = adContext,
                            padding = padding,
                            isFullScreenContainer = isFullScreenContainer,
                            triggeredFlow = triggeredFlow,
                        )
                    }
                }
            }
        }

    /**
     * Shows the content matching the renderer's current state with a crossfade.
     *
     * @param adRenderer Renderer whose state selects the shown content
     * @param view The WebView containing the ad
     * @param onEvent Callback for ad interaction events
     * @param onBack Callback for the back button, used once the flow allows it
     * @param onSuccessLoad Factory that builds the view for the WebView state
     * @param onDestroyAd Callback passed to the view factory
     */
    @Composable
    fun screen(
        activity: Activity,
        adRenderer: VastAdRenderer,
        view: WebView,
        adId: Int,
        onEvent: (OverlayEvent) -> Unit,
        onBack: () -> Unit,
        onSuccessLoad: (Context, WebView, Int, MutableStateFlow<Boolean>, (OverlayEvent) -> Unit, () -> Unit, () -> Unit, AdContext, Dp, Boolean) -> View,
        adContext: AdContext,
        expandAd: AdCloseButton?,
        companionAd: AdCloseButton?,
        onDestroyAd: () -> Unit,
    ) {
        // The black background shows through while the state is empty, loading or null. Those
        // states render nothing.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
                .semantics { contentDescription = "MraidAdContainerScreen" },
        ) {
            // Keyed on adId, so a new id gets a fresh flow: true for id 0 and false for any other
            // id. Back presses are ignored while the flow holds false.
            val flow = remember(adId) { MutableStateFlow(adId == 0) }
            // collectAsState subscribes to the renderer's state flow, and every new state
            // recomposes the Crossfade and the overlay controls.
            val state by adRenderer.state.collectAsState()

            // The AndroidView factory runs each time the WebAdState branch enters composition.
            // Here it passes the back callback gated by the flow, the destroy callback as the
            // close action, and true as the last argument, which marks a full-screen container.
            Crossfade(targetState = state) { currentState ->

                when (currentState) {
                    is EmptyAdState -> {}

                    is LoadingAdState -> {}

                    is CompanionAdState -> CompanionAdContent(
                        currentState.renderer,
                        null,
                        null,
                        Modifier.fillMaxSize(),
                    )

                    is WebAdState -> AndroidView(
                        factory = { context ->
                            onSuccessLoad(
                                context,
                                view,
                                adId,
                                flow,
                                onEvent,
                                { if (flow.value) onBack() },
                                { onDestroyAd() },
                                adContext,
                                margin,
                                true,
                            )
                        },
                    )

                    // The renderer state is nullable, so this branch keeps the when exhaustive and
                    // shows nothing.
                    null -> {}
                }
            }
            // Declared after the Crossfade so the controls draw above the ad content. They receive
            // the same state the Crossfade uses.
            OverlayControls(adRenderer, state, companionAd, expandAd)

            // Back presses are handled only once the flow allows it
            BackHandler { if (flow.value) onBack() }

            // Composed after the BackHandler and given the hosting activity.
            BackHandlerScreen(activity)
        }
    }

    /**
     * Shows the view built by [onSuccessLoad] for the WebView.
     *
     * @param view The WebView containing the ad
     * @param onEvent Callback for ad interaction events
     * @param onBack Callback for the back button, used once the flow allows it
     * @param onSuccessLoad Factory that builds the view for the WebView
     * @param onDestroyAd Callback passed to the view factory
     */
    @Composable
    fun screen(
        activity: Activity,
        view: WebView,
        adId: Int,
        onEvent: (OverlayEvent) -> Unit,
        onBack: () -> Unit,
        onSuccessLoad: (Context, WebView, Int, MutableStateFlow<Boolean>, (OverlayEvent) -> Unit, () -> Unit, () -> Unit, AdContext, Dp, Boolean) -> View,
        adContext: AdContext,
        onDestroyAd: () -> Unit,
    ) {
        // Unlike the renderer-driven overload, this one has no content description and no
        // crossfade. The WebView is shown immediately.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
        ) {
            // Uses the same rule as the other overload: the flow starts true only when adId is 0,
            // and it is recreated when the id changes.
            val flow = remember(adId) { MutableStateFlow(adId == 0) }

            // onDestroyAd is passed through directly as the close callback. The last argument is
            // false, so the factory treats this as a non-full-screen container.
            AndroidView(
                factory = { context ->
                    onSuccessLoad(
                        context,
                        view,
                        adId,
                        flow,
                        onEvent,
                        { if (flow.value) onBack() },
                        onDestroyAd,
                        adContext,
                        margin,
                        false,
                    )
                },
            )

            // This handler consumes back presses even while the flow is false, in which case it
            // does nothing, so the press does not fall through to other handlers.
            BackHandler { if (flow.value) onBack() }

            // Composed last inside the container and given the hosting activity.
            BackHandlerScreen(activity)
        }
    }


}
