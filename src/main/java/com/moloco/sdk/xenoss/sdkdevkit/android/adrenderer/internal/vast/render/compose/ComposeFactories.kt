/*
 * The factories of the Compose VAST renderer: create() gives the companion content as a
 * composable, and a new renderer and renderer factory.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object CompanionAdContent {
    fun create(): @Composable (Any?, Any?, Any?, Modifier) -> Unit =
        { renderer, onClick, onError, modifier -> CompanionAdContent(renderer, onClick, onError, modifier) }
}

class ComposeRenderer private constructor() {
    companion object {
        fun create() = ComposeRenderer()
    }
}

class VastComposeFactory private constructor() {
    companion object {
        fun create() = VastComposeFactory()
    }
}
