/*
 * The facade's interstitial and rewarded ads. The facade's load calls are no-ops, so no ad of a
 * placement is ever held here: none is available, and a show tells its listener so on the UI
 * thread. The ad flow of the bidding facade (dsp.ads) is another path.
 */
package io.privonor.wave

import android.app.Activity
import io.privonor.wave.ad.AdType
import io.privonor.wave.sdk.PrivonorAdShowListener
import io.privonor.wave.threading.uiExecutor

class FullscreenAdManager internal constructor() {
    private val loaded = mutableMapOf<String, AdType>()

    fun isAvailable(placementId: String): Boolean = synchronized(loaded) { placementId in loaded }

    fun show(activity: Activity, placementId: String, type: AdType, listener: PrivonorAdShowListener?) {
        Logger2.info(LogCategory.API, LogCategory.Show, "Show was called", "PlacementId" to placementId, "AdType" to type)
        if (!isAvailable(placementId)) {
            listener?.let { uiExecutor { it.onError(AdException("No $type ad is available for placement $placementId")) } }
        }
    }
}
