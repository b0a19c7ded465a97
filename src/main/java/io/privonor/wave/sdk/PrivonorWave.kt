/*
 * A static facade that apps call to set up the SDK, set user and privacy data, and show ads. Each
 * call first asks SdkInitializer2 whether the SDK is initialized, then hands the work to a manager
 * taken from AppContainer.instance. Data setters always run on cpuExecutor. Before initialization
 * they are wrapped in the container's adIdCallback().withAdId, so they go through that callback
 * instead of running at once. Show calls and the banner load report a "Not initialized" error on
 * uiExecutor, while fullscreen loads, banner controls and availability checks quietly do nothing
 * or return false (the fullscreen load listener declares no callback).
 */
package io.privonor.wave.sdk

import android.app.Activity
import android.app.Application
import android.util.Log
import io.privonor.wave.AdException
import io.privonor.wave.AppContainer
import io.privonor.wave.SdkInitializer2
import io.privonor.wave.ad.AdType
import io.privonor.wave.sdk.adapter.MetaAdapterInfo
import io.privonor.wave.sdk.adapter.MintegralAdapterInfo
import io.privonor.wave.sdk.adapter.PangleAdapterInfo
import io.privonor.wave.sdk.adapter.VungleAdapterInfo
import io.privonor.wave.sdk.banner.PrivonorBannerAdListener
import io.privonor.wave.threading.cpuExecutor
import io.privonor.wave.threading.uiExecutor
import io.privonor.wave.withAdId

/**
 * PrivonorWave SDK class for ad-related functionality.
 */
