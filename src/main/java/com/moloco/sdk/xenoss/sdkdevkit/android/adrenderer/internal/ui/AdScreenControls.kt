/*
 * The controls drawn over ad screens: the web view's close layer, the bottom panel, the overlay of
 * a VAST ad, and the screen-level effect that keeps the display on while an ad is shown.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import android.app.Activity
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.UIntIndex
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.OverlayEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

/**
 * The close button over ad [index]'s web view, shown while [visible]; [fullScreen] places it in
 * the screen's corner. Once the user has touched the ad ([triggeredFlow]) it is shown at once.
 */
@Composable
fun BoxScope.WebViewLayer(
    index: UIntIndex,
    closeable: Boolean,
    visible: Boolean,
    onClose: () -> Unit,
    onBack: () -> Unit,
    onEvent: (OverlayEvent) -> Unit,
    closeButton: AdCloseButton,
    fullScreen: Boolean,
    triggeredFlow: Flow<Boolean>,
) {
    val triggered by triggeredFlow.collectAsState(false)
    var delayElapsed by remember(closeButton.delaySeconds) { mutableStateOf(false) }
    LaunchedEffect(closeButton.delaySeconds) {
        delay(closeButton.delaySeconds * 1000L)
        delayElapsed = true
    }
    if (closeable && visible && (closeButton.delaySeconds == 0 || triggered || delayElapsed)) {
        TextButton(
            onClick = { onEvent(OverlayEvent.CloseClick); onClose() },
            modifier = Modifier.align(if (fullScreen) Alignment.TopEnd else Alignment.TopStart)
                .padding(8.dp).testTag("ad_close_${index.value}"),
        ) { Text("✕") }
    }
}

/** The panel at the bottom of an ad screen; a tap on it is reported as a panel click. */
fun OverlayPanel(modifier: Modifier): @Composable BoxScope.((OverlayEvent) -> Unit) -> Unit = { onEvent ->
    TextButton(onClick = { onEvent(OverlayEvent.PanelClick) }, modifier = modifier.testTag("ad_overlay_panel")) { Text("ⓘ") }
}

/** The controls over a VAST ad: its close button, or the companion's once that is shown. */
@Composable
fun OverlayControls(renderer: VastAdRenderer, state: VastAdRenderer.VastAdState?, companionAd: AdCloseButton?, expandAd: AdCloseButton?) {
    val button = if (state is VastAdRenderer.VastAdState.CompanionAdState) companionAd else expandAd
    if (button != null && state != null && state !is VastAdRenderer.VastAdState.LoadingAdState) {
        Box {
            TextButton(onClick = renderer::close, modifier = Modifier.testTag("vast_close")) { Text("✕") }
        }
    }
}

/** Keeps the display on while the ad screen is shown. */
@Composable
fun BackHandlerScreen(activity: Activity) {
    DisposableEffect(activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose { activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
    }
}
