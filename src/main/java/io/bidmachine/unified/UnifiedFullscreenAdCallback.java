/*
 * The callback of a fullscreen ad: besides loading and showing, its closing, its end and a
 * rewarded ad's reward.
 */
package io.bidmachine.unified;

public interface UnifiedFullscreenAdCallback extends UnifiedAdCallback {

    void onAdClosed();

    void onAdFinished();

    void onAdRewarded();
}
