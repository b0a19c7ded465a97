/*
 * Renders a VAST ad: its state moves from loading to the web (linear) ad, then to the companion
 * ad, or is empty once the ad is closed.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class VastAdRenderer(initial: VastAdState? = VastAdState.LoadingAdState) {
    private val mutableState = MutableStateFlow(initial)
    val state: StateFlow<VastAdState?> = mutableState

    fun show(state: VastAdState) {
        mutableState.value = state
    }

    fun close() {
        mutableState.value = VastAdState.EmptyAdState
    }

    sealed class VastAdState {
        class CompanionAdState(val renderer: Any?) : VastAdState()

        object EmptyAdState : VastAdState()

        object LoadingAdState : VastAdState()

        object WebAdState : VastAdState()
    }
}
