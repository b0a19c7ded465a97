/*
 * Receives the outcome of an adapter's ad load: every load can fail, a preloaded fullscreen ad
 * reports that it is ready, and a banner hands over its view and reports clicks and shows.
 */
package io.privonor.wave.mediation

import android.view.View

interface MediationAdLoadListener {
    fun onAdLoadFailed(e: AdapterAdLoadFailureException)

    interface Preloading : MediationAdLoadListener {
        fun onAdLoaded()
    }

    interface Banner : MediationAdLoadListener {
        fun onAdLoaded(view: View)

        fun onAdClicked()

        fun onAdShown()
    }
}
