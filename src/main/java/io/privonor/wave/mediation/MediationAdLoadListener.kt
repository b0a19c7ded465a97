/*
 * Hears how an adapter's ad load ends: a failure for every ad type; a fullscreen (preloading) ad
 * reports that it is loaded, a banner hands over its view and then reports clicks and shows.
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
