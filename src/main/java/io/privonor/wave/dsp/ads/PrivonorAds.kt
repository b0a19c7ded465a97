/*
 * Static public entry point of the SDK. Initialization is forwarded to SdkInitializer2. The
 * consent, do-not-sell, COPPA and bid-token calls each log an analytics event on the calling
 * thread, then hand the actual work to cpuExecutor. A bid token is requested only once
 * SdkInitializer2 reports that it is initialized. Otherwise the listener gets an empty string at
 * once.
 */
package io.privonor.wave.dsp.ads

import android.app.Application
import android.util.Log
import io.privonor.wave.AnalyticsKey
import io.privonor.wave.AnalyticsLogger
import io.privonor.wave.LogCategory
import io.privonor.wave.SdkInitializer2
import io.privonor.wave.ServiceLocator
import io.privonor.wave.threading.cpuExecutor

@Suppress("UNUSED_PARAMETER")
object PrivonorAds {

    @JvmStatic
    fun initialize(
        application: Application,
        sdkHash: String,
        initializationListener: PrivonorAdsInitializationListener
    ) {
        SdkInitializer2.init(application, sdkHash, initializationListener)
    }

    @JvmStatic
    fun getVersion(): String {
        AnalyticsLogger.logEvent(LogCategory.API, "GetVersion API was called")
        return "1.8.0"
    }

    @JvmStatic
    fun getBidToken(listener: BiddingTokenListener) {
        // Without initialization the advertiser slot is never touched: the error is logged and the
        // listener is called synchronously with an empty token, so callers must treat an empty
        // string as "no token".
        if (SdkInitializer2.isInitialized()) {
            AnalyticsLogger.trackEvent(
                LogCategory.API,
                LogCategory.BidToken,
                "GetBidToken API was called",
            )
            // The fetch is handed to cpuExecutor rather than run inline, and the listener is
            // reached from inside that block.
            cpuExecutor {
                ServiceLocator.advertiserSlot.fetchBiddingToken(listener)
            }
        } else {
            Log.e(
                LogCategory.PrivonorAds.label,
                "Please make sure you call PrivonorAds.initialize(applicationContext) before any other API calls"
            )
            listener.onTokenReady("")
        }
    }

    @JvmStatic
    fun setHasUserConsent(consent: Boolean) {
        AnalyticsLogger.logEvent(LogCategory.API, "setHasUserConsent API was called", AnalyticsKey.NewValue to consent)
        // The analytics event is recorded on the caller's thread; only the connection update goes
        // through cpuExecutor.
        cpuExecutor {
            ServiceLocator.connection.setFlagFirst(consent)
        }
    }

    @JvmStatic
    fun setDoNotSell(doNotSell: Boolean) {
        AnalyticsLogger.logEvent(LogCategory.API, "SetDoNotSell API was called", AnalyticsKey.NewValue to doNotSell)
        cpuExecutor {
            ServiceLocator.connection.setFlagSecond(doNotSell)
        }
    }

    @JvmStatic
    fun setCOPPA(coppa: Boolean) {
        AnalyticsLogger.logEvent(LogCategory.API, "SetCOPPA API was called", AnalyticsKey.NewValue to coppa)
        cpuExecutor {
            ServiceLocator.connection.setFlagThird(coppa)
        }
    }

    @JvmStatic
    fun loadInterstitialAdFromToken(
        adToken: String,
        placementId: String,
        listener: PrivonorAdsInterstitialAdLoadListener
    ) {
        if (SdkInitializer2.isInitialized()) {
            cpuExecutor(InterstitialLoader(ServiceLocator, adToken, placementId, listener))
        } else {
            listener.onAdLoadFailed(PrivonorAdsAdLoadFailureException.NotInitialized())
        }
    }

    @JvmStatic
    fun loadRewardedAdFromToken(
        adToken: String,
        placementId: String,
        listener: PrivonorAdsRewardedAdLoadListener
    ) {
        if (SdkInitializer2.isInitialized()) {
            cpuExecutor(RewardedLoader(ServiceLocator, adToken, placementId, listener))
        } else {
            listener.onAdLoadFailed(PrivonorAdsAdLoadFailureException.NotInitialized())
        }
    }

}
