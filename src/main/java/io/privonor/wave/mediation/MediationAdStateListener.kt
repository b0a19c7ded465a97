/*
 * Callbacks a mediated ad reports while it is on screen; pause and resume default to no-ops, and
 * the rewarded variant adds a reward callback.
 */
package io.privonor.wave.mediation

interface MediationAdStateListener {
    fun onAdShown()

    fun onAdClosed()

    fun onAdShowFailed(exception: AdapterAdShowFailureException)

    fun onAdPaused() {}
    fun onAdResumed() {}
    fun onAdClicked()

    interface Interstitial : MediationAdStateListener {
        override fun onAdPaused() {}
        override fun onAdResumed() {}
    }

    interface VideoRewarded : MediationAdStateListener {
        override fun onAdPaused() {}
        override fun onAdResumed() {}
        fun onUserRewarded()
    }
}
