/*
 * Forwards mediation adapter show events to event tracking and to the publisher's show listener,
 * posting listener callbacks on the UI executor. Subclasses choose which listener receives the
 * callbacks and supply release. On close, release runs before the close callback is posted. The
 * rewarded variant also tracks rewards and reports the placement's reward amount.
 */
package io.privonor.wave

import io.privonor.wave.ad.RetrievedAd
import io.privonor.wave.mediation.AdapterAdShowFailureException
import io.privonor.wave.mediation.MediationAdStateListener
import io.privonor.wave.sdk.PrivonorAdShowListener
import io.privonor.wave.sdk.PrivonorRewardedAdShowListener
import io.privonor.wave.threading.uiExecutor

sealed class AdShowStateListener(
    val retrievedAd: RetrievedAd,
    val tracker: EventHub,
    private val privonorAdShowListener: PrivonorAdShowListener?,
) : MediationAdStateListener.Interstitial {

    override fun onAdShown() {
        tracker.notifyFirst(WaveEvent(retrievedAd))
        uiExecutor { showListener?.onShow() }
    }

    /**
     * A show failure only reaches the listener; no tracker event is recorded.
     */
    override fun onAdShowFailed(failureException: AdapterAdShowFailureException) {
        uiExecutor {
            showListener?.onError(
                failureException
            )
        }
    }

    override fun onAdClicked() {
        tracker.notifySecond(WaveEvent(retrievedAd))
    }

    override fun onAdResumed() {
        // nothing to do here
    }

    override fun onAdPaused() {
        // nothing to do here
    }

    /**
     * release runs synchronously before the UI-posted onClose, so resources are freed before the
     * listener hears of the close.
     */
    override fun onAdClosed() {
        tracker.notifyThird(WaveEvent(retrievedAd))
        release()
        uiExecutor {
            showListener?.onClose()
        }
    }

    abstract fun release()
    /**
     * Rewarded listeners override this getter so that show, error and close callbacks go to the
     * rewarded listener.
     */
    open val showListener: PrivonorAdShowListener?
        get() = privonorAdShowListener

    abstract class RewardedAdStateListener(
        retrievedAd: RetrievedAd,
        eventTracker: EventHub,
        val privonorRewardedAdShowListener: PrivonorRewardedAdShowListener?
    ) : AdShowStateListener(retrievedAd, eventTracker, privonorRewardedAdShowListener),
        MediationAdStateListener.VideoRewarded {

        override val showListener: PrivonorAdShowListener?
            get() = privonorRewardedAdShowListener

        override fun onAdResumed() {
            // nothing to do here
        }

        override fun onAdPaused() {
            // nothing to do here
        }

        /**
         * When the placement has no reward or no amount, the listener is told 0.
         */
        override fun onUserRewarded() {
            tracker.notifyFourth(WaveEvent(retrievedAd))
            uiExecutor {
                privonorRewardedAdShowListener?.onAdRewarded(retrievedAd.response.placement.reward?.amount?:.0f)
            }
        }
    }

    abstract class InterstitialAdStateListener(
        retrievedAd: RetrievedAd,
        eventTracker: EventHub,
        adShowListener: PrivonorAdShowListener?
    ) : AdShowStateListener(retrievedAd, eventTracker, adShowListener)

}
