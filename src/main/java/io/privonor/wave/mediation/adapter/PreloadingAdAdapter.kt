/*
 * Sealed base for adapters that load an ad before it is shown and release it later by id.
 * invokeInvalidAdapterError sends the fixed InvalidAdapter failure to any load listener.
 */
package io.privonor.wave.mediation.adapter

import android.app.Activity

import io.privonor.wave.mediation.AdapterAdLoadFailureException
import io.privonor.wave.mediation.MediationAdLoadConfiguration
import io.privonor.wave.mediation.MediationAdLoadListener

public sealed class PreloadingAdAdapter : Adapter() {
    /**
     * The activity is null for a load through the facade (PrivonorWave), whose load calls take
     * none; the PRIVONOR adapters read none.
     */
    public abstract fun loadAd(
        id: String,
        config: MediationAdLoadConfiguration,
        activity: Activity?,
        listener: MediationAdLoadListener.Preloading,
    )

    /**
     * Completes a load attempt immediately through the listener's failure callback rather than by
     * throwing.
     */
    public fun invokeInvalidAdapterError(listener: MediationAdLoadListener) {
        listener.onAdLoadFailed(AdapterAdLoadFailureException.InvalidAdapter)
    }

    public abstract fun release(id: String)
}
