/*
 * Public entry points for showing interstitial and rewarded ads and for checking whether a
 * rewarded ad is available. Each one logs the call and delegates to the ad controller obtained
 * from ServiceLocator. The show methods post their work to the cpu executor and return at once, so
 * results reach the caller only through the optional listener. The availability check runs on the
 * calling thread.
 */
package io.privonor.wave

import io.privonor.wave.AnalyticsLogger.LogCategory
import io.privonor.wave.AnalyticsKey.AdId
import io.privonor.wave.AnalyticsKey.PlacementType
import io.privonor.wave.ad.AdType
import io.privonor.wave.dsp.ads.PrivonorAdsInterstitialAdListener
import io.privonor.wave.dsp.ads.PrivonorAdsRewardedAdListener
import io.privonor.wave.threading.cpuExecutor

object AdShowApi {
    @Suppress("unused")
    fun showInterstitialAd(adId: String, placementId: String, adListener: PrivonorAdsInterstitialAdListener?) {
        AnalyticsLogger.info(LogCategory.API, LogCategory.Show, "Ad show API was called",
            PlacementType to AdType.INTERSTITIAL.toPlacementType(), AdId to adId)
        cpuExecutor {
            ServiceLocator.advertiserSlot.show(adId, placementId, AdType.INTERSTITIAL, adListener)
        }
    }

    /**
     * The controller check takes only the ID; the rewarded type appears only in the log entry.
     */
    fun isRewardedAdAvailable(adId: String): Boolean {
        AnalyticsLogger.debug(LogCategory.API, "Ad availability API was called",
            PlacementType to AdType.VIDEO_REWARDED.toPlacementType(), AdId to adId)
        return ServiceLocator.advertiserSlot.isAdAvailable(adId)
    }

    fun showRewardedAd(adId: String, placementId: String, adListener: PrivonorAdsRewardedAdListener?) {
        AnalyticsLogger.info(LogCategory.API, LogCategory.Show, "Ad show API was called",
            PlacementType to AdType.VIDEO_REWARDED.toPlacementType(), AdId to adId)
        cpuExecutor {
            ServiceLocator.advertiserSlot.show(adId, placementId, AdType.VIDEO_REWARDED, adListener)
        }
    }
}
