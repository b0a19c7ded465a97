/*
 * The facade's banners: each call goes, on cpuExecutor, to the banner controller that also drives
 * the banner view. A load places the banner in the activity where its configured position says;
 * show puts a hidden banner back, hide hides it, destroy clears the placement, and the auto-refresh
 * calls unpause and pause its refresh.
 */
package io.privonor.wave

import android.app.Activity
import io.privonor.wave.sdk.PrivonorBannerConfig
import io.privonor.wave.sdk.banner.PrivonorBannerAdListener
import io.privonor.wave.threading.cpuExecutor

class BannerAdManager internal constructor(private val controller: BannerAdController) {
    fun load(activity: Activity, placementId: String, config: PrivonorBannerConfig, listener: PrivonorBannerAdListener?) =
        cpuExecutor { controller.loadBanner(activity, placementId, config, listener) }

    fun show(placementId: String) = cpuExecutor { controller.resume(placementId) }

    fun hide(placementId: String) = cpuExecutor { controller.markStale(placementId) }

    fun destroy(placementId: String) = cpuExecutor { controller.clearState(placementId) }

    fun startAutoRefresh(placementId: String) = cpuExecutor { controller.unpause(placementId) }

    fun stopAutoRefresh(placementId: String) = cpuExecutor { controller.pause(placementId) }
}