object PrivonorWave {
    /**
     * Passes the wrapper name and version to wrapperManager. The work always runs on cpuExecutor,
     * so the caller never blocks on the update.
     */
    @JvmStatic
    fun updateWrapper(
        wrapperName: String,
        wrapperVersion: String
    ) {
        // The initialized check is made once, on the caller's thread, and picks the path at call
        // time. A call made just before initialization finishes takes the withAdId path.
        if (SdkInitializer2.instance.isInitialized()) {
            cpuExecutor { AppContainer.instance.wrapperManager().update(wrapperName, wrapperVersion) }
            return
        }

        // If the SDK is not yet initialized, the update is wrapped in withAdId on the container's
        // ad-id callback, so it runs through that callback and not straight away.
        cpuExecutor {
            val container = AppContainer.instance
            container.adIdCallback().withAdId { container.wrapperManager().update(wrapperName, wrapperVersion) }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun initialize(application: Application, sdkHash: String? = null, initializationListener: PrivonorInitializationListener? = null) {
        SdkInitializer2.instance.init(application, sdkHash, initializationListener)
    }

    /**
     * cmpDisabled is ignored. The explicit null casts make the call pick the (Application,
     * String?, PrivonorInitializationListener?) overload. A bare null would fit the Boolean?
     * overloads too, and the call would be ambiguous.
     */
    @JvmStatic
    @Deprecated(message = "CMP service is no longer provided by Wave.")
    fun initialize(application: Application, cmpDisabled: Boolean?) {
        initialize(application, null as String?, null as PrivonorInitializationListener?)
    }

    /**
     * Drops cmpDisabled and keeps only the listener, passing a null sdkHash to the main
     * initialize.
     */
    @JvmStatic
    @Deprecated(message = "CMP service is no longer provided by Wave.")
    fun initialize(application: Application, cmpDisabled: Boolean?, initializationListener: PrivonorInitializationListener?) {
        initialize(application, null as String?, initializationListener)
    }

    /**
     * Drops cmpDisabled and keeps only sdkHash, with a null listener.
     */
    @JvmStatic
    @Deprecated(message = "CMP service is no longer provided by Wave.")
    fun initialize(application: Application, sdkHash: String?, cmpDisabled: Boolean?) {
        initialize(application, sdkHash, null as PrivonorInitializationListener?)
    }

    /**
     * Drops cmpDisabled and hands both sdkHash and listener to the main initialize.
     */
    @JvmStatic
    @Deprecated(message = "CMP service is no longer provided by Wave.")
    fun initialize(application: Application, sdkHash: String?, cmpDisabled: Boolean?, initializationListener: PrivonorInitializationListener?) {
        initialize(application, sdkHash, initializationListener)
    }

    /**
     * Lets a listener be attached after initialize was called. SdkInitializer2.dispatchCompletion
     * does the work on cpuExecutor, so any callback it makes does not start on the caller's
     * thread.
     */
    @JvmStatic
    fun setInitializationListener(listener: PrivonorInitializationListener) {
        cpuExecutor {
            SdkInitializer2.instance.dispatchCompletion(listener)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun loadInterstitialAd(placementId: String, listener: PrivonorAdListener? = null) {
        if (SdkInitializer2.instance.isInitialized()) {
            cpuExecutor { AppContainer.instance.adManager().load(placementId, AdType.INTERSTITIAL) }
        }
    }

    /**
     * When initialized, hands the show request to adManager with AdType.INTERSTITIAL, which tells
     * it apart from rewarded shows of the same placement.
     */
    @JvmStatic
    @JvmOverloads
    fun showInterstitialAd(activity: Activity, placementId: String, listener: PrivonorAdShowListener? = null) {
        if (SdkInitializer2.instance.isInitialized()) {
            AppContainer.instance.adManager().show(activity, placementId, AdType.INTERSTITIAL, listener)
        } else {
            // Before initialization the error goes through uiExecutor, so the listener gets it on
            // the UI thread, the same thread the app code expects. With a null listener nothing
            // happens.
            listener?.let {
                uiExecutor { it.onError(AdException("Not initialized")) }
            }
        }
    }

    /**
     * Runs at once on the caller's thread. adManager().isAvailable takes only the placement id, so
     * this check and isRewardedAdAvailable make the same call. Before initialization it always
     * returns false.
     */
    @JvmStatic
    fun isInterstitialAdAvailable(placementId: String): Boolean {
        if (SdkInitializer2.instance.isInitialized()) {
            return AppContainer.instance.adManager().isAvailable(placementId)
        }

        return false
    }

    @JvmStatic
    @JvmOverloads
    fun loadRewardedAd(placementId: String, listener: PrivonorAdListener? = null) {
        if (SdkInitializer2.instance.isInitialized()) {
            cpuExecutor { AppContainer.instance.adManager().load(placementId, AdType.VIDEO_REWARDED) }
        }
    }

    /**
     * Same flow as showInterstitialAd, but with AdType.VIDEO_REWARDED and the rewarded listener
     * type.
     */
    @JvmStatic
    @JvmOverloads
    fun showRewardedAd(activity: Activity, placementId: String, listener: PrivonorRewardedAdShowListener? = null) {
        if (SdkInitializer2.instance.isInitialized()) {
            AppContainer.instance.adManager().show(activity, placementId, AdType.VIDEO_REWARDED, listener)
        } else {
            listener?.let {
                uiExecutor { it.onError(AdException("Not initialized")) }
            }
        }
    }

    /**
     * Returns false until initialized. After that the answer rests only on the placement id given
     * to adManager.
     */
    @JvmStatic
    fun isRewardedAdAvailable(placementId: String): Boolean {
        if (SdkInitializer2.instance.isInitialized()) {
            return AppContainer.instance.adManager().isAvailable(placementId)
        }

        return false
    }

    @JvmStatic
    @JvmOverloads
    fun loadBannerAd(activity: Activity, placementId: String, bannerConfig: PrivonorBannerConfig, listener: PrivonorBannerAdListener? = null) {
        if (SdkInitializer2.instance.isInitialized()) {
            AppContainer.instance.bannerAdManager().load(activity, placementId, bannerConfig, listener)
        } else {
            listener?.let {
                uiExecutor { it.onBannerAdLoadFailed(AdException("Not initialized")) }
            }
        }
    }

    /**
     * Banner controls run at once on the caller's thread with no callback. Before initialization a
     * call is dropped and not kept for later, so the app must repeat it once the SDK is ready.
     */
    @JvmStatic
    fun showBannerAd(placementId: String) {
        if (SdkInitializer2.instance.isInitialized()) {
            AppContainer.instance.bannerAdManager().show(placementId)
        }
    }

    /**
     * Hides the placement's banner through bannerAdManager, and only once initialized.
     */
    @JvmStatic
    fun hideBannerAd(placementId: String) {
        if (SdkInitializer2.instance.isInitialized()) {
            AppContainer.instance.bannerAdManager().hide(placementId)
        }
    }

    /**
     * Destroys the placement's banner through bannerAdManager. Before initialization it is ignored
     * like the other banner calls.
     */
    @JvmStatic
    fun destroyBannerAd(placementId: String) {
        if (SdkInitializer2.instance.isInitialized()) {
            AppContainer.instance.bannerAdManager().destroy(placementId)
        }
    }

    /**
     * Starts auto-refresh for the placement through bannerAdManager, and only once initialized.
     */
    @JvmStatic
    fun startBannerAutoRefresh(placementId: String) {
        if (SdkInitializer2.instance.isInitialized()) {
            AppContainer.instance.bannerAdManager().startAutoRefresh(placementId)
        }
    }

    /**
     * Stops auto-refresh for the placement through bannerAdManager, and only once initialized.
     */
    @JvmStatic
    fun stopBannerAutoRefresh(placementId: String) {
        if (SdkInitializer2.instance.isInitialized()) {
            AppContainer.instance.bannerAdManager().stopAutoRefresh(placementId)
        }
    }

    /**
     * Always logs an error and returns false, whatever consent was set through setHasUserConsent.
     */
    @JvmStatic
    @Deprecated(message = "CMP service is no longer provided by Wave.")
    fun hasUserConsent(): Boolean {
        // no-op
        Log.e("PrivonorWave", "CMP service is no longer provided by Wave.")
        return false
    }

    /**
     * Logs an error, then calls listener.onFinished straight away on the calling thread, so code
     * waiting for the consent flow still goes on.
     */
    @JvmStatic
    @JvmOverloads
    @Deprecated(message = "CMP service is no longer provided by Wave.")
    fun openConsentScreen(activity: Activity, listener: PrivonorCMPListener? = null, force: Boolean = false) {
        // no-op
        Log.e("PrivonorWave", "CMP service is no longer provided by Wave.")
        listener?.onFinished()
    }

    /**
     * Uses the same two-path pattern as updateWrapper. When initialized, privacyManager.setCoppa
     * runs on cpuExecutor; before that, the call is wrapped in withAdId.
     */
    @JvmStatic
    fun setCOPPA(coppa: Boolean) {
        if (SdkInitializer2.instance.isInitialized()) {
            cpuExecutor { AppContainer.instance.privacyManager().setCoppa(coppa) }
        } else {
            cpuExecutor {
                val container = AppContainer.instance
                container.adIdCallback().withAdId { container.privacyManager().setCoppa(coppa) }
            }
        }
    }

    /**
     * Sends the do-not-sell flag to privacyManager, on the same two-path, background-thread
     * pattern.
     */
    @JvmStatic
    fun setDoNotSell(doNotSell: Boolean) {
        if (SdkInitializer2.instance.isInitialized()) {
            cpuExecutor { AppContainer.instance.privacyManager().setDoNotSell(doNotSell) }
        } else {
            cpuExecutor {
                val container = AppContainer.instance
                container.adIdCallback().withAdId { container.privacyManager().setDoNotSell(doNotSell) }
            }
        }
    }

    /**
     * Sends the consent flag to privacyManager. This is the stored value that the deprecated
     * hasUserConsent does not read back.
     */
    @JvmStatic
    fun setHasUserConsent(hasUserConsent: Boolean) {
        if (SdkInitializer2.instance.isInitialized()) {
            cpuExecutor { AppContainer.instance.privacyManager().setHasUserConsent(hasUserConsent) }
        } else {
            cpuExecutor {
                val container = AppContainer.instance
                container.adIdCallback().withAdId { container.privacyManager().setHasUserConsent(hasUserConsent) }
            }
        }
    }

    /**
     * Hands the acquisition parameters to userAcquisitionManager, on cpuExecutor either way.
     */
    @JvmStatic
    fun setUAParameters(parameters: UserAcquisitionParameters) {
        if (SdkInitializer2.instance.isInitialized()) {
            cpuExecutor { AppContainer.instance.userAcquisitionManager().setUserAcquisitionParameters(parameters) }
        } else {
            cpuExecutor {
                val container = AppContainer.instance
                container.adIdCallback().withAdId { container.userAcquisitionManager().setUserAcquisitionParameters(parameters) }
            }
        }
    }

    /**
     * Sets the user id through userManager. Before initialization it runs inside withAdId on
     * cpuExecutor.
     */
    @JvmStatic
    fun setUserId(userId: String) {
        if (SdkInitializer2.instance.isInitialized()) {
            cpuExecutor { AppContainer.instance.userManager().setUserId(userId) }
        } else {
            cpuExecutor {
                val container = AppContainer.instance
                container.adIdCallback().withAdId { container.userManager().setUserId(userId) }
            }
        }
    }

    @JvmStatic
    fun setUserProfile(userProfile: PrivonorUserProfile?) {
        if (SdkInitializer2.instance.isInitialized()) {
            cpuExecutor { AppContainer.instance.userManager().setUserProfile(userProfile) }
        } else {
            cpuExecutor {
                val container = AppContainer.instance
                container.adIdCallback().withAdId { container.userManager().setUserProfile(userProfile) }
            }
        }
    }

    @JvmStatic
    fun addAdImpressionDataListener(listener: PrivonorImpressionDataListener) {
        // no-op
    }

    @JvmStatic
    fun removeAdImpressionDataListener(listener: PrivonorImpressionDataListener) {
        // no-op
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("UNUSED_PARAMETER")
    fun enableVungleAdapter(adapterModel: VungleAdapterInfo, listener: PrivonorAdapterListener? = null) {
        // no-op
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("UNUSED_PARAMETER")
    fun enableMetaAdapter(adapterModel: MetaAdapterInfo, listener: PrivonorAdapterListener? = null) {
        // no-op
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("UNUSED_PARAMETER")
    fun enableMintegralAdapter(adapterModel: MintegralAdapterInfo, listener: PrivonorAdapterListener? = null) {
        // no-op
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("UNUSED_PARAMETER")
    fun enablePangleAdapter(adapterModel: PangleAdapterInfo, listener: PrivonorAdapterListener? = null) {
        // no-op
    }

}
