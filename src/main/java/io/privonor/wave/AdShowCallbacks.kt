/*
 * What AdShowController tells the caller of a show: the ad was shown, clicked or closed (with the
 * ad's lifecycle event), or the show failed. A rewarded show also hears when the user earned the
 * reward; the controller attaches that listener only for a RewardShowCallback.
 */
package io.privonor.wave

interface AdShowCallbacks {
    fun onShowFailed(exception: AdShowException)

    fun onAdShown(event: AdEvent2)

    fun onAdClicked(event: AdEvent2)

    fun onAdClosed(event: AdEvent2)

    interface SimpleShowCallback : AdShowCallbacks

    interface RewardShowCallback : SimpleShowCallback {
        fun onUserRewarded(event: AdEvent2)
    }
}
