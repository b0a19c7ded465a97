/*
 * Base of the mediation adapter built on the SDK's own ad requests: it holds the mediation context
 * that sends the ad request, the adapters' states, the event hub that tracks shows, the
 * preferences and the network check its subclasses work with. ExtendedMediationAdapter is the one
 * subclass.
 */
package io.privonor.wave

import io.privonor.wave.mediation.adapter.AdapterStateHolder

internal open class BaseMediationAdapter(
    protected val mediationContext: MediationContext,
    protected val adapterStateHolder: AdapterStateHolder,
    protected val eventHub: EventHub,
    protected val sharedPrefs: SharedPrefs,
    protected val networkTypeDetector: NetworkTypeDetector,
)
