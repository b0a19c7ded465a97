/*
 * Plugs the SDK into the mediation layer's InterstitialAdapter contract, holding an AdManager and
 * an AdShowController: it loads the ad response carried by the load configuration through
 * AdManager, shows it through AdShowController, and releasing an ad unit forwards its id to
 * AdManager.clearAd.
 */
package io.privonor.wave;

import android.app.Activity;

import io.privonor.wave.api.ssp.service.v1.RequestAdResponse;
import io.privonor.wave.mediation.AdapterAdLoadFailureException;
import io.privonor.wave.mediation.MediationAdLoadConfiguration;
import io.privonor.wave.mediation.MediationAdLoadListener;
import io.privonor.wave.mediation.MediationAdStateListener;
import io.privonor.wave.mediation.adapter.InterstitialAdapter;

public final class InterstitialMediationAdapter extends InterstitialAdapter {
    private final AdShowController adConfig;
    private final AdManager adManager;

    public InterstitialMediationAdapter(AdManager adManager, AdShowController adConfig) {
        this.adManager = adManager;
        this.adConfig = adConfig;
    }

    /**
     * True only while adManager holds an ad loaded for this ad unit id.
     */
    @Override
    public boolean isAdAvailable(String adUnitId) {
        return this.adManager.isAdAvailable(adUnitId);
    }

    @Override
    public void loadAd(String adUnitId, MediationAdLoadConfiguration.Interstitial configuration, Activity activity, MediationAdLoadListener.Preloading listener) {
        // The ad server's response travels in the configuration's extras; without it there is
        // nothing to load.
        RequestAdResponse response = RequestAdResponseMapper.parseResponse(configuration);
        if (response == null) {
            listener.onAdLoadFailed(new AdapterAdLoadFailureException.InvalidConfig("No readable ad response in the load configuration"));
            return;
        }
        this.adManager.loadAd(adUnitId, response, new InterstitialLoadCallback(listener));
    }

    @Override
    public void showAd(String adUnitId, Activity activity, MediationAdStateListener.Interstitial listener) {
        this.adConfig.show(adUnitId, new InterstitialShowCallback(listener), null);
    }

    /**
     * The id is passed unchanged, so it must match the id the ad was stored under in AdManager.
     */
    @Override
    public void release(String adUnitId) {
        this.adManager.clearAd(adUnitId);
    }
}
