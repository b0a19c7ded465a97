/*
 * The factories of the ad screens' controls: create() gives the overlay controls as a composable
 * and a new factory of each other kind (L, M, N).
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.runtime.Composable
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdRenderer

object OverlayControls {
    fun create(): @Composable (VastAdRenderer, VastAdRenderer.VastAdState?, AdCloseButton?, AdCloseButton?) -> Unit =
        { renderer, state, companionAd, expandAd -> OverlayControls(renderer, state, companionAd, expandAd) }
}

class ControlsFactoryL private constructor() {
    companion object {
        fun create() = ControlsFactoryL()
    }
}

class ControlsFactoryM private constructor() {
    companion object {
        fun create() = ControlsFactoryM()
    }
}

class ControlsFactoryN private constructor() {
    companion object {
        fun create() = ControlsFactoryN()
    }
}
