/*
 * Concrete mediation adapter that adds no behaviour and only passes its five collaborators to the
 * BaseMediationAdapter constructor.
 */
package io.privonor.wave;

import io.privonor.wave.mediation.adapter.AdapterStateHolder;

public final class ExtendedMediationAdapter extends BaseMediationAdapter {
    public ExtendedMediationAdapter(MediationContext mediationContext, AdapterStateHolder adapterStateHolder, EventHub eventHub, PreferenceStore sharedPrefs, NetworkTypeDetector networkTypeDetector) {
        super(mediationContext, adapterStateHolder, eventHub, sharedPrefs, networkTypeDetector);
    }
}
