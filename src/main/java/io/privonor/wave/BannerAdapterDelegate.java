/*
 * Adapts a Dispatcher to the BannerAdapter contract. Loads, availability checks and destroy calls
 * go to the dispatcher with the same placement ID; a load hands over the bid's ad markup.
 */
package io.privonor.wave;

import android.app.Activity;

import io.privonor.wave.mediation.MediationAdLoadConfiguration;
import io.privonor.wave.mediation.MediationAdLoadListener;
import io.privonor.wave.mediation.adapter.BannerAdapter;

public final class BannerAdapterDelegate extends BannerAdapter {
    /**
     * Receives every forwarded call; the constructor sets it and it is never reassigned.
     */
    private final Dispatcher delegate;

    public BannerAdapterDelegate(Dispatcher dispatcher) {
        this.delegate = dispatcher;
    }

    @Override
    public boolean isAdAvailable(String placementId) {
        return this.delegate.isAdAvailable(placementId);
    }

    @Override
    public void loadAd(
            String placementId,
            MediationAdLoadConfiguration.Banner format,
            Activity activity,
            MediationAdLoadListener.Banner callback
    ) {
        this.delegate.load(placementId, format.getBidResponsePayload(), activity, callback);
    }

    @Override
    public void destroy(String placementId) {
        this.delegate.destroy(placementId);
    }
}
