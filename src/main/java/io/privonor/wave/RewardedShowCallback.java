/*
 * Forwards SDK show events for rewarded video to the mediation VideoRewarded listener. Clicks,
 * shows, rewards and closes map one-to-one, and the AdEvent2 payload is dropped. A show failure is
 * rewrapped as an AdapterAdShowFailureException, with an empty message when the original has none.
 */
package io.privonor.wave;

import io.privonor.wave.mediation.AdapterAdShowFailureException;
import io.privonor.wave.mediation.MediationAdStateListener;

public final class RewardedShowCallback implements AdShowCallbacks.RewardShowCallback {
    final MediationAdStateListener.VideoRewarded listener;

    public RewardedShowCallback(MediationAdStateListener.VideoRewarded listener) {
        this.listener = listener;
    }

    @Override
    public void onShowFailed(AdShowException exception) {
        MediationAdStateListener.VideoRewarded videoRewarded = this.listener;
        String message = exception.getMessage();
        if (message == null) {
            message = "";
        }
        // No code is given, and the SDK exception is kept as the cause.
        videoRewarded.onAdShowFailed(new AdapterAdShowFailureException(message, exception, null));
    }

    @Override
    public void onAdClicked(AdEvent2 event) {
        this.listener.onAdClicked();
    }

    @Override
    public void onAdShown(AdEvent2 event) {
        this.listener.onAdShown();
    }

    /**
     * The reward carries no amount or type here, only the signal.
     */
    @Override
    public void onUserRewarded(AdEvent2 event) {
        this.listener.onUserRewarded();
    }

    @Override
    public void onAdClosed(AdEvent2 event) {
        this.listener.onAdClosed();
    }
}
