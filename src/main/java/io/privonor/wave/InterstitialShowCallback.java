/*
 * Forwards SDK show events for interstitials to the mediation Interstitial listener. Clicks, shows
 * and closes map one-to-one, and the AdEvent2 payload is dropped. A show failure is rewrapped as
 * an AdapterAdShowFailureException, with an empty message when the original has none.
 */
package io.privonor.wave;

import io.privonor.wave.mediation.AdapterAdShowFailureException;
import io.privonor.wave.mediation.MediationAdStateListener;

public final class InterstitialShowCallback implements AdShowCallbacks.SimpleShowCallback {
    final MediationAdStateListener.Interstitial listener;

    public InterstitialShowCallback(MediationAdStateListener.Interstitial listener) {
        this.listener = listener;
    }

    @Override
    public void onShowFailed(AdShowException exception) {
        MediationAdStateListener.Interstitial interstitial = this.listener;
        String message = exception.getMessage();
        if (message == null) {
            message = "";
        }
        // No code is given, and the SDK exception is kept as the cause.
        interstitial.onAdShowFailed(new AdapterAdShowFailureException(message, exception, null));
    }

    @Override
    public void onAdClicked(AdEvent2 event) {
        this.listener.onAdClicked();
    }

    @Override
    public void onAdShown(AdEvent2 event) {
        this.listener.onAdShown();
    }

    @Override
    public void onAdClosed(AdEvent2 event) {
        this.listener.onAdClosed();
    }
}
