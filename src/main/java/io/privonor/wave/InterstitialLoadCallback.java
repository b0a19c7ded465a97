/*
 * Turns SDK load results into mediation Preloading callbacks: success forwards onAdLoaded, and
 * failure is wrapped in an AdapterAdLoadFailureException.
 */
package io.privonor.wave;

import io.privonor.wave.mediation.AdapterAdLoadFailureException;
import io.privonor.wave.mediation.MediationAdLoadListener;

public final class InterstitialLoadCallback implements AdCallback {
    final MediationAdLoadListener.Preloading listener;

    public InterstitialLoadCallback(MediationAdLoadListener.Preloading listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadFailed(AdLoadException exception) {
        MediationAdLoadListener.Preloading preloading = this.listener;
        String message = exception.getMessage();
        // A missing message becomes an empty string.
        if (message == null) {
            message = "";
        }
        // The original exception is kept as the cause; no code is given.
        preloading.onAdLoadFailed(new AdapterAdLoadFailureException(message, exception, null));
    }

    @Override
    public void onLoaded() {
        this.listener.onAdLoaded();
    }
}
