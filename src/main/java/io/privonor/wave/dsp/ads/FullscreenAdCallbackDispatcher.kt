/*
 * Passes a fullscreen ad's show events on to the publisher's listener. Display, click, close and
 * reward events are first recorded through the EventHub on the calling thread. Then a task on
 * uiExecutor logs the ad response's tracking pairs and calls the listener. Display failures skip
 * the EventHub and only map the exception before notifying. Close also calls the subclass's
 * release() before anything is posted, and the rewarded variant adds a reward callback on the same
 * path.
 */
package io.privonor.wave.dsp.ads

import io.privonor.wave.AdEvent2
import io.privonor.wave.AdShowCallbacks
import io.privonor.wave.AdShowException
import io.privonor.wave.EventHub
import io.privonor.wave.Logger
import io.privonor.wave.Logger2.LogCategory.AdState
import io.privonor.wave.Logger2.LogCategory.Callback
import io.privonor.wave.WaveEvent
import io.privonor.wave.ad.RetrievedAd
import io.privonor.wave.RequestAdResponseMapper.buildTrackingPairs
import io.privonor.wave.threading.uiExecutor

/**
 * Sealed, so the only subtypes are the rewarded and interstitial dispatchers nested below;
 * subclasses supply only release().
 */
internal sealed class FullscreenAdCallbackDispatcher(
    val retrievedAd: RetrievedAd,
    val eventTracker: EventHub,
    open val listener: PrivonorAdsFullscreenAdListener
) : AdShowCallbacks.SimpleShowCallback {

    final override fun onAdShown(event: AdEvent2) {
        eventTracker.notifyFirst(event.buildEventData())
        // Only the log and the listener call run here; tracking has already happened
        // synchronously, so it is recorded even before the listener hears of it.
        uiExecutor {
            buildTrackingPairs(retrievedAd.response).apply {
                Logger.log(AdState, Callback, "Calling display callback", *this)
            }
            listener.onAdDisplayed()
        }
    }

    final override fun onShowFailed(exception: AdShowException) {
        uiExecutor {
            buildTrackingPairs(retrievedAd.response).apply {
                Logger.log(AdState, Callback, "Calling display failure callback", *this)
            }
            // The listener only ever sees the mapped public exception type, never the internal
            // AdShowException.
            listener.onAdDisplayFailed(exception.toDisplayException())
        }
    }

    final override fun onAdClicked(event: AdEvent2) {
        eventTracker.notifySecond(event.buildEventData())
        uiExecutor {
            buildTrackingPairs(retrievedAd.response).apply {
                Logger.log(AdState, Callback, "Calling click callback", *this)
            }
            listener.onAdClicked()
        }
    }

    final override fun onAdClosed(event: AdEvent2) {
        eventTracker.notifyThird(event.buildEventData())
        // release() runs on the caller's thread before the close callback is even queued, so it
        // finishes before the listener learns of the close.
        release()
        uiExecutor {
            buildTrackingPairs(retrievedAd.response).apply {
                Logger.log(AdState, Callback, "Calling close callback", *this)
            }
            listener.onAdClosed()
        }
    }

    abstract fun release()

    /**
     * Copies the video playback facts (played, duration, position, cached) from the event's state,
     * and pairs them with this dispatcher's retrievedAd.
     */
    fun AdEvent2.buildEventData(): WaveEvent {
        return WaveEvent(
            retrievedAd,
            state.videoPlaybackState.played,
            state.videoPlaybackState.duration,
            state.videoPlaybackState.currentPosition,
            state.videoPlaybackState.cached
        )
    }

    abstract class RewardedAdCallbackDispatcher(
        retrievedAd: RetrievedAd,
        eventTracker: EventHub,
        val rewardedListener: PrivonorAdsRewardedAdListener
    ) : FullscreenAdCallbackDispatcher(retrievedAd, eventTracker, rewardedListener),
        AdShowCallbacks.RewardShowCallback {

        /**
         * Returns the same object as rewardedListener, so the base callbacks and onUserRewarded
         * reach one listener even though the base stores it as its own property.
         */
        final override val listener: PrivonorAdsFullscreenAdListener
            get() = rewardedListener

        final override fun onUserRewarded(event: AdEvent2) {
            eventTracker.notifyFourth(event.buildEventData())
            uiExecutor {
                buildTrackingPairs(retrievedAd.response).apply {
                    Logger.log(AdState, Callback, "Calling reward callback", *this)
                }
                val reward = retrievedAd.response.placement.reward
                // With no reward on the placement, the listener gets amount 0f and a blank
                // currency instead of null.
                rewardedListener.onUserRewarded(PrivonorAdsReward(reward?.amount ?: 0f, reward?.currency ?: ""))
            }
        }
    }

    abstract class InterstitialAdCallbackDispatcher(
        retrievedAd: RetrievedAd,
        eventTracker: EventHub,
        listener: PrivonorAdsInterstitialAdListener
    ) : FullscreenAdCallbackDispatcher(retrievedAd, eventTracker, listener)

    /**
     * The when is exhaustive over the four AdShowException cases, each mapped one to one onto a
     * new failure instance.
     */
    private fun AdShowException.toDisplayException(): PrivonorAdsAdDisplayFailureException {
        return when (this) {
            AdShowException.ConnectionError -> PrivonorAdsAdDisplayFailureException.ConnectionError()
            AdShowException.AdExpired -> PrivonorAdsAdDisplayFailureException.AdExpired()
            AdShowException.NotAvailable -> PrivonorAdsAdDisplayFailureException.NotAvailable()
            AdShowException.ShowError -> PrivonorAdsAdDisplayFailureException.ShowError()
        }
    }
}
