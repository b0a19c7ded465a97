/*
 * Wraps a banner listener and an error as a task that reports a load failure, run on the UI
 * executor.
 */
package io.privonor.wave

import io.privonor.wave.sdk.banner.PrivonorBannerAdListener

internal class BannerLoadFailedAction(
    private val listener: PrivonorBannerAdListener,
    private val error: Exception
) : () -> Unit {
    private fun notifyLoadFailed() {
        listener.onBannerAdLoadFailed(error)
    }

    override fun invoke() {
        notifyLoadFailed()
    }
}
