/*
 * Wraps a banner listener as a task that reports dismissal, run when a placement is removed.
 */
package io.privonor.wave

import io.privonor.wave.sdk.banner.PrivonorBannerAdListener

internal class BannerDismissedAction(private val listener: PrivonorBannerAdListener) : () -> Unit {
    private fun notifyDismissed() {
        listener.onBannerAdDismissed()
    }

    override fun invoke() {
        notifyDismissed()
    }
}
