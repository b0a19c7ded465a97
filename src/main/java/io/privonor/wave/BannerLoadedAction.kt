/*
 * Wraps a banner listener as a task that reports a successful load, run on the UI executor.
 */
package io.privonor.wave

import io.privonor.wave.sdk.banner.PrivonorBannerAdListener

internal class BannerLoadedAction(private val listener: PrivonorBannerAdListener) : () -> Unit {
    private fun notifyLoaded() {
        listener.onBannerAdLoaded()
    }

    override fun invoke() {
        notifyLoaded()
    }
}
