/*
 * Wraps a banner listener as a task that reports the banner shown, run on the UI executor.
 */
package io.privonor.wave

import io.privonor.wave.sdk.banner.PrivonorBannerAdListener

internal class BannerShownAction(private val listener: PrivonorBannerAdListener) : () -> Unit {
    private fun notifyShown() {
        listener.onBannerAdShown()
    }

    override fun invoke() {
        notifyShown()
    }
}
