/*
 * Debug entry points in which nearly every method ignores its arguments and does nothing. The only
 * methods with behaviour are listenToEnvironmentChange, which relays environment changes to a
 * callback, and versionName, which returns a fixed string.
 */
package io.privonor.wave.debug

import android.app.Activity
import android.content.Context
import io.privonor.wave.Environment
import io.privonor.wave.sdk.PrivonorAdListener
import io.privonor.wave.sdk.PrivonorBannerConfig
import io.privonor.wave.sdk.banner.PrivonorBannerAdListener
import io.privonor.wave.threading.cpuExecutor
import io.privonor.wave.threading.uiExecutor

object PrivonorWaveDebug {

    @JvmStatic
    fun crash() = Unit

    @JvmStatic
    fun throwUnhandledException() = Unit

    fun triggerFileLogger(context: Context) = Unit

    @JvmStatic
    fun setTestUser(checked: Boolean) = Unit

    @JvmStatic
    fun setCustomOSVersion(version: String?) = Unit

    @JvmStatic
    fun setCustomLanguage(language: String?) = Unit

    @JvmStatic
    fun setCustomIP(ip: String?) = Unit

    @JvmStatic
    fun setCustomDeviceModel(model: String?) = Unit

    @JvmStatic
    fun setCustomDeviceSize(size: Pair<Int, Int>?) = Unit

    @JvmStatic
    fun setCustomScreenPPI(ppi: Int?) = Unit

    @JvmStatic
    fun setTabletDeviceType(isTablet: Boolean?) = Unit

    @JvmStatic
    fun setCustomCarrier(carrier: String?) = Unit

    fun updateEnvironment(environment: String) = Unit

    /**
     * The listener is registered on cpuExecutor, so registration happens later and not during this
     * call. Each change from Environment is then handed to action through uiExecutor as a (name,
     * url) pair.
     */
    fun listenToEnvironmentChange(action: ((environment: Pair<String, String>) -> Unit)) {
        cpuExecutor {
            Environment.addChangeListener {
                uiExecutor {
                    action.invoke(
                        it.name to it.url
                    )
                }
            }
        }
    }

    /**
     * Like the other mocked loaders, this ignores every argument, so the listener is never called.
     */
    fun loadMockedInterstitialVast(
        isPrivonor: Boolean,
        placementId: String,
        rawId: Int,
        listener: PrivonorAdListener?
    ) = Unit

    fun loadMockedRewardedVast(
        isPrivonor: Boolean,
        placementId: String,
        rawId: Int,
        listener: PrivonorAdListener?
    ) = Unit

    fun loadMockedMraid(
        isPrivonor: Boolean,
        placementId: String,
        rawId: Int,
        listener: PrivonorAdListener?
    ) = Unit

    fun loadMockedBanner(
        isPrivonor: Boolean,
        activity: Activity,
        placementId: String,
        bannerConfig: PrivonorBannerConfig,
        rawId: Int,
        listener: PrivonorBannerAdListener?
    ) = Unit

    /**
     * A fixed literal that is returned on every access.
     */
    val versionName: String get() = "1.8.0"
}
